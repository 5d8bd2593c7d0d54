/*
 * Declares a final class with no members; its private constructor blocks instantiation from
 * outside.
 */
package com.melvaro.theme;

public final class ThemeHelpers {

    private ThemeHelpers() {}
}
