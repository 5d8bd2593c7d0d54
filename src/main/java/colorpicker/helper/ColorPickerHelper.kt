package colorpicker.helper

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import io.github.bellaren.colorpicker.data.ColorRange
import kotlin.math.pow
import kotlin.math.sqrt

object ColorPickerHelper {

    /**
     * Inverts the alpha of the color.
     */
    private fun Color.invertedAlpha(): Float =
        1f - alpha

    /**
     * Takes the ratio between the average of the color and the average of the other color.
     */
    private fun Color.averageBrightnessRatio(otherColor: Color): Float =
        ((red + green + blue) / 3f) / ((otherColor.red + otherColor.green + otherColor.blue) / 3f)

    private fun Color.colorDistance(otherColor: Color): Float =
        sqrt(
            (red - otherColor.red).pow(2)
                    + (green - otherColor.green).pow(2)
                    + (blue - otherColor.blue).pow(2)
        )

    /**
     * x grows with the brightness ratio. y grows as alpha falls, so an opaque color sits at y = 0.
     * With a 200x100 size, ratio 0.5 and alpha 0.25, the result is (100, 75).
     */
    fun Color.adjustColorForPoint(size: IntSize, otherColor: Color): Offset =
        Offset(
            (size.width * averageBrightnessRatio(otherColor)),
            (size.height * invertedAlpha()),
        )

    /**
     * Determines the position of a color in a List<Color>.
     * Utilized by gradients.
     *
     * @return The position in gradient between 0 and 1.
     */
    fun Color.positionOnGradient(
        colors: List<Color>,
    ): Float {
        // Fewer than two colors form no segment, so the position is 0.
        if (colors.isEmpty() || colors.size == 1) {
            return 0f
        }

        var shortestDistance = Float.MAX_VALUE
        var shortestIndex = 0

        // -1 so we don't count the last
        for (i in 0 until colors.size - 1) {
            val newDistance = colorDistance(colors[i])
            if (newDistance < shortestDistance) {
                shortestDistance = newDistance
                shortestIndex = i
            }
        }

        val startColor = colors[shortestIndex]
        val endColor = colors[shortestIndex + 1]
        val distBetweenStartEnd = startColor.colorDistance(endColor)
        val distBetweenStartPicker = startColor.colorDistance(this)

        // The clamp keeps the result inside the chosen segment. For example, with 3 colors, start
        // index 1 and the picker halfway along, this is 1.5 and the result is 1.5 / 2 = 0.75.
        val pickerPositionCG = (shortestIndex * 1f) + (distBetweenStartPicker / distBetweenStartEnd).coerceIn(0f, 1f)
        return pickerPositionCG / (colors.size - 1)
    }

    /**
     * Returns both the ratio of combining two colors and the two colors for a hue between 0 and 1.
     */
    fun rangeForHue(hue: Double): Pair<Double, ColorRange> {
        // Splits hue into six equal sectors. ratio is the position within the sector. For example,
        // hue 0.25 gives 1.5, which is YellowToGreen with ratio 0.5. A hue of 1 or more falls to
        // PurpleToRed with a ratio of 1 or more.
        val convValue = hue * 6
        val ratio: Double
        val colorRange =
            when {
                hue < (1 / 6f) -> {
                    ratio = convValue
                    ColorRange.RedToYellow
                }

                hue < (2 / 6f) -> {
                    ratio = convValue - 1
                    ColorRange.YellowToGreen
                }

                hue < (3 / 6f) -> {
                    ratio = convValue - 2
                    ColorRange.GreenToCyan
                }

                hue < (4 / 6f) -> {
                    ratio = convValue - 3
                    ColorRange.CyanToBlue
                }

                hue < (5 / 6f) -> {
                    ratio = convValue - 4
                    ColorRange.BlueToPurple
                }

                else -> {
                    ratio = convValue - 5
                    ColorRange.PurpleToRed
                }
            }
        return Pair(ratio, colorRange)
    }

    /**
     * Grabs the inverted brightness. 1f - brightness.
     */
    fun Color.invertedBrightness(): Float =
        1f - brightness()

    /**
     * Calculates brightness.
     *
     * @return The brightness of the color between 0f and 1f.
     */
    fun Color.brightness(): Float =
        (red + green + blue) / 3f
}
