/*
 * Six constants naming consecutive hue ranges, from red back to red.
 */
package io.github.bellaren.colorpicker.data

enum class ColorRange {
    RedToYellow,
    YellowToGreen,
    GreenToCyan,
    CyanToBlue,
    BlueToPurple,
    PurpleToRed
}
