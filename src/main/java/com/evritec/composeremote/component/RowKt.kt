/*
 * Renders a horizontal Compose row described by a map. It reads the children list, horizontal
 * arrangement and vertical alignment from the map, resolves brace placeholders against the map's
 * "variables" entry, and passes each value through withVariables. Missing or mistyped values fall
 * back to defaults. The Row's scope is published through layoutScopeLocal so that each child drawn
 * by DynamicComponent can read it.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout.getVariableValue

/**
 * A key that is present with a null value still ends at the default, because resolveValue returns
 * null unchanged and the safe cast then falls through to the elvis default.
 */
@Composable
public fun Row(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {
    // children, empty list when missing
    val children: List<Map<String, Any>> = withVariables(
        (resolveValue(runCatching { componentMap["children"] }
            .onFailure { println("Error: ${it.message} - children") }
            .getOrNull()
            ?: if (componentMap.containsKey("children")) null else emptyList<Any?>(), componentMap) as? List<Any?>) ?: emptyList<Any?>(),
        componentMap,
        "children".startsWith("gradient")
    ) as List<Map<String, Any>>

    // horizontalArrangement, "Start" when missing
    val horizontalArrangement: String = withVariables(
        (resolveValue(runCatching { componentMap["horizontalArrangement"] }
            .onFailure { println("Error: ${it.message} - horizontalArrangement") }
            .getOrNull()
            ?: if (componentMap.containsKey("horizontalArrangement")) null else "Start", componentMap) as? String) ?: "Start",
        componentMap,
        "horizontalArrangement".startsWith("gradient")
    ) as String

    // verticalAlignment, "Top" when missing
    val verticalAlignment: String = withVariables(
        (resolveValue(runCatching { componentMap["verticalAlignment"] }
            .onFailure { println("Error: ${it.message} - verticalAlignment") }
            .getOrNull()
            ?: if (componentMap.containsKey("verticalAlignment")) null else "Top", componentMap) as? String) ?: "Top",
        componentMap,
        "verticalAlignment".startsWith("gradient")
    ) as String

    // Both scroll states are remembered so scroll positions survive recomposition, and scrollMap
    // receives them as lambdas rather than values.
    val scrollLocal = rememberScrollState()
    val scrollLocal_endLocal = rememberScrollState()
    // Unrecognised arrangement strings map to Start and unrecognised alignments map to Top, so a
    // value such as "center" silently yields the default.
    androidx.compose.foundation.layout.Row(
        modifier.mapModifier(componentMap).scrollMap(componentMap, { scrollLocal }, { scrollLocal_endLocal }),
        when (horizontalArrangement) {
            "SpaceAround" -> Arrangement.SpaceAround
            "SpaceBetween" -> Arrangement.SpaceBetween
            "SpaceEvenly" -> Arrangement.SpaceEvenly
            "End" -> Arrangement.End
            "Start" -> Arrangement.Start
            "Center" -> Arrangement.Center
            else -> Arrangement.Start
        },
        when (verticalAlignment) {
            "CenterVertically" -> Alignment.CenterVertically
            "Bottom" -> Alignment.Bottom
            else -> Alignment.Top
        }
    ) {
        // Children rendered through DynamicComponent read this RowScope from layoutScopeLocal.
        CompositionLocalProvider(layoutScopeLocal provides this) {
            // Children are composed in list order.
            children.forEach { child ->
                DynamicComponent(child)
            }
        }
    }
}

// Resolves "{name}" placeholders against the "variables" entry of the component map.
private fun resolveValue(value: Any?, componentMap: Map<String, Any?>): Any? {
    // Only strings wrapped in braces count as placeholders, so "{size}" is resolved while "size"
    // is returned as is.
    if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val path = value.substring(1, value.length - 1)
        // A "#" in the path, as in "{theme#primary}", selects the nested lookup; otherwise a flat
        // lookup is done.
        return if (path.contains("#")) {
            // A missing or non-map "variables" entry is treated as an empty map.
            resolveNestedVariable(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), path)
        } else {
            getVariableValue(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), path)
        }
    }
    // Non-placeholder values, including null, pass through unchanged.
    return value
}
