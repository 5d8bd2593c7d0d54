/*
 * Declares a class with no members whose private constructor blocks instantiation.
 */
package com.composables.compose.ripple;

public final class RippleDefaults {
    private RippleDefaults() {
    }
}
