/*
 * Renders a text component from a string-keyed map, reading each property through resolveValue.
 * That helper can replace a "{name}" string with a value from the map's own "variables" entry, and
 * it coerces numbers to the requested type. The text comes from one of three places: a prebuilt
 * AnnotatedString, an "annotated" map whose content marks spans as @n{text} (turned into link or
 * styled spans by buildAnnotatedString), or plain "content". Styling is layered: LocalTextStyle
 * first, then the "textStyle" map parsed by toParagraphStyle, then top-level keys such as color,
 * fontSize and fontWeight. The font family is loaded in a LaunchedEffect and held in state, so the
 * text first draws without it and recomposes once loading finishes.
 */
package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.composeunstyled.LocalTextStyle
import com.composeunstyled.Text as UnstyledText
import color.resolveColor
import com.evritec.composeremote.fonts.FontProviderFactory
import app.layout.getVariableValue

/**
 * Precedence for the displayed text is annotatedStringContent, then annotated, then content. The
 * two UnstyledText calls differ only in their text argument, so a style change must be made in
 * both.
 */
@Composable
fun Text(
    componentMap: Map<String, Any>,
    modifier: Modifier = Modifier
) {
    val isDarkTheme = isDarkTheme()
    // Falls back to "" when the key is missing or its value does not resolve to a String.
    val content = componentMap.resolveValue<String>("content", "") as String

    // A null maxLines becomes Int.MAX_VALUE below, meaning no line limit.
    val maxLines = componentMap.resolveValue<Int>("maxLines")
    val annotatedStringContent = componentMap.resolveValue<AnnotatedString>("annotatedStringContent")
    val annotated = componentMap.resolveValue<Map<String, Any>>("annotated")

    // A null result here means the plain content string is rendered instead.
    val annotatedString = annotatedStringContent ?: annotated?.let {
        val annotatedContent = it.resolveValue<String>("content", "") as String
        val items = it.resolveValue<List<Map<String, Any>>>("items", emptyList()) as List<Map<String, Any>>
        // Format: "Hello @1{world}!" where 1 is the span index
        buildAnnotatedString(annotatedContent, items, isDarkTheme)
    }

    val textStyleMap = componentMap.resolveValue<Map<String, Any>>("textStyle")
    // Remembered so one provider is kept across recompositions of this Text.
    val fontProvider = remember { FontProviderFactory.create() }
    // Stays null until a load finishes, and stays null when no font name is given. Because styled
    // copies it unconditionally, that null also replaces any fontFamily coming from
    // LocalTextStyle.
    var fontFamilyCompose by remember { mutableStateOf<FontFamily?>(null) }
    // Keyed on the map and the theme, since colours inside the style are resolved per theme.
    val parsedStyle = remember(textStyleMap, isDarkTheme) { textStyleMap?.toParagraphStyle(isDarkTheme) }

    // Every field listed is replaced even when textStyle omits it: colours and sizes become
    // Unspecified, and fontWeight, shadow and the like become null. A textStyle map therefore
    // discards these parts of LocalTextStyle, not only the keys it sets.
    val baseStyle = if (parsedStyle != null) {
        LocalTextStyle.current.copy(
            color = parsedStyle.color ?: Color.Unspecified,
            fontSize = parsedStyle.fontSize ?: TextUnit.Unspecified,
            fontWeight = parsedStyle.fontWeight,
            fontStyle = parsedStyle.fontStyle,
            fontSynthesis = parsedStyle.fontSynthesis,
            letterSpacing = parsedStyle.letterSpacing ?: TextUnit.Unspecified,
            baselineShift = parsedStyle.baselineShift,
            background = parsedStyle.background ?: Color.Unspecified,
            textDecoration = parsedStyle.textDecoration,
            shadow = parsedStyle.shadow,
            textAlign = parsedStyle.textAlign ?: TextAlign.Unspecified,
            textDirection = parsedStyle.textDirection ?: TextDirection.Unspecified,
            lineHeight = parsedStyle.lineHeight ?: TextUnit.Unspecified
        )
    } else {
        LocalTextStyle.current
    }

    val colorStr = componentMap.resolveValue<String>("color")
    val fontSizeValue = componentMap.resolveValue<Float>("fontSize")
    val fontWeightStr = componentMap.resolveValue<String>("fontWeight")
    val fontStyleStr = componentMap.resolveValue<String>("fontStyle")
    val textAlignStr = componentMap.resolveValue<String>("textAlign")
    val textDecorationStr = componentMap.resolveValue<String>("textDecoration")
    val fontFamilyStr = componentMap.resolveValue<String>("fontFamily")

    // Colours are resolved against the current theme, so the same string can yield different
    // colours in light and dark mode.
    val textColor = colorStr?.let { resolveColor(it, isDarkTheme) }
    val fontSize = fontSizeValue?.sp
    // fontWeight must arrive as a string such as "700" or "Bold". A numeric value fails the String
    // cast in resolveValue and yields null.
    val weight = fontWeightStr.toFontWeight()
    // A top-level fontFamily name wins over the one in textStyle.
    val font = fontFamilyStr ?: parsedStyle?.fontFamily

    // Load the named font asynchronously and keep it in state once available
    LaunchedEffect(font, weight, parsedStyle?.fontWeight) {
        fontFamilyCompose = font?.let { fontName ->
            val w = weight ?: parsedStyle?.fontWeight ?: FontWeight.Normal
            fontProvider.loadFont(fontName, listOf(w))
        }
    }

    val fontStyle = fontStyleStr.toFontStyle()
    val textAlign = textAlignStr.toTextAlign()
    val textDecoration = textDecorationStr.toTextDecoration()

    // Top-level values override the base style only when non-null. The exception is fontFamily,
    // which always comes from the loaded state.
    val styled = baseStyle.copy(
        fontWeight = weight ?: baseStyle.fontWeight,
        fontStyle = fontStyle ?: baseStyle.fontStyle,
        fontFamily = fontFamilyCompose,
        textDecoration = textDecoration ?: baseStyle.textDecoration,
        textAlign = textAlign ?: baseStyle.textAlign
    )
    // fontSize and colour follow the same rule: base values are kept unless a top-level key
    // supplied one.
    val sized = if (fontSize != null) styled.copy(fontSize = fontSize) else styled
    val tStyle = if (textColor != null) sized.copy(color = textColor) else sized

    if (annotatedString != null) {
        UnstyledText(
            text = annotatedString,
            modifier = modifier.mapModifier(componentMap),
            style = tStyle,
            textAlign = tStyle.textAlign,
            lineHeight = tStyle.lineHeight,
            maxLines = maxLines ?: Int.MAX_VALUE,
            overflow = with(OverflowParser) { componentMap.readOverflow() },
            color = tStyle.color
        )
    } else {
        UnstyledText(
            text = content,
            modifier = modifier.mapModifier(componentMap),
            style = tStyle,
            textAlign = tStyle.textAlign,
            lineHeight = tStyle.lineHeight,
            maxLines = maxLines ?: Int.MAX_VALUE,
            overflow = with(OverflowParser) { componentMap.readOverflow() },
            color = tStyle.color
        )
    }
}

