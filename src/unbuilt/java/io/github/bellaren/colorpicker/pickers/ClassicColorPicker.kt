/*
 * Lets the user pick a color from a 200 dp gradient square, with a hue slider and an optional
 * alpha slider. Hue slider progress goes through ColorPickerHelper.colorRangeForHue and a
 * per-range formula into rangeColor, and dragging inside the square sets pickerLocation. One
 * effect combines rangeColor, the thumb position, the measured size and alpha into color, and
 * another effect passes each new color to onPickedColor. The first effect waits until
 * onSizeChanged has reported a real size before placing the thumb for initialColor.
 */
package io.github.bellaren.colorpicker.pickers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import io.github.bellaren.colorpicker.data.ColorRange
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import palette.HueColors
import extensions.drawPickerThumb
import extensions.fadeInt
import extensions.getBlue
import extensions.getGreen
import extensions.getRed
import extensions.lightenInt
import colorpicker.helper.ColorPickerHelper

@Composable
fun ClassicColorPicker(
    modifier: Modifier = Modifier,
    enableAlphaSlider: Boolean,
    initialColor: Color = Color.Red,
    onPickedColor: (Color) -> Unit
) {

    // Thumb position in pixels inside the gradient box, with the origin at the top-left corner.
    var pickerLocation by remember { mutableStateOf(Offset.Zero) }
    // Starts at 1x1 rather than zero so the ratio divisions before measurement have a non-zero
    // divisor; the effect below treats 1x1 as not yet measured.
    var colorPickerSize by remember { mutableStateOf(IntSize(1, 1)) }
    // Alpha as a 0..1 float, starting from initialColor; the alpha slider overwrites it.
    var alpha by remember { mutableStateOf(initialColor.alpha) }
    // Holds the color chosen on the hue slider and starts as initialColor itself.
    var rangeColor by remember { mutableStateOf(initialColor) }
    var color by remember { mutableStateOf(initialColor) }

    // Place the thumb on the initial color once the picker has been measured
    LaunchedEffect(colorPickerSize, initialColor) {
        if ((colorPickerSize.width > 1) && (colorPickerSize.height > 1)) {
            // adjustColorForPoint receives rangeColor, which is still initialColor unless the hue
            // slider has already reported progress.
            pickerLocation = with(ColorPickerHelper) { initialColor.adjustColorForPoint(colorPickerSize, rangeColor) }
        }
    }

    LaunchedEffect(
        rangeColor,
        pickerLocation,
        colorPickerSize,
        alpha
    ) {
        // The horizontal ratio is 1 at the left edge and 0 at the right, so x=50 on a width of 200
        // gives 0.75. The vertical ratio is 0 at the top and 1 at the bottom, so y=150 on a height
        // of 200 gives 0.75. Clamping keeps both ratios within 0..1.
        val horizontalRatio = (1 - pickerLocation.x / colorPickerSize.width).coerceIn(0f, 1f)
        val verticalRatio = (pickerLocation.y / colorPickerSize.height).coerceIn(0f, 1f)
        // NaN only arises from 0/0, such as a zero-size layout with the thumb at 0; in that case
        // the previous color is kept.
        if (
            horizontalRatio.isNaN().not() && verticalRatio.isNaN().not()
        )
            // Each channel of rangeColor goes through lightenInt with the horizontal ratio, then
            // fadeInt with the vertical ratio. Alpha is scaled to 0..255, so 0.5 gives 128 because
            // 127.5 rounds up.
            color = Color(
                getRed(rangeColor)
                    .lightenInt(horizontalRatio)
                    .fadeInt(verticalRatio),
                getGreen(rangeColor)
                    .lightenInt(horizontalRatio)
                    .fadeInt(verticalRatio),
                getBlue(rangeColor)
                    .lightenInt(horizontalRatio)
                    .fadeInt(verticalRatio),
                (255 * alpha).roundToInt()
            )
    }

    // Runs whenever color changes to an unequal value, and also once at start with the initial
    // value.
    LaunchedEffect(color) {
        onPickedColor(color)
    }

    Column(modifier = Modifier.width(IntrinsicSize.Max)) {
        Box(
            modifier = modifier
                .onSizeChanged { colorPickerSize = it }
                .pointerInput(Unit) {
                    // Only drag gestures move the thumb, so a plain tap leaves it where it is.
                    this.detectDragGestures { change, _ ->
                        val updatedX = change.position.x
                        val updatedY = change.position.y

                        // Clamping keeps the thumb inside the measured box even when the finger
                        // moves outside it.
                        val newOffset = Offset(
                            x = updatedX.coerceIn(0f, colorPickerSize.width.toFloat()),
                            y = updatedY.coerceIn(0f, colorPickerSize.height.toFloat())
                        )

                        pickerLocation = newOffset
                    }
                }
                .size(200.dp)
        ) {
            // Color Gradient Box
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Draws white on the left blending to rangeColor on the right, then a
                // transparent-to-black overlay downward, matching the two ratios used to compute
                // color.
                drawRect(brush = Brush.horizontalGradient(listOf(Color.White, rangeColor)))
                drawRect(brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            }

            // Thumb Circle
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {
                // The thumb is drawn opaque so it stays visible when alpha is low.
                drawPickerThumb(color.copy(alpha = 1f), pickerLocation)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // colorRangeForHue yields one of six segments and a percentage within it. Each branch
        // moves one channel linearly while the other two stay at 0 or 255; for example, percentage
        // 0.5 in RedToYellow gives (255, 128, 0).
        ColorSlideBar(
            colors = HueColors.getHueColorRanges(),
            color = initialColor,
            onProgress = { hue ->
                val (percentage, range) = ColorPickerHelper.colorRangeForHue(hue)
                val colorPicked: Color = when (range) {

                    ColorRange.RedToYellow -> {
                        Color(
                            red = 255,
                            green = (255 * percentage).roundToInt(),
                            blue = 0,
                        )
                    }

                    // Red falls as percentage rises, so 0.25 gives red 191 (from 191.25).
                    ColorRange.YellowToGreen -> {
                        Color(
                            red = (255 * (1 - percentage)).roundToInt(),
                            green = 255,
                            blue = 0,
                        )
                    }

                    ColorRange.GreenToCyan -> {
                        Color(
                            red = 0,
                            green = 255,
                            blue = (255 * percentage).roundToInt(),
                        )
                    }

                    ColorRange.CyanToBlue -> {
                        Color(
                            red = 0,
                            green = (255 * (1 - percentage)).roundToInt(),
                            blue = 255,
                        )
                    }

                    ColorRange.BlueToPurple -> {
                        Color(
                            red = (255 * percentage).roundToInt(),
                            green = 0,
                            blue = 255,
                        )
                    }

                    ColorRange.PurpleToRed -> {
                        Color(
                            red = 255,
                            green = 0,
                            blue = (255 * (1 - percentage)).roundToInt(),
                        )
                    }

                }
                rangeColor = colorPicked
            }
        )

        if (enableAlphaSlider) {
            Spacer(modifier = Modifier.height(16.dp))

            // The track fades from transparent to the current hue. Its progress is stored directly
            // as alpha, which the color effect multiplies by 255.
            ColorSlideBar(
                colors = listOf(Color.Transparent, rangeColor),
                color = initialColor,
                onProgress = { alpha = it }
            )
        }
    }

}
