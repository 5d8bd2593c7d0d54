/*
 * Provides an interactive editor for a "Text" component that shows the component's JSON
 * description as it is edited. Each property is held as a remembered string, and every edit
 * recomposes the function. On each recomposition, buildTextComponent turns the current strings and
 * the modifier map into a map, and that map is encoded with getDefaultJson for JsonPreview. The
 * modifier map arrives wholesale through ModifierControl's callback.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.getDefaultJson
import kotlinx.serialization.encodeToString

@Composable
fun TextSample(modifier: Modifier = Modifier) {
    // Properties stay as raw typed strings; conversion to numbers happens only in
    // buildTextComponent.
    var content by remember { mutableStateOf("Sample Text") }
    var color by remember { mutableStateOf("#000000") }
    var fontSize by remember { mutableStateOf("16") }
    var fontWeight by remember { mutableStateOf("normal") }
    var fontStyle by remember { mutableStateOf("normal") }
    var textAlign by remember { mutableStateOf("left") }
    var textDecoration by remember { mutableStateOf("none") }
    // An empty string keeps "maxLines" out of the output until the user types a number.
    var maxLines by remember { mutableStateOf("") }
    var modifierCollapsed by remember { mutableStateOf(true) }
    var propertiesCollapsed by remember { mutableStateOf(true) }
    // An empty map leaves out the "modifier" key entirely.
    var modifierMap by remember { mutableStateOf(emptyMap<String, Any>()) }

    // Rebuilt on every recomposition, but Kotlin maps compare by content, so an unchanged
    // description keeps the remembered JSON.
    val componentMap = buildTextComponent(
        modifierMap,
        content,
        color,
        fontSize,
        fontWeight,
        fontStyle,
        textAlign,
        textDecoration,
        maxLines
    )
    // Re-encode only when the component description changes
    val json = remember(componentMap) { getDefaultJson().encodeToString(componentMap) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The section receives an expanded flag, so the flag is the negated collapsed state, and
        // the callback negates it back when storing.
        CollapsibleSection("Modifier", !modifierCollapsed, { modifierCollapsed = !it }) {
            ModifierControl { modifierMap = it }
        }

        CollapsibleSection("Text Properties", !propertiesCollapsed, { propertiesCollapsed = !it }) {
            PropertyInput("Color", color, { color = it })
            PropertyInput("Font Size", fontSize, { fontSize = it })
            PropertyInput("Font Weight", fontWeight, { fontWeight = it })
            PropertyInput("Font Style", fontStyle, { fontStyle = it })
            PropertyInput("Text Align", textAlign, { textAlign = it })
            PropertyInput("Text Decoration", textDecoration, { textDecoration = it })
            PropertyInput("Max Lines", maxLines, { maxLines = it })
        }

        // Content sits outside both sections, so it stays visible while they are collapsed.
        PropertyInput("Content", content, { content = it })

        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))

        JsonPreview(json, Modifier.fillMaxWidth())
    }
}

// Builds the "Text" component description, leaving out empty values and unparsable numbers
private fun buildTextComponent(
    modifier: Map<String, Any>,
    content: String,
    color: String,
    fontSize: String,
    fontWeight: String,
    fontStyle: String,
    textAlign: String,
    textDecoration: String,
    maxLines: String
): Map<String, Any> = buildMap {
    // "type" is always written, so clearing every field still yields a map holding only "type":
    // "Text".
    put("type", "Text")
    if (modifier.isNotEmpty()) {
        put("modifier", modifier)
    }
    if (content.isNotEmpty()) {
        put("content", content)
    }
    // Strings are passed through verbatim with no format check, so "red" is stored as is.
    if (color.isNotEmpty()) {
        put("color", color)
    }
    if (fontSize.isNotEmpty()) {
        // "16" becomes the Int 16, while "16px" or "1.5" parse to null and the key is silently
        // dropped.
        fontSize.toIntOrNull()?.let { put("fontSize", it) }
    }
    if (fontWeight.isNotEmpty()) {
        put("fontWeight", fontWeight)
    }
    if (fontStyle.isNotEmpty()) {
        put("fontStyle", fontStyle)
    }
    if (textAlign.isNotEmpty()) {
        put("textAlign", textAlign)
    }
    if (textDecoration.isNotEmpty()) {
        put("textDecoration", textDecoration)
    }
    if (maxLines.isNotEmpty()) {
        // Parsed like fontSize, so "3" is stored as 3 and "three" is omitted.
        maxLines.toIntOrNull()?.let { put("maxLines", it) }
    }
}