/**
 * Reads [key] from the map, resolving a variable reference like {variableName},
 * converting numbers to the requested type and falling back to [default].
 */
private inline fun <reified T : Any> Map<String, Any>.resolveValue(key: String, default: T? = null): T? {
    // Any exception from the lookup is printed together with the key and then treated like a
    // missing value.
    val result = runCatching { this[key] }
    result.exceptionOrNull()?.let { println("Error: ${it.message} - $key") }
    // The default applies here only when the key is absent. The later "?: default" also covers
    // values that fail the type conversion.
    val raw = result.getOrNull() ?: if (!containsKey(key)) default else null
    // Only a whole-string reference is resolved: "{count}" goes to getVariableValue and
    // "{user#name}" to resolveNestedVariable. "Hi {x}" stays literal because it does not start
    // with a brace.
    val source = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val variablePath = raw.substring(1, raw.lastIndex)
        if (variablePath.contains("#")) {
            resolveNestedVariable((this["variables"] as? Map<String, Any?>) ?: emptyMap(), variablePath)
        } else {
            getVariableValue((this["variables"] as? Map<String, Any?>) ?: emptyMap(), variablePath)
        }
    } else {
        raw
    }
    // Numbers are converted to the requested numeric type, anything else is cast
    val value = when (T::class) {
        // Any Number converts, so Int 14 read as Float gives 14.0f and Double 2.9 read as Int
        // gives 2. The string "14" read as Float fails the cast and falls back to the default.
        Float::class -> if (source is Number) source.toFloat() as T else source as? T
        Double::class -> if (source is Number) source.toDouble() as T else source as? T
        Int::class -> if (source is Number) source.toInt() as T else source as? T
        Long::class -> if (source is Number) source.toLong() as T else source as? T
        else -> source as? T
    } ?: default
    // Keys starting with "gradient" are flagged for gradient handling in withVariables.
    return value?.let { withVariables(it, this, key.startsWith("gradient")) } as T?
}

