/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.melvaro;

public final class UnstyledPlaceholder {
}
