/*
 * Renders a swipeable pager from a component description map: each entry of the "children" list
 * becomes one page drawn by DynamicComponent, and an optional "indicator" map adds a row of dots
 * below it. Every property is read the same way. The raw value is read, and a "{key}" placeholder
 * is resolved from a variables map, with a nested lookup when the key contains "#". The result
 * then passes through withVariables and is cast to the expected type, with fixed defaults when the
 * value is absent or of the wrong type. HorizontalPager owns the PagerState and hands it to
 * HorizontalPagerIndicator, which reads currentPage to pick the selected dot. IndicatorDot
 * animates each dot's color and scale whenever that selection changes.
 */
package com.evritec.composeremote.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import color.resolveColor
import app.layout.getVariableValue

/**
 * Children are resolved against componentMap["variables"], while every indicator property below is
 * resolved against the indicator's own "variables" entry, so a placeholder inside the indicator
 * only sees variables stored in the indicator map.
 */
@Composable
fun HorizontalPager(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {

    // Any exception from reading the entry is printed with the property name, and the value is
    // then treated as missing.
    var childrenJson = runCatching { componentMap["children"] }
        .onFailure { println("Error: ${it.message} - children") }
        .getOrNull()
    // A missing "children" key yields an empty list and so a pager with zero pages; a key present
    // with a null value also ends up empty, through the as? List fallback below.
    if (childrenJson == null && !componentMap.containsKey("children")) {
        childrenJson = emptyList<Map<String, Any>>()
    }
    // A value written as "{key}" is looked up in the component's variables
    val childrenAny = if (childrenJson is String && childrenJson.startsWith("{") && childrenJson.endsWith("}")) {
        // Drops the first and last character, so "{pages}" becomes "pages"; "{}" gives an empty
        // key.
        val childrenKey = childrenJson.substring(1, childrenJson.lastIndex)
        // Keys containing "#" go through resolveNestedVariable and other keys through
        // getVariableValue; both read the same variables map, which falls back to empty when
        // "variables" is missing or not a map.
        val childrenVariable = if (childrenKey.contains("#")) {
            resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), childrenKey)
        } else {
            getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), childrenKey)
        }
        // A resolved variable that is not a list collapses to no pages rather than failing.
        childrenVariable as? List<*> ?: emptyList<Map<String, Any>>()
    } else {
        childrenJson as? List<*> ?: emptyList<Map<String, Any>>()
    }
    // The third argument is always false here because "children" does not start with "gradient";
    // the same literal check is repeated for every property below.
    val childrenWithVariables = withVariables(
        childrenAny,
        componentMap,
        "children".startsWith("gradient")
    )
    // Unchecked cast that relies on withVariables handing back a list whose elements are maps for
    // DynamicComponent.
    val childrenList = childrenWithVariables as List<Map<String, Any>>
    
    val indicatorJson = runCatching { componentMap["indicator"] }
        .onFailure { println("Error: ${it.message} - indicator") }
        .getOrNull()
    // Unlike children, a missing or non-map indicator leaves indicatorAny null, which skips
    // withVariables and hides the indicator entirely.
    val indicatorAny = if (indicatorJson is String && indicatorJson.startsWith("{") && indicatorJson.endsWith("}")) {
        val indicatorKey = indicatorJson.substring(1, indicatorJson.lastIndex)
        val indicatorVariable = if (indicatorKey.contains("#")) {
            resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), indicatorKey)
        } else {
            getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), indicatorKey)
        }
        indicatorVariable as? Map<*, *>
    } else {
        indicatorJson as? Map<*, *>
    }
    val indicatorWithVariables = indicatorAny?.let {
        withVariables(
            it,
            componentMap,
            "indicator".startsWith("gradient")
        )
    }
    val indicatorMap = indicatorWithVariables as Map<String, Any?>?
    
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = { childrenList.size })
    
    // The pager and indicator stack vertically and are centred horizontally; the passed modifier
    // is extended with the component map through mapModifier.
    Column(
        modifier = modifier.mapModifier(componentMap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Page indices run from 0 to childrenList.size - 1, as given by the pageCount lambda of
        // rememberPagerState, so each index maps to exactly one child.
        HorizontalPager(state = pagerState) { page ->
            childrenList[page]?.let { DynamicComponent(it) }
        }
        
        indicatorMap?.let { indicator ->
            var indicatorTypeJson = runCatching { indicator["type"] }
                .onFailure { println("Error: ${it.message} - type") }
                .getOrNull()
            // The default "" matches no branch of the when below, so an indicator without a type
            // draws nothing.
            if (indicatorTypeJson == null && !indicator.containsKey("type")) {
                indicatorTypeJson = ""
            }
            val indicatorTypeAny = if (indicatorTypeJson is String && indicatorTypeJson.startsWith("{") && indicatorTypeJson.endsWith("}")) {
                val indicatorTypeKey = indicatorTypeJson.substring(1, indicatorTypeJson.lastIndex)
                val indicatorTypeVariable = if (indicatorTypeKey.contains("#")) {
                    resolveNestedVariable(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), indicatorTypeKey)
                } else {
                    getVariableValue(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), indicatorTypeKey)
                }
                indicatorTypeVariable as? String ?: ""
            } else {
                indicatorTypeJson as? String ?: ""
            }
            val indicatorTypeWithVariables = withVariables(
                indicatorTypeAny,
                indicator,
                "type".startsWith("gradient")
            )
            // The String cast relies on withVariables returning the string it received.
            val indicatorType = indicatorTypeWithVariables as String
            
            // Only "Dots" is rendered, and the match is exact and case-sensitive.
            when (indicatorType) {
                "Dots" -> {
                    // Read once per composition and passed to resolveColor for both dot colors.
                    val isDark = isDarkTheme()

                    val activeDotColorJson = runCatching { indicator["activeDotColor"] }
                        .onFailure { println("Error: ${it.message} - activeDotColor") }
                        .getOrNull()
                    val activeDotColorAny = if (activeDotColorJson is String && activeDotColorJson.startsWith("{") && activeDotColorJson.endsWith("}")) {
                        val activeDotColorKey = activeDotColorJson.substring(1, activeDotColorJson.lastIndex)
                        val activeDotColorVariable = if (activeDotColorKey.contains("#")) {
                            resolveNestedVariable(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), activeDotColorKey)
                        } else {
                            getVariableValue(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), activeDotColorKey)
                        }
                        // Colors stay nullable: a missing or non-string value keeps the color
                        // null, and the gray fallback is applied only after resolution further
                        // down.
                        activeDotColorVariable as? String
                    } else {
                        activeDotColorJson as? String
                    }
                    val activeDotColorWithVariables = activeDotColorAny?.let {
                        withVariables(
                            it,
                            indicator,
                            "activeDotColor".startsWith("gradient")
                        )
                    }
                    val activeDotColor = activeDotColorWithVariables as String?
                    
                    val inactiveDotColorJson = runCatching { indicator["inactiveDotColor"] }
                        .onFailure { println("Error: ${it.message} - inactiveDotColor") }
                        .getOrNull()
                    val inactiveDotColorAny = if (inactiveDotColorJson is String && inactiveDotColorJson.startsWith("{") && inactiveDotColorJson.endsWith("}")) {
                        val inactiveDotColorKey = inactiveDotColorJson.substring(1, inactiveDotColorJson.lastIndex)
                        val inactiveDotColorVariable = if (inactiveDotColorKey.contains("#")) {
                            resolveNestedVariable(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), inactiveDotColorKey)
                        } else {
                            getVariableValue(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), inactiveDotColorKey)
                        }
                        inactiveDotColorVariable as? String
                    } else {
                        inactiveDotColorJson as? String
                    }
                    val inactiveDotColorWithVariables = inactiveDotColorAny?.let {
                        withVariables(
                            it,
                            indicator,
                            "inactiveDotColor".startsWith("gradient")
                        )
                    }
                    val inactiveDotColor = inactiveDotColorWithVariables as String?
                    
                    var dotSizeJson = runCatching { indicator["dotSize"] }
                        .onFailure { println("Error: ${it.message} - dotSize") }
                        .getOrNull()
                    // Size and spacing default to 8, used as dp when passed to the indicator.
                    if (dotSizeJson == null && !indicator.containsKey("dotSize")) {
                        dotSizeJson = 8
                    }
                    // Any Number is truncated to Int, so 10.7 becomes 10; a string such as "12" is
                    // neither a Number nor an Int and falls back to 8, while "{size}" resolving to
                    // 12.0 gives 12.
                    val dotSizeAny = if (dotSizeJson is String && dotSizeJson.startsWith("{") && dotSizeJson.endsWith("}")) {
                        val dotSizeKey = dotSizeJson.substring(1, dotSizeJson.lastIndex)
                        val dotSizeVariable = if (dotSizeKey.contains("#")) {
                            resolveNestedVariable(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), dotSizeKey)
                        } else {
                            getVariableValue(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), dotSizeKey)
                        }
                        (if (dotSizeVariable is Number) dotSizeVariable.toInt() else dotSizeVariable as? Int) ?: 8
                    } else {
                        (if (dotSizeJson is Number) dotSizeJson.toInt() else dotSizeJson as? Int) ?: 8
                    }
                    val dotSizeWithVariables = withVariables(
                        dotSizeAny,
                        indicator,
                        "dotSize".startsWith("gradient")
                    )
                    // The Int cast relies on withVariables returning the Int it was given.
                    val dotSize = dotSizeWithVariables as Int
                    
                    var spacingJson = runCatching { indicator["spacing"] }
                        .onFailure { println("Error: ${it.message} - spacing") }
                        .getOrNull()
                    if (spacingJson == null && !indicator.containsKey("spacing")) {
                        spacingJson = 8
                    }
                    // Same rules as dotSize: numbers are truncated to Int and anything else
                    // becomes 8.
                    val spacingAny = if (spacingJson is String && spacingJson.startsWith("{") && spacingJson.endsWith("}")) {
                        val spacingKey = spacingJson.substring(1, spacingJson.lastIndex)
                        val spacingVariable = if (spacingKey.contains("#")) {
                            resolveNestedVariable(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), spacingKey)
                        } else {
                            getVariableValue(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), spacingKey)
                        }
                        (if (spacingVariable is Number) spacingVariable.toInt() else spacingVariable as? Int) ?: 8
                    } else {
                        (if (spacingJson is Number) spacingJson.toInt() else spacingJson as? Int) ?: 8
                    }
                    val spacingWithVariables = withVariables(
                        spacingAny,
                        indicator,
                        "spacing".startsWith("gradient")
                    )
                    val spacing = spacingWithVariables as Int
                    
                    var activeDotScaleJson = runCatching { indicator["activeDotScale"] }
                        .onFailure { println("Error: ${it.message} - activeDotScale") }
                        .getOrNull()
                    // 1.3 is the default growth factor of the selected dot; a numeric value of any
                    // type is converted with toFloat, so 2 becomes 2.0f, and a non-number falls
                    // back to 1.3.
                    if (activeDotScaleJson == null && !indicator.containsKey("activeDotScale")) {
                        activeDotScaleJson = 1.3f
                    }
                    val activeDotScaleAny = if (activeDotScaleJson is String && activeDotScaleJson.startsWith("{") && activeDotScaleJson.endsWith("}")) {
                        val activeDotScaleKey = activeDotScaleJson.substring(1, activeDotScaleJson.lastIndex)
                        val activeDotScaleVariable = if (activeDotScaleKey.contains("#")) {
                            resolveNestedVariable(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), activeDotScaleKey)
                        } else {
                            getVariableValue(indicator["variables"] as? Map<String, Any?> ?: emptyMap(), activeDotScaleKey)
                        }
                        (if (activeDotScaleVariable is Number) activeDotScaleVariable.toFloat() else activeDotScaleVariable as? Float) ?: 1.3f
                    } else {
                        (if (activeDotScaleJson is Number) activeDotScaleJson.toFloat() else activeDotScaleJson as? Float) ?: 1.3f
                    }
                    val activeDotScaleWithVariables = withVariables(
                        activeDotScaleAny,
                        indicator,
                        "activeDotScale".startsWith("gradient")
                    )
                    // The Float cast relies on withVariables returning the Float it was given.
                    val activeDotScale = activeDotScaleWithVariables as Float
                    
                    // resolveColor runs only on a present color string; a null falls back to dark
                    // gray for the active dot and light gray for inactive ones.
                    val resolvedActiveDotColor = activeDotColor?.let { color ->
                        resolveColor(color, isDark)
                    } ?: Color.DarkGray

                    val resolvedInactiveDotColor = inactiveDotColor?.let { color ->
                        resolveColor(color, isDark)
                    } ?: Color.LightGray

                    // The same pagerState drives both pager and indicator, so the highlighted dot
                    // follows swipes; pageCount is the children count, matching the pager's pages.
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        pageCount = childrenList.size,
                        activeColor = resolvedActiveDotColor,
                        inactiveColor = resolvedInactiveDotColor,
                        spacing = spacing.dp,
                        dotSize = dotSize.dp,
                        dotScale = activeDotScale,
                        modifier = Modifier.mapModifier(indicator)
                    )
                }
                else -> {
                    // No indicator or unsupported type
                }
            }
        }
    }
}

