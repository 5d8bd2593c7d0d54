/*
 * Empty final class that declares no members, so it holds no state or behavior.
 */
package com.mg.translation.floatview;

public final class FloatViewHelper {
}
