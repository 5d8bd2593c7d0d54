/*
 * Declares an empty final class with no fields or methods.
 */
package com.mg.yurao.pop;

public final class EmptyPopup {
}