private fun buildAnnotatedString(
    content: String,
    spans: List<Map<String, Any>>,
    isDarkTheme: Boolean
): androidx.compose.ui.text.AnnotatedString {
    return androidx.compose.ui.text.buildAnnotatedString {
        var currentIndex = 0
        // Matches @spanIndex{text}
        val regex = "@(\\d+)\\{([^}]+)\\}".toRegex()
        val matches = regex.findAll(content).toList()

        for (match in matches) {
            // Append text before the match
            append(content.substring(currentIndex, match.range.first))

            val spanIdStr = match.groupValues[1]
            val spanText = match.groupValues[2]
            val spanNumber = spanIdStr.toIntOrNull()
            // Span numbers are 1-based, so @1 uses spans[0]. @0, or a digit run too long for Int
            // (toIntOrNull gives null), maps to -1.
            val spanId = if (spanNumber != null && spanNumber >= 1) spanNumber - 1 else -1

            // An out-of-range marker still loses its syntax and shows its text unstyled; for
            // example, "@3{hi}" with two spans appends "hi".
            if (spanId >= 0 && spanId < spans.size) {
                val spanMap = spans[spanId]
                val urlMap = spanMap.resolveValue<Map<String, Any>>("url")
                val textMap = spanMap.resolveValue<Map<String, Any>>("text")

                // When a span has both a "url" and a "text" entry, the link wins and the text
                // style is ignored.
                if (urlMap != null) {
                    val url = urlMap.resolveValue<String>("value")
                    val linkStyle = urlMap.resolveValue<Map<String, Any>>("style").toTextStyle(isDarkTheme)
                    // A missing URL value yields a link to an empty string, and a missing style
                    // yields a default SpanStyle.
                    withLink(LinkAnnotation.Url(url ?: "", TextLinkStyles(linkStyle ?: SpanStyle()))) {
                        append(spanText)
                    }
                } else if (textMap != null) {
                    val spanStyle = textMap.resolveValue<Map<String, Any>>("style").toTextStyle(isDarkTheme)
                    if (spanStyle != null) {
                        withStyle(spanStyle) {
                            append(spanText)
                        }
                    } else {
                        append(spanText)
                    }
                } else {
                    append(spanText)
                }
            } else {
                append(spanText)
            }
            // range.last is inclusive, so the next plain segment starts one past the closing
            // brace.
            currentIndex = match.range.last + 1
        }

        // Append remaining text
        if (currentIndex < content.length) {
            append(content.substring(currentIndex))
        }
    }
}

/**
 * A null map returns null so callers can append the text unstyled. Only five keys are read, and
 * unset ones become Unspecified or null, which leaves those attributes inherited from the
 * surrounding style.
 */
private fun Map<String, Any>?.toTextStyle(isDarkTheme: Boolean): SpanStyle? {
    if (this == null) return null
    val colorStr = resolveValue<String>("color")
    val fontSize = resolveValue<Float>("fontSize")
    val fontWeightStr = resolveValue<String>("fontWeight")
    val fontStyleStr = resolveValue<String>("fontStyle")
    val textDecorationStr = resolveValue<String>("textDecoration")

    return SpanStyle(
        color = colorStr?.let { resolveColor(it, isDarkTheme) } ?: Color.Unspecified,
        fontSize = fontSize?.sp ?: TextUnit.Unspecified,
        fontWeight = fontWeightStr.toFontWeight(),
        fontStyle = fontStyleStr.toFontStyle(),
        textDecoration = textDecorationStr.toTextDecoration()
    )
}

private fun String?.toFontStyle(): FontStyle? = when (this) {
    "Italic" -> FontStyle.Italic
    "Normal" -> FontStyle.Normal
    else -> null
}

/**
 * Matching is exact and case-sensitive, so "bold" or "W 700" yield null. Callers treat null as
 * "keep the inherited weight".
 */
