/*
 * Turns a layout node's "modifier" map into a Compose Modifier chain and resolves colours against
 * the theme. mapModifier appends options in a fixed order: weight, fills, sizes, background, then
 * padding, so the background also covers the padding. scrollMap is a separate step that callers
 * add. Two composition locals carry state down the tree: the parent layout scope, set by
 * containers such as Box, and an optional dark-theme override.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import color.resolveColor

/** Dark-theme choice for "#light|#dark" colours; null lets the system setting decide. */
val LocalLayoutDarkTheme = compositionLocalOf<Boolean?> { null }

/** The RowScope, ColumnScope or BoxScope of the parent layout, so a child's "weight" can apply. */
val layoutScopeLocal = compositionLocalOf<Any?> { null }

@Composable
fun isDarkTheme(): Boolean = LocalLayoutDarkTheme.current ?: isSystemInDarkTheme()

/**
 * Typed shorthand for resolveVariable with a null default, so each option can be chained with ?.
 * and ?:.
 */
private inline fun <reified T : Any> Map<String, Any?>.prop(key: String, default: T? = null): T? =
    resolveVariable(key, default)

/**
 * Applies the component's "modifier" map: weight (in a Row or Column), fillMaxSize/Width/Height,
 * size, width, height (dp), background ("color" or "gradientStops" of {color, position}) and
 * padding {all, horizontal, vertical, start, top, end, bottom}. Scrolling is added by [scrollMap].
 */
@Composable
fun Modifier.mapModifier(map: Map<String, Any?>): Modifier {
    val modifierMap = map.prop<Map<String, Any?>>("modifier") ?: return this
    // Read once so every colour of one background uses the same theme choice.
    val isDark = isDarkTheme()
    var result = this
    // Weight needs a RowScope or ColumnScope receiver; under a Box scope, or with no scope, it is
    // skipped.
    modifierMap.prop<Float>("weight")?.let { weight ->
        when (val scope = layoutScopeLocal.current) {
            is RowScope -> result = with(scope) { result.weight(weight) }
            is ColumnScope -> result = with(scope) { result.weight(weight) }
        }
    }
    // Only an explicit true adds a fill; false or an absent key changes nothing.
    if (modifierMap.prop<Boolean>("fillMaxSize") == true) result = result.fillMaxSize()
    if (modifierMap.prop<Boolean>("fillMaxWidth") == true) result = result.fillMaxWidth()
    if (modifierMap.prop<Boolean>("fillMaxHeight") == true) result = result.fillMaxHeight()
    // Values are dp. Size comes before width and height, so when both are given, its fixed
    // constraints bound them.
    modifierMap.prop<Float>("size")?.let { result = result.size(it.dp) }
    modifierMap.prop<Float>("width")?.let { result = result.width(it.dp) }
    modifierMap.prop<Float>("height")?.let { result = result.height(it.dp) }

    // Stops without a string colour are dropped, and a stop without a numeric position sits at 0.
    modifierMap.prop<Map<String, Any?>>("background")?.let { background ->
        val stops = background.prop<List<Map<String, Any?>>>("gradientStops")
            ?.mapNotNull { stop ->
                val stopColor = stop["color"] as? String ?: return@mapNotNull null
                ((stop["position"] as? Number)?.toFloat() ?: 0f) to resolveColor(stopColor, isDark)
            }
        val color = background.prop<String>("color")
        result = when {
            // A gradient needs two usable stops; otherwise a plain colour applies if one is given,
            // else nothing does. Stops "#ffffff" at 0 and "#000000" at 1 shade from white at the
            // top to black at the bottom.
            stops != null && stops.size >= 2 -> result.background(Brush.verticalGradient(*stops.toTypedArray()))
            color != null -> result.background(resolveColor(color, isDark))
            else -> result
        }
    }

    // Each side falls back to its axis, then to all. For example, {all: 8, horizontal: 16, top: 4}
    // gives start 16, end 16, top 4 and bottom 8.
    modifierMap.prop<Map<String, Any?>>("padding")?.let { padding ->
        val all = padding.prop<Float>("all") ?: 0f
        val horizontal = padding.prop<Float>("horizontal") ?: all
        val vertical = padding.prop<Float>("vertical") ?: all
        result = result.padding(
            PaddingValues(
                start = (padding.prop<Float>("start") ?: horizontal).dp,
                top = (padding.prop<Float>("top") ?: vertical).dp,
                end = (padding.prop<Float>("end") ?: horizontal).dp,
                bottom = (padding.prop<Float>("bottom") ?: vertical).dp,
            )
        )
    }
    return result
}

/** Adds vertical and/or horizontal scrolling when the "modifier" map asks for it. */
fun Modifier.scrollMap(
    map: Map<String, Any?>,
    verticalState: () -> ScrollState,
    horizontalState: () -> ScrollState,
): Modifier {
    // ScrollStates come from factories that are called only for enabled directions, so unused
    // state is never requested.
    val modifierMap = map.prop<Map<String, Any?>>("modifier") ?: return this
    var result = this
    if (modifierMap.prop<Boolean>("verticalScroll") == true) result = result.verticalScroll(verticalState())
    if (modifierMap.prop<Boolean>("horizontalScroll") == true) result = result.horizontalScroll(horizontalState())
    return result
}

/** Parses a "#hex" or "#light|#dark" colour; text that is not a colour gives null. */
@Composable
fun parseColor(colorString: String): Color? =
    if (colorString.startsWith("#")) resolveColor(colorString, isDarkTheme()) else null
