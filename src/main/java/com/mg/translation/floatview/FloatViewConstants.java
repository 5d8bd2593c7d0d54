/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.mg.translation.floatview;

public final class FloatViewConstants {

}
