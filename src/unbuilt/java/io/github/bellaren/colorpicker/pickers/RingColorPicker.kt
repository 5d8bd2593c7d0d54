/*
 * Draws a hue ring on a Canvas, turns the angle of a drag into a fully saturated hue, and lets
 * optional sliders adjust that hue's lightness, darkness and alpha. Drags write selectedColor and
 * pickerLocation. An effect keyed on selectedColor and the three slider values recomputes
 * lightColor, darkColor and color, then reports color. The measured half-width is stored in the
 * state radius, which keys both the marker's initial location and the effect that places it from
 * initialColor. Each slider's gradient uses the color produced by the step before it.
 */
package io.github.bellaren.colorpicker.pickers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.bellaren.colorpicker.data.ColorRange
import colorpicker.ext.ArgbUtils
import io.github.bellaren.colorpicker.ext.drawColorSelector
import io.github.bellaren.colorpicker.helper.BoundedPointStrategy
import colorpicker.helper.ColorPickerHelper
import colorpicker.helper.MathHelper
import io.github.bellaren.colorpicker.palette.ColorPalette
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@Composable
fun RingColorPicker(
    modifier: Modifier = Modifier,

    ringWidth: Dp,
    radius: Dp,
    showLightnessSlider: Boolean,
    showDarknessSlider: Boolean,
    showAlphaSlider: Boolean,
    showPickerBorder: Boolean,
    initialColor: Color = Color.Unspecified,
    onPickedColor: (Color) -> Unit
) {
    val density = LocalDensity.current
    // ringWidthPx and radiusPx are converted once at first composition; remember has no keys, so
    // later changes to ringWidth, radius or density leave them unchanged.
    val ringWidthPx = remember { density.run { ringWidth.toPx() } }
    val radiusPx = remember { density.run { radius.toPx() } }
    // From here on this state shadows the radius parameter: it holds the canvas half-width in
    // pixels and stays 0 until onSizeChanged first runs.
    var radius by remember { mutableStateOf(0f) }
    // Keyed on radius, so this starting location is rebuilt whenever the measured size changes. It
    // starts from (2r, r), the circle's rightmost point, which is hue angle 0.
    var pickerLocation by remember(radius) {
        mutableStateOf(
            MathHelper.boundedPoint(
                radius * 2f,
                radius,
                MathHelper.distance(radius * 2f, radius, radius),
                radius - ringWidthPx / 2f,
                BoundedPointStrategy.Edge
            )
        )
    }
    var color by remember { mutableStateOf(initialColor) }
    var lightness by remember { mutableStateOf(ColorPickerHelper.lightnessOf(initialColor)) }
    var lightColor by remember { mutableStateOf(initialColor) }
    var darkness by remember { mutableStateOf(ColorPickerHelper.darknessOf(initialColor)) }
    var darkColor by remember { mutableStateOf(initialColor) }
    var alpha by remember { mutableStateOf(initialColor.alpha) }
    var selectedColor by remember { mutableStateOf(initialColor) }

    // Places the picker from the initial color's hue (angle) and saturation (distance).
    LaunchedEffect(initialColor, radius) {
        // Skips the pass before measurement, when radius is still 0 and every offset would fall on
        // the origin.
        if (radius > 0f) {
            val hsv = ArgbUtils.colorToHsv(initialColor)
            // The hue is converted with toRadians, so it is treated as degrees, and saturation in
            // 0..1 scales the distance from the center. For example, radius 100, hue 90 and
            // saturation 0.5 give (100, 150), below the center because canvas y grows downward.
            val angle = MathHelper.toRadians(hsv[0])
            val saturation = hsv[1]
            val offset = Offset(
                x = (radius + cos(angle) * saturation * radius).toFloat(),
                y = (radius + sin(angle) * saturation * radius).toFloat(),
            )
            pickerLocation = offset
        }
    }

    // Steps run in a fixed order: lighten, fade, then alpha. darkColor is built from channels that
    // are already lightened.
    LaunchedEffect(selectedColor, lightness, darkness, alpha) {
        var red = ArgbUtils.getRed(selectedColor)
        var green = ArgbUtils.getGreen(selectedColor)
        var blue = ArgbUtils.getBlue(selectedColor)
        red = ArgbUtils.lightenInt(red, lightness)
        green = ArgbUtils.lightenInt(green, lightness)
        blue = ArgbUtils.lightenInt(blue, lightness)
        // lightColor is kept opaque because it only feeds the darkness slider's gradient.
        lightColor = Color(red, green, blue, 255)
        red = ArgbUtils.fadeInt(red, darkness)
        green = ArgbUtils.fadeInt(green, darkness)
        blue = ArgbUtils.fadeInt(blue, darkness)
        darkColor = Color(red, green, blue, 255)
        color = Color(
            red = red,
            green = green,
            blue = blue,
            alpha = (255 * alpha).roundToInt()
        )
        // Runs on every pass of the effect, including the first composition with the initial
        // values.
        onPickedColor(color)
    }

    Column(
        modifier = Modifier.height(IntrinsicSize.Max),
    ) {
        Canvas(
            modifier = modifier
                .size(size = 200.dp)
                .onSizeChanged { radius = it.width / 2f }
                .pointerInput(Unit) {
                    detectDragGestures { change, dragAmount ->
                        val x = change.position.x
                        val y = change.position.y

                        // atan2 gives -180..180 degrees. Screen y grows downward, so angles
                        // increase clockwise: a point straight below the center gives 90.
                        val angle = atan2(y - radius, x - radius) * 180.0 / PI
                        val distance = MathHelper.distance(x, y, radius)
                        // Adding 360 and taking the remainder maps the angle to 0..360, and
                        // dividing maps it to 0..1. For example, -90 becomes 270 and then 0.75.
                        val normalizedAngle = ((angle + 360) % 360).let { it -> it / 360f }
                        val pair = ColorPickerHelper.colorRangeForHue(normalizedAngle)
                        val first = pair.first
                        val second = pair.second
                        // In each range one channel is 255, one is 0, and the third ramps up or
                        // down with first. For example, RedToYellow with first 0.5 gives (255,
                        // 128, 0).
                        val rgb: Triple<Int, Int, Int> = when (second) {
                            ColorRange.RedToYellow -> {
                                Triple(255, (255 * first).roundToInt(), 0)
                            }

                            ColorRange.YellowToGreen -> {
                                Triple((255 * (1 - first)).roundToInt(), 255, 0)
                            }

                            ColorRange.GreenToCyan -> {
                                Triple(0, 255, (255 * first).roundToInt())
                            }

                            ColorRange.CyanToBlue -> {
                                Triple(0, (255 * (1 - first)).roundToInt(), 255)
                            }

                            ColorRange.BlueToPurple -> {
                                Triple((255 * first).roundToInt(), 0, 255)
                            }

                            ColorRange.PurpleToRed -> {
                                Triple(255, 0, (255 * (1 - first)).roundToInt())
                            }
                        }
                        val newRed = rgb.first
                        val newGreen = rgb.second
                        val newBlue = rgb.third
                        // The marker follows the pointer through the same boundedPoint call used
                        // for the initial location, with the ring's center-line radius.
                        pickerLocation = MathHelper.boundedPoint(
                            x,
                            y,
                            distance,
                            radius - ringWidthPx / 2,
                            BoundedPointStrategy.Edge
                        )
                        // Only the angle feeds the color; distance from the center only moves the
                        // marker, so dragged colors always have one channel at 255 and one at 0.
                        selectedColor = Color(newRed, newGreen, newBlue)
                    }
                },
            onDraw = {

                // Draw ring
                drawCircle(
                    brush = Brush.sweepGradient(
                        colors = ColorPalette.gradientColors
                    ),
                    radius = radius - ringWidthPx / 2f,
                    style = Stroke(width = ringWidthPx)
                )

                if (showPickerBorder) {
                    // The fill uses radiusPx, taken from the radius parameter, rather than the
                    // measured radius, and paints the final color.
                    drawCircle(
                        color = color,
                        radius = radiusPx
                    )
                }
                drawColorSelector(selectedColor, pickerLocation)
            }
        )

        if (showLightnessSlider) {
            Spacer(modifier = Modifier.height(16.dp))
            // The gradient runs from white to selectedColor, and the callback stores 1 minus
            // progress, so full progress gives lightness 0.
            ColorSlideBar(
                colors = listOf(Color.White, selectedColor),
                color = initialColor,
                onProgress = { lightness = 1 - it }
            )
        }
        if (showDarknessSlider) {
            Spacer(modifier = Modifier.height(16.dp))
            // The gradient runs from black to lightColor, so it shows the lightened hue. Darkness
            // is stored inverted, the same way as lightness.
            ColorSlideBar(
                colors = listOf(Color.Black, lightColor),
                color = initialColor,
                onProgress = { darkness = 1 - it }
            )
        }
        if (showAlphaSlider) {
            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the other two sliders, progress is stored directly as alpha.
            ColorSlideBar(
                colors = listOf(Color.Transparent, darkColor),
                color = initialColor,
                onProgress = { alpha = it }
            )
        }
    }
}
