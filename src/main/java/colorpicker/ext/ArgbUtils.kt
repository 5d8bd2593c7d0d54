/*
 * Unpacks a Compose color into 8-bit alpha, red, green and blue ints using shifts and 0xFF masks
 * on its packed ARGB int. It also converts a color to HSV and formats it as hex. The lighten and
 * fade helpers blend one channel value toward 255 or toward 0 by a fraction alpha.
 */
package colorpicker.ext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

public fun getAlpha(color: Color): Int = (color.toArgb() shr 24) and 0xFF

/**
 * Returns [alpha, red, green, blue], each in 0..255 and in that order, which toHexString relies
 * on.
 */
internal fun Color.toComponents(): Array<Int> {
    val retVal = Array(4) { 0 }
    toArgb().let {
        retVal[0] = (it shr 24) and 0xFF
        retVal[1] = (it shr 16) and 0xFF
        retVal[2] = (it shr 8) and 0xFF
        retVal[3] = it and 0xFF
    }
    return retVal
}

public fun getBlue(color: Color): Int = color.toArgb() and 0xFF

public fun getGreen(color: Color): Int = (color.toArgb() shr 8) and 0xFF

public fun getRed(color: Color): Int = (color.toArgb() shr 16) and 0xFF

/** Converts an RGB color to HSV. */
internal fun Color.toHsv(): FloatArray {
    val r = red
    val g = green
    val b = blue

    val max = max(r, max(g, b))
    val min = min(r, min(g, b))
    val c = max - min
    var h = when {
        c == 0f -> 0f
        // Kotlin's % keeps the sign, so this can be negative: r=1, g=0, b=0.5 gives c=1 and (-0.5
        // % 6) * 60 = -30, which the check below lifts to 330.
        max == r -> (g - b) / c % 6
        max == g -> (b - r) / c + 2
        else -> (r - g) / c + 4
    } * 60
    if (h < 0)
        h += 360
    // Pure black has max 0, so saturation is set to 0 rather than dividing by zero.
    val s = if (max == 0f) 0f else c / max
    return floatArrayOf(h, s, max)
}

/**
 * Moves value toward 255 by the fraction alpha, so 100 with alpha 0.5 gives 177.5.
 */
internal fun lightenDouble(value: Double, alpha: Float) =
    (value + (255 - value) * alpha).coerceIn(0.0, 255.0)

internal fun fadeDouble(value: Double, alpha: Float) =
    value - (value * alpha)

internal fun lightenInt(value: Int, alpha: Float) =
    (value + (255 - value) * alpha).coerceIn(0f, 255f).roundToInt()

internal fun fadeInt(value: Int, alpha: Float) =
    (value - (value * alpha)).roundToInt()

internal fun lightenFloat(value: Float, alpha: Float) =
    (value + (255 - value) * alpha)

internal fun fadeFloat(value: Float, alpha: Float) =
    value - (value * alpha)

/**
 * Pads single-digit channels so each takes two characters, so 10 becomes "a" and then "0a".
 */
private fun Int.toHexPair(): String {
    val hexString = toString(16)
    return if (hexString.length == 1) "0$hexString" else hexString
}

/**
 * Converts an ARGB color to a Hex String
 */
public fun Color.toHexString(includeHash: Boolean = false, includeAlpha: Boolean = true): String {
    val pieces = toComponents()
    val (a, r, g, b) = listOf(pieces[0], pieces[1], pieces[2], pieces[3])
    return buildString {
        if (includeHash)
            append("#")
        if (includeAlpha)
            append(a.toHexPair())
        append(r.toHexPair())
        append(g.toHexPair())
        append(b.toHexPair())
    }
}
