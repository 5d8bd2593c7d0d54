/*
 * Renders a component tree described by a string-keyed map. DynamicLayoutWithVariables installs
 * the layout's variables, themes, preview values and a dark-theme flag, then passes the layout map
 * to DynamicComponent. DynamicComponent merges in the global variables, resolves the "type" entry,
 * possibly through a "{name}" variable reference, and calls the matching component composable.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.layout.LayoutVariables
import app.layout.getLocalsCompositionLocal
import app.layout.getVariableValue
import com.evritec.composeremote.component.features.FeaturesTable

@Composable
fun DynamicComponent(
    map: Map<String, Any>,
    modifier: Modifier = Modifier,
) {
    val globalVariables = getLocalsCompositionLocal().current
    // Global variables replace same-named entries of the map, since the right operand of + wins on
    // duplicate keys.
    val layoutMap = map + globalVariables

    // A missing "type" entry falls back to an empty string
    var rawType: Any? = runCatching { layoutMap["type"] }
        .onFailure { println("Error: ${it.message} - type") }
        .getOrNull()
    // An absent key gives an empty type, which matches no branch below and renders nothing.
    if (rawType == null && !layoutMap.containsKey("type")) {
        rawType = ""
    }

    // A type written as "{name}" is looked up in the layout's variables
    val typeText = if (rawType is String && rawType.startsWith("{") && rawType.endsWith("}")) {
        // Strips the braces, e.g. "{cardType}" becomes "cardType".
        val variableName = rawType.substring(1, rawType.lastIndex)
        // Names containing "#" go through resolveNestedVariable; either way a non-String result
        // becomes an empty type.
        val resolved = if (variableName.contains("#")) {
            resolveNestedVariable((layoutMap["variables"] as? Map<String, Any?>) ?: emptyMap(), variableName)
        } else {
            getVariableValue(
                (layoutMap["variables"] as? Map<String, Any?>) ?: emptyMap(),
                variableName
            )
        }
        (resolved as? String) ?: ""
    } else {
        (rawType as? String) ?: ""
    }

    val type = withVariables(typeText, layoutMap, "type".startsWith("gradient")) as String

    // Any unknown type, including the empty string, renders nothing.
    when (type) {
        "HorizontalPager" -> HorizontalPager(layoutMap, modifier)
        "Row" -> Row(layoutMap, modifier)
        "Column" -> Column(layoutMap, modifier)
        "Box" -> Box(layoutMap, modifier)
        "GradientBox" -> SimpleGradientBox(layoutMap, modifier)
        "Text" -> Text(layoutMap, modifier)
        "Button" -> Button(layoutMap, modifier)
        "Image" -> Image(layoutMap, modifier)
        "Spacer" -> renderSpacer(layoutMap, modifier)
        "FeaturesTable" -> FeaturesTable(layoutMap, modifier)
        else -> {}
    }
}

@Composable
fun DynamicLayoutWithVariables(
    layoutWithVariables: LayoutWithVariables,
    previewVariables: Map<String, Any> = emptyMap(),
    modifier: Modifier = Modifier,
    onVariableChange: (String) -> Unit = {}
) {
    // Later maps win on duplicate keys: preview values override themes, which override layout
    // variables.
    LayoutVariables.setVariables(layoutWithVariables.variablesMap + layoutWithVariables.themesMap + previewVariables) {
        // A dark-theme value already provided by an enclosing layout wins; otherwise the system
        // setting is used.
        val isDarkTheme = LocalLayoutDarkTheme.current ?: isSystemInDarkTheme()
        CompositionLocalProvider(LocalLayoutDarkTheme provides isDarkTheme) {
            val globalVariables = getLocalsCompositionLocal().current
            DynamicComponent(
                map = layoutWithVariables.layoutMap + globalVariables,
                modifier = modifier
            )
        }
    }
}
