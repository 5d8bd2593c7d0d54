/*
 * Renders an empty box filled with a Compose gradient brush built from a loosely typed property
 * map. Nine properties (colors, type, the start and end coordinates, the center and the radius)
 * each go through the same read-resolve-convert pipeline. The map's "variables" entry is the
 * shared lookup table for every "{...}" reference. Afterwards mapModifier turns the map into a
 * Modifier, parseColor turns color strings into Colors, and the type string picks which Brush
 * factory gets the values. A preview function feeds it a sample map.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.layout.getVariableValue

/**
 * Nothing here is wrapped in remember, so every property is read and resolved again on each
 * recomposition.
 */
@Composable
fun SimpleGradientBox(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {
    // Each property: read the raw value, fall back to the default when the key is absent,
    // resolve "{...}" references against "variables", convert to the target type, then apply withVariables.
    val colorsRaw = runCatching { componentMap["colors"] }.onFailure { println("Error: ${it.message} - colors") }.getOrNull()
        ?: if (!componentMap.containsKey("colors")) null else null
    // A placeholder such as "{palette}" is looked up in the variables map, and a key containing #
    // goes to resolveNestedVariable instead. Both an explicit null and an absent key give null for
    // colors, so there is no default list. A plain string such as "red", or a variable that
    // resolves to something other than a list, also ends as null.
    val colorsValue = if (colorsRaw is String && colorsRaw.startsWith("{") && colorsRaw.endsWith("}")) {
        // substring(1, lastIndex) strips only the outer braces: "{a}" has lastIndex 2 and gives
        // "a", while "{}" gives an empty key.
        val key = colorsRaw.substring(1, colorsRaw.lastIndex)
        // A missing "variables" entry, or one that is not a map, is treated as an empty map, so
        // the lookup runs against no variables.
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        resolved as? List<*>
    } else {
        colorsRaw as? List<*>
    }
    // The flag passed to withVariables is false for every property in this function, because none
    // of these property names starts with "gradient".
    val colors = colorsValue?.let { withVariables(it, componentMap, "colors".startsWith("gradient")) } as List<String>?

    val typeRaw = runCatching { componentMap["type"] }.onFailure { println("Error: ${it.message} - type") }.getOrNull()
        ?: if (!componentMap.containsKey("type")) "Vertical" else null
    // type falls back to "Vertical" when the key is absent, when it holds null, and when the raw
    // value or its resolved variable is not a String.
    val typeValue = if (typeRaw is String && typeRaw.startsWith("{") && typeRaw.endsWith("}")) {
        val key = typeRaw.substring(1, typeRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        resolved as? String ?: "Vertical"
    } else {
        typeRaw as? String ?: "Vertical"
    }
    val type = withVariables(typeValue, componentMap, "type".startsWith("gradient")) as String

    val startXRaw = runCatching { componentMap["startX"] }.onFailure { println("Error: ${it.message} - startX") }.getOrNull()
        ?: if (!componentMap.containsKey("startX")) 0f else null
    // Any Number is narrowed with toFloat, so an Int 16 becomes 16f. A non-placeholder string such
    // as "16" is neither Number nor Float and falls back to 0f.
    val startXValue = if (startXRaw is String && startXRaw.startsWith("{") && startXRaw.endsWith("}")) {
        val key = startXRaw.substring(1, startXRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        (if (resolved is Number) resolved.toFloat() else resolved as? Float) ?: 0f
    } else {
        (if (startXRaw is Number) startXRaw.toFloat() else startXRaw as? Float) ?: 0f
    }
    val startX = withVariables(startXValue, componentMap, "startX".startsWith("gradient")) as Float

    val startYRaw = runCatching { componentMap["startY"] }.onFailure { println("Error: ${it.message} - startY") }.getOrNull()
        ?: if (!componentMap.containsKey("startY")) 0f else null
    val startYValue = if (startYRaw is String && startYRaw.startsWith("{") && startYRaw.endsWith("}")) {
        val key = startYRaw.substring(1, startYRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        (if (resolved is Number) resolved.toFloat() else resolved as? Float) ?: 0f
    } else {
        (if (startYRaw is Number) startYRaw.toFloat() else startYRaw as? Float) ?: 0f
    }
    val startY = withVariables(startYValue, componentMap, "startY".startsWith("gradient")) as Float

    val endXRaw = runCatching { componentMap["endX"] }.onFailure { println("Error: ${it.message} - endX") }.getOrNull()
        ?: if (!componentMap.containsKey("endX")) 0f else null
    val endXValue = if (endXRaw is String && endXRaw.startsWith("{") && endXRaw.endsWith("}")) {
        val key = endXRaw.substring(1, endXRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        (if (resolved is Number) resolved.toFloat() else resolved as? Float) ?: 0f
    } else {
        (if (endXRaw is Number) endXRaw.toFloat() else endXRaw as? Float) ?: 0f
    }
    val endX = withVariables(endXValue, componentMap, "endX".startsWith("gradient")) as Float

    // An infinite default endY matches Compose's own verticalGradient default and stretches a
    // Vertical gradient to the bottom of the drawing area. For Linear, the defaults give start (0,
    // 0) and end (0, infinity).
    val endYRaw = runCatching { componentMap["endY"] }.onFailure { println("Error: ${it.message} - endY") }.getOrNull()
        ?: if (!componentMap.containsKey("endY")) Float.POSITIVE_INFINITY else null
    val endYValue = if (endYRaw is String && endYRaw.startsWith("{") && endYRaw.endsWith("}")) {
        val key = endYRaw.substring(1, endYRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        (if (resolved is Number) resolved.toFloat() else resolved as? Float) ?: Float.POSITIVE_INFINITY
    } else {
        (if (endYRaw is Number) endYRaw.toFloat() else endYRaw as? Float) ?: Float.POSITIVE_INFINITY
    }
    val endY = withVariables(endYValue, componentMap, "endY".startsWith("gradient")) as Float

    // The center and radius values go straight into Offset and radius, which Compose reads as
    // pixels. So the defaults are a center at (0.5, 0.5) and a radius of 100 pixels, not fractions
    // of the box.
    val centerXRaw = runCatching { componentMap["centerX"] }.onFailure { println("Error: ${it.message} - centerX") }.getOrNull()
        ?: if (!componentMap.containsKey("centerX")) 0.5f else null
    val centerXValue = if (centerXRaw is String && centerXRaw.startsWith("{") && centerXRaw.endsWith("}")) {
        val key = centerXRaw.substring(1, centerXRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        (if (resolved is Number) resolved.toFloat() else resolved as? Float) ?: 0.5f
    } else {
        (if (centerXRaw is Number) centerXRaw.toFloat() else centerXRaw as? Float) ?: 0.5f
    }
    val centerX = withVariables(centerXValue, componentMap, "centerX".startsWith("gradient")) as Float

    val centerYRaw = runCatching { componentMap["centerY"] }.onFailure { println("Error: ${it.message} - centerY") }.getOrNull()
        ?: if (!componentMap.containsKey("centerY")) 0.5f else null
    val centerYValue = if (centerYRaw is String && centerYRaw.startsWith("{") && centerYRaw.endsWith("}")) {
        val key = centerYRaw.substring(1, centerYRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        (if (resolved is Number) resolved.toFloat() else resolved as? Float) ?: 0.5f
    } else {
        (if (centerYRaw is Number) centerYRaw.toFloat() else centerYRaw as? Float) ?: 0.5f
    }
    val centerY = withVariables(centerYValue, componentMap, "centerY".startsWith("gradient")) as Float

    val radiusRaw = runCatching { componentMap["radius"] }.onFailure { println("Error: ${it.message} - radius") }.getOrNull()
        ?: if (!componentMap.containsKey("radius")) 100f else null
    val radiusValue = if (radiusRaw is String && radiusRaw.startsWith("{") && radiusRaw.endsWith("}")) {
        val key = radiusRaw.substring(1, radiusRaw.lastIndex)
        val resolved = if (key.contains("#")) resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key) else getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        (if (resolved is Number) resolved.toFloat() else resolved as? Float) ?: 100f
    } else {
        (if (radiusRaw is Number) radiusRaw.toFloat() else radiusRaw as? Float) ?: 100f
    }
    val radius = withVariables(radiusValue, componentMap, "radius".startsWith("gradient")) as Float

    // mapModifier reads its settings from the same componentMap. Its result is the only source of
    // the box's size, since the Spacer below has no content.
    val mod = modifier.mapModifier(componentMap)
    // Entries parseColor cannot read are dropped rather than failing; a missing or unresolved
    // colors value, or one with no readable entries, gives Black to White; a single color is repeated.
    val brushColors = colors?.mapNotNull { parseColor(it) }?.let { if (it.size == 1) it + it else it }?.takeIf { it.size >= 2 } ?: listOf(Color.Black, Color.White)
    // Matching is exact and case-sensitive. Linear uses all four coordinates, Vertical only the Y
    // values, Horizontal only the X values, Radial the center and radius, and Sweep only the
    // center. Any other string, "vertical" included, lands in else, which uses Compose's default
    // start and end and ignores startY and endY.
    val brush = when (type) {
        "Linear" -> Brush.linearGradient(colors = brushColors, start = Offset(startX, startY), end = Offset(endX, endY))
        "Vertical" -> Brush.verticalGradient(colors = brushColors, startY = startY, endY = endY)
        "Horizontal" -> Brush.horizontalGradient(colors = brushColors, startX = startX, endX = endX)
        "Radial" -> Brush.radialGradient(colors = brushColors, center = Offset(centerX, centerY), radius = radius)
        "Sweep" -> Brush.sweepGradient(colors = brushColors, center = Offset(centerX, centerY))
        else -> Brush.verticalGradient(colors = brushColors)
    }
    // The Spacer draws nothing itself, so the visible result is only the brush painted as
    // background over whatever size mod gives it.
    Spacer(mod.background(brush))
}

/**
 * The sample map has no "variables" entry. Its colors value "$gradient_colors" is a plain string,
 * neither a brace placeholder nor a list, so colors becomes null and the box shows Black to White.
 * Its type "vertical" hits the else branch.
 */
@Composable
fun SimpleGradientBoxPreview() {
    val map = mapOf(
        "colors" to "\$gradient_colors",
        "type" to "vertical",
        "modifier" to mapOf(
            "fillMaxWidth" to true,
            "height" to "\$box_height",
            "padding" to mapOf("all" to 16)
        )
    )
    // Only componentMap is passed, so modifier stays the empty Modifier and every visual setting
    // comes from the map.
    SimpleGradientBox(componentMap = map)
}