private fun String?.toFontWeight(): FontWeight? = when (this) {
    "Thin", "100", "W100" -> FontWeight.Thin
    "ExtraLight", "200", "W200" -> FontWeight.ExtraLight
    "Light", "300", "W300" -> FontWeight.Light
    "Normal", "400", "W400" -> FontWeight.Normal
    "Medium", "500", "W500" -> FontWeight.Medium
    "SemiBold", "600", "W600" -> FontWeight.SemiBold
    "Bold", "700", "W700" -> FontWeight.Bold
    "ExtraBold", "800", "W800" -> FontWeight.ExtraBold
    "Black", "900", "W900" -> FontWeight.Black
    else -> null
}

/**
 * Accepts both the absolute (Left, Right) and the layout-direction-relative (Start, End)
 * alignments.
 */
private fun String?.toTextAlign(): TextAlign? = when (this) {
    "End" -> TextAlign.End
    "Left" -> TextAlign.Left
    "Right" -> TextAlign.Right
    "Start" -> TextAlign.Start
    "Justify" -> TextAlign.Justify
    "Center" -> TextAlign.Center
    else -> null
}

private fun String?.toTextDecoration(): TextDecoration? = when (this) {
    "None" -> TextDecoration.None
    "Underline" -> TextDecoration.Underline
    "LineThrough" -> TextDecoration.LineThrough
    else -> null
}

/**
 * Turns a textStyle map into TextStyleParams, with every unrecognised or missing value left null.
 * Text then maps those nulls to Unspecified or null fields.
 */
private fun Map<String, Any>.toParagraphStyle(isDarkTheme: Boolean): TextStyleParams {
    val colorStr = resolveValue<String>("color")
    val fontSize = resolveValue<Float>("fontSize")
    val fontWeightStr = resolveValue<String>("fontWeight")
    val fontStyleStr = resolveValue<String>("fontStyle")
    val fontSynthesisStr = resolveValue<String>("fontSynthesis")
    val letterSpacing = resolveValue<Float>("letterSpacing")
    // The float is a BaselineShift multiplier; 0.5 is the same value as BaselineShift.Superscript.
    val baselineShift = resolveValue<Float>("baselineShift")
    val backgroundStr = resolveValue<String>("background")
    val textDecorationStr = resolveValue<String>("textDecoration")
    val shadowMap = resolveValue<Map<String, Any>>("shadow")
    val textAlignStr = resolveValue<String>("textAlign")
    val textDirection = resolveValue<String>("textDirection")
    val lineHeight = resolveValue<Float>("lineHeight")
    val fontFamily = resolveValue<String>("fontFamily")

    val fontSynthesis = when (fontSynthesisStr) {
        "Weight" -> FontSynthesis.Weight
        "All" -> FontSynthesis.All
        "None" -> FontSynthesis.None
        "Style" -> FontSynthesis.Style
        else -> null
    }

    // A shadow is built only when a colour is given. Its numbers are read with toString and
    // toFloatOrNull rather than resolveValue, so "{var}" references are not resolved and any
    // unparsable value becomes 0. For example, offsetX 2 becomes 2f.
    val shadow = if (shadowMap != null) {
        val shadowColor = shadowMap["color"]?.toString()
        val offsetX = shadowMap["offsetX"]?.toString()?.toFloatOrNull() ?: 0f
        val offsetY = shadowMap["offsetY"]?.toString()?.toFloatOrNull() ?: 0f
        val blurRadius = shadowMap["blurRadius"]?.toString()?.toFloatOrNull() ?: 0f
        if (shadowColor != null) {
            Shadow(resolveColor(shadowColor, isDarkTheme), Offset(offsetX, offsetY), blurRadius)
        } else {
            null
        }
    } else {
        null
    }

    // The arguments are positional, so their order must match the TextStyleParams constructor
    // exactly.
    return TextStyleParams(
        colorStr?.let { resolveColor(it, isDarkTheme) },
        fontSize?.sp,
        fontWeightStr.toFontWeight(),
        fontStyleStr.toFontStyle(),
        fontSynthesis,
        letterSpacing?.sp,
        baselineShift?.let { BaselineShift(it) },
        backgroundStr?.let { resolveColor(it, isDarkTheme) },
        textDecorationStr.toTextDecoration(),
        shadow,
        textAlignStr.toTextAlign(),
        when (textDirection) {
            "Ltr" -> TextDirection.Ltr
            "Rtl" -> TextDirection.Rtl
            else -> null
        },
        lineHeight?.sp,
        fontFamily
    )
}