/**
 * @param pagerState The state of the pager.
 * @param pageCount The number of pages.
 * @param activeColor The color of the active dot.
 * @param inactiveColor The color of the inactive dots.
 * @param spacing The spacing between the dots.
 * @param dotSize The size of the dots.
 * @param dotScale The scale of the active dot.
 * @param modifier The modifier to apply to the indicator.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    activeColor: Color,
    inactiveColor: Color,
    spacing: Dp = 8.dp,
    dotSize: Dp = 8.dp,
    dotScale: Float = 1f,
    modifier: Modifier = Modifier
) {
    // Dots are laid out left to right from the row's start, one per page.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        // With zero pages nothing is drawn.
        repeat(pageCount) { index ->
            val isSelected = pagerState.currentPage == index
            
            // Inside repeat the index is always below pageCount, so a spacer precedes every dot
            // except the first: n pages give n - 1 gaps, e.g. three 8dp dots with 8dp spacing span
            // 40dp. The spacer is square, so with two or more pages the row is at least spacing
            // tall.
            if (index != 0 && index != pageCount) {
                Spacer(Modifier.size(spacing))
            }
            
            // Each dot gets the same colors and scale factor; only isSelected differs, driven by
            // pagerState.currentPage, so a page change recomposes the row.
            IndicatorDot(
                dotSize = dotSize,
                isSelected = isSelected,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                dotScale = dotScale
            )
        }
    }
}

/**
 * When isSelected flips, the animations ease the dot from its current color and scale to the new
 * targets rather than jumping.
 */
@Composable
private fun IndicatorDot(
    dotSize: Dp,
    isSelected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    dotScale: Float,
) {
    val color by animateColorAsState(
        targetValue = if (isSelected) activeColor else inactiveColor
    )
    // Scale animates between 1 and dotScale; Float.VectorConverter lets the generic
    // animateValueAsState handle a Float.
    val scale by animateValueAsState(
        targetValue = if (isSelected) dotScale else 1f,
        typeConverter = Float.VectorConverter
    )
    
    // scale comes after size, so it changes only drawing, not layout: an 8dp dot at 1.3 draws
    // about 10.4dp wide around its centre, reaching about 1.2dp into each neighbouring gap while
    // the row keeps its measured width.
    Box(
        modifier = Modifier
            .size(dotSize)
            .scale(scale)
            .background(color, CircleShape)
    )
}
