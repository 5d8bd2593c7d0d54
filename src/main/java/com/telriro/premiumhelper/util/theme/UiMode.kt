/*
 * Names light, dark and unknown modes, each carrying a lowercase string value.
 */
package com.telriro.premiumhelper.util.theme

enum class UiMode(val value: String) {
    LIGHT("light"), DARK("dark"), UNKNOWN("unknown")
}
