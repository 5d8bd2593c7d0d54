/*
 * Sealed set of picker configurations: each subclass holds only immutable constructor options with
 * defaults for one picker style, and callers pick a style by constructing a subclass and matching
 * on it. Every variant defaults its color to Color.Unspecified.
 */
package io.github.bellaren.colorpicker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class ColorPickerType {
    /**
     * Ring sizes its ring with thickness and size in Dp, and can show or hide each channel
     * separately.
     */
    class Ring(
        val thickness: Dp = 10.dp,
        val size: Dp = 80.dp,
        val showHue:Boolean = true,
        val showSaturation:Boolean = true,
        val showBrightness:Boolean = true,
        val showAlpha:Boolean = true,
        val color:Color = Color.Unspecified
    ) : ColorPickerType()

    class SimpleRing(
        val width: Dp = 20.dp,
        val segments: Int = 5,
        val count: Int = 24,
        val color: Color = Color.Unspecified
    ) : ColorPickerType()
    class Dot(
        val filled: Boolean = true,
        val color: Color = Color.Unspecified
    ) : ColorPickerType()
    class Box(
        val showHue:Boolean = true,
        val showAlpha:Boolean = true,
        val showBrightness:Boolean = true,
        val color: Color = Color.Unspecified
    ) : ColorPickerType()
}
