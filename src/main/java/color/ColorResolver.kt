package color

import androidx.compose.ui.graphics.Color

/**
 * Resolves a color string into a [Color].
 * If the color format is invalid, a message is printed and a fallback color is returned.
 * Supports single colors (#RGB, #ARGB, #RRGGBB, #AARRGGBB) and
 * dual colors in the format `#COLOR1|#COLOR2`.
 *
 * @param colorString The string to parse for the color.
 * @param preferSecond If true, the second color of the pair is selected.
 * @return The resolved color.
 */
fun resolveColor(colorString: String, preferSecond: Boolean): Color {
    // Catches any parse exception, including NumberFormatException from toLong on non-hex digits
    // like "#GGG".
    val result = runCatching {
        parseColorSpec(colorString, preferSecond)
    }

    if (result.isFailure) {
        println("Failed to resolve color: $colorString")
    }

    return result
        .getOrElse { Color.Yellow }
}

/**
 * Splits and parses a color specification string.
 * Handles both single hex colors and dual colors separated by '|'.
 *
 * @param spec The color specification string (e.g., "#FFF" or "#FFF|#000").
 * @param preferSecond If true, returns the second color in a dual pair.
 * @return The parsed color.
 */
private fun parseColorSpec(spec: String, preferSecond: Boolean): Color {
    return when {
        // Only the first half must start with '#'. parseHexColor strips the prefix only when
        // present, so "#FFF|000" is accepted.
        spec.startsWith("#") && spec.contains("|") -> {
            val colors = spec.split("|")
            // "#A|#B|#C" splits into three parts and is rejected. "#FFF|" passes this check but
            // fails on the empty second half.
            if (colors.size != 2) {
                throw IllegalArgumentException(
                    "Invalid dual color format (expected #COLOR|#COLOR): $spec"
                )
            }
            // Both halves are parsed before choosing, so an invalid unused half still makes the
            // whole spec fail.
            val c0 = parseHexColor(colors[0])
            val c1 = parseHexColor(colors[1])
            if (preferSecond) c1 else c0
        }

        spec.startsWith("#") -> parseHexColor(spec)
        else -> throw IllegalArgumentException("Invalid color format: $spec")
    }
}

/**
 * Parses a single hexadecimal color string into a [Color].
 * Supports 3, 4, 6, and 8-digit formats. Opacity (alpha) is assumed to be FF
 * unless specified in ARGB format.
 *
 * @param hex The hex string (with or without '#').
 * @return The resulting color.
 */
private fun parseHexColor(hex: String): Color {
    val rgbWithOpacity = hex.removePrefix("#")
    return when (rgbWithOpacity.length) {
        3 -> {
            val r = rgbWithOpacity[0].toString().repeat(2)
            val g = rgbWithOpacity[1].toString().repeat(2)
            val b = rgbWithOpacity[2].toString().repeat(2)
            // Example: "#1A3" expands to "FF11AA33", an opaque color.
            Color(("FF$r$g$b").toLong(16))
        }
        4 -> {
            // Expand shorthand (#ARGB → AARRGGBB)
            val a = rgbWithOpacity[0].toString().repeat(2)
            val r = rgbWithOpacity[1].toString().repeat(2)
            val g = rgbWithOpacity[2].toString().repeat(2)
            val b = rgbWithOpacity[3].toString().repeat(2)
            Color(("$a$r$g$b").toLong(16))
        }
        6 -> Color((("FF")+rgbWithOpacity).toLong(16))
        // Eight digits are read as AARRGGBB, alpha first, not RRGGBBAA.
        8 -> Color((rgbWithOpacity).toLong(16))
        else -> throw IllegalArgumentException("Invalid hex color format: $hex")
    }
}
