/*
 * Holds no members, and its private constructor stops any instance from being created.
 */
package com.composables.core;

public final class BottomSheetDefaults {
    private BottomSheetDefaults() {
    }
}
