/*
 * Renders a vertical layout from a property map. It reads three entries: children,
 * verticalArrangement and horizontalAlignment. Each may be written as a {name} template that is
 * resolved against the map's "variables" entry and then passed through withVariables. The
 * resulting strings are mapped to Compose arrangement and alignment values, and the caller's
 * modifier is extended with mapModifier and scrollMap. Each child map is rendered by
 * DynamicComponent inside a provider that exposes this ColumnScope as layoutScopeLocal.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout.getVariableValue

@Composable
fun Column(map: Map<String, Any>, modifier: Modifier = Modifier) {
    // An absent "children" key defaults to an empty list, so a column with no children renders
    // nothing rather than failing.
    val childrenTemplate = runCatching { map["children"] }
        .onFailure { println("Error: ${it.message} - children") }
        .getOrNull()
        ?: if (!map.containsKey("children")) emptyList<Map<String, Any>>() else null
    
    // Resolve a {name} template against the variables map
    val childrenValue = if (childrenTemplate is String && childrenTemplate.startsWith("{") && childrenTemplate.endsWith("}")) {
        // Example: "{items}" yields varName "items". A name containing "#" goes to
        // resolveNestedVariable, and any other name goes to getVariableValue.
        val varName = childrenTemplate.substring(1, childrenTemplate.length - 1)
        if (varName.contains("#")) {
            resolveNestedVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
        } else {
            val vars = map["variables"] as? Map<String, Any?> ?: emptyMap()
            getVariableValue(vars, varName)
        }
    } else {
        childrenTemplate
    }
    // Any result that is not a List, including null from an unresolved variable, becomes an empty
    // list. The element types are not checked by this cast.
    val resolvedChildren = childrenValue as? List<Map<String, Any>> ?: emptyList()
    // "children".startsWith("gradient") is always false, so withVariables always receives false
    // here. The same holds for the two calls below.
    val renderedChildren = withVariables(resolvedChildren, map, "children".startsWith("gradient")) as List<Map<String, Any>>
    
    val verticalArrangementTemplate = runCatching { map["verticalArrangement"] }
        .onFailure { println("Error: ${it.message} - verticalArrangement") }
        .getOrNull()
        ?: if (!map.containsKey("verticalArrangement")) "Top" else null
    
    // Resolve a {name} template against the variables map
    val verticalArrangementValue = if (verticalArrangementTemplate is String && verticalArrangementTemplate.startsWith("{") && verticalArrangementTemplate.endsWith("}")) {
        val varName = verticalArrangementTemplate.substring(1, verticalArrangementTemplate.length - 1)
        if (varName.contains("#")) {
            resolveNestedVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
        } else {
            val vars = map["variables"] as? Map<String, Any?> ?: emptyMap()
            getVariableValue(vars, varName)
        }
    } else {
        verticalArrangementTemplate
    }
    // A non-string result, such as a number or an unresolved variable, falls back to "Top".
    val resolvedVerticalArrangement = verticalArrangementValue as? String ?: "Top"
    val verticalArrangement = withVariables(resolvedVerticalArrangement, map, "verticalArrangement".startsWith("gradient")) as String
    
    val horizontalAlignmentTemplate = runCatching { map["horizontalAlignment"] }
        .onFailure { println("Error: ${it.message} - horizontalAlignment") }
        .getOrNull()
        ?: if (!map.containsKey("horizontalAlignment")) "Start" else null
    
    // Resolve a {name} template against the variables map
    val horizontalAlignmentValue = if (horizontalAlignmentTemplate is String && horizontalAlignmentTemplate.startsWith("{") && horizontalAlignmentTemplate.endsWith("}")) {
        val varName = horizontalAlignmentTemplate.substring(1, horizontalAlignmentTemplate.length - 1)
        if (varName.contains("#")) {
            resolveNestedVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
        } else {
            val vars = map["variables"] as? Map<String, Any?> ?: emptyMap()
            getVariableValue(vars, varName)
        }
    } else {
        horizontalAlignmentTemplate
    }
    // A non-string result falls back to "Start", which the mapping below turns into
    // Alignment.Start.
    val resolvedHorizontalAlignment = horizontalAlignmentValue as? String ?: "Start"
    val horizontalAlignment = withVariables(resolvedHorizontalAlignment, map, "horizontalAlignment".startsWith("gradient")) as String

    // Example: "SpaceBetween" gives Arrangement.SpaceBetween, while an unrecognised value such as
    // "Middle" falls back to Arrangement.Top.
    val verticalArrangementMap = when (verticalArrangement) {
        "SpaceAround" -> Arrangement.SpaceAround
        "SpaceBetween" -> Arrangement.SpaceBetween
        "SpaceEvenly" -> Arrangement.SpaceEvenly
        "Top" -> Arrangement.Top
        "Bottom" -> Arrangement.Bottom
        "Center" -> Arrangement.Center
        else -> Arrangement.Top
    }

    // Only "CenterHorizontally" and "End" are matched; every other string, including the default
    // "Start", gives Alignment.Start.
    val horizontalAlignmentMap = when (horizontalAlignment) {
        "CenterHorizontally" -> Alignment.CenterHorizontally
        "End" -> Alignment.End
        else -> Alignment.Start
    }

    // Both scroll states are remembered across recompositions, so scroll position survives
    // redraws. They are handed to scrollMap as lambdas.
    val verticalScrollState = rememberScrollState()
    val horizontalScrollState = rememberScrollState()

    var columnModifier = modifier
    // Modifiers chain in order: the caller's modifier comes first, then mapModifier's additions,
    // then scrollMap's. Reordering these calls changes the chain.
    columnModifier = columnModifier.mapModifier(map)
    columnModifier = columnModifier.scrollMap(map, { verticalScrollState }, { horizontalScrollState })

    Column(
        verticalArrangement = verticalArrangementMap,
        horizontalAlignment = horizontalAlignmentMap,
        modifier = columnModifier
    ) {
        // Provides the enclosing ColumnScope so that child components rendered here can read it
        // through layoutScopeLocal.
        CompositionLocalProvider(layoutScopeLocal provides this) {

            renderedChildren.forEach {
                DynamicComponent(it)
            }
        }
    }
}
