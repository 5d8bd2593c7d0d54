/*
 * Renders a layout map's Box node. It reads the children and the alignment through resolveVariable
 * and builds the modifier with mapModifier. It then publishes the BoxScope in layoutScopeLocal
 * before composing each child with DynamicComponent.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Renders a Box from a layout map: "children" stacked, placed by "contentAlignment". */
@Composable
fun Box(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {
    val children = componentMap.resolveVariable("children", emptyList<Map<String, Any>>()) as List<Map<String, Any>>
    // Any name not listed, including TopStart itself and unknown text, falls back to TopStart.
    val contentAlignment = when (componentMap.resolveVariable("contentAlignment", "TopStart")) {
        "TopCenter" -> Alignment.TopCenter
        "TopEnd" -> Alignment.TopEnd
        "CenterStart" -> Alignment.CenterStart
        "Center" -> Alignment.Center
        "CenterEnd" -> Alignment.CenterEnd
        "BottomStart" -> Alignment.BottomStart
        "BottomCenter" -> Alignment.BottomCenter
        "BottomEnd" -> Alignment.BottomEnd
        else -> Alignment.TopStart
    }
    Box(modifier = modifier.mapModifier(componentMap), contentAlignment = contentAlignment) {
        // Children read this scope for weight, but mapModifier applies weight only under Row or
        // Column scopes.
        CompositionLocalProvider(layoutScopeLocal provides this) {
            children.forEach { DynamicComponent(it) }
        }
    }
}
