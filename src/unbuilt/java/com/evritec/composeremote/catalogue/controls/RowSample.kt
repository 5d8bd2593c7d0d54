/*
 * An interactive sample that lets the user edit a Row's modifier, child texts, horizontal
 * arrangement and vertical alignment, then previews the result. Each control writes one remembered
 * state value. Every recomposition rebuilds the Row description through buildRowMap and encodes it
 * to JSON with getDefaultJson. That string drives CataloguePreviewFromJson below a divider, so the
 * preview follows the controls.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.getDefaultJson
import kotlinx.serialization.encodeToString

@Composable
fun RowSample(modifier: Modifier = Modifier) {
    // Both child strings are reused across all six Text children, so one edit changes three
    // children at once.
    var childContent1 by remember { mutableStateOf("Child Content 1") }
    var childContent2 by remember { mutableStateOf("Child Content 2") }
    var horizontalArrangement by remember { mutableStateOf("Start") }
    var verticalAlignment by remember { mutableStateOf("Top") }
    // The toggle callback's argument is stored negated, so this flag always holds the inverse of
    // the expanded value passed to collapsedControl.
    var collapsed by remember { mutableStateOf(false) }
    // Starts empty, so the encoded Row has no "modifier" key until ModifierControl reports at
    // least one non-null entry.
    var modifierMap by remember { mutableStateOf(emptyMap<String, Any>()) }

    val rowMap = buildRowMap(modifierMap, childContent1, childContent2, horizontalArrangement, verticalAlignment)

    // rowMap is rebuilt on every recomposition, but maps compare by content, so encoding reruns
    // only when a key or value actually changes.
    val jsonString = remember(rowMap) {
        val json = getDefaultJson()
        json.encodeToString(rowMap)
    }

    // Padding comes before verticalScroll, so the 16.dp inset stays outside the scrolling area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        collapsedControl(
            label = "Modifier",
            expanded = !collapsed,
            onToggleCollapsed = { collapsed = !it }
        ) {
            // Each change replaces the whole modifier map rather than merging into it.
            ModifierControl { modifierMap = it.filterValues { v -> v != null } as Map<String, Any> }
        }

        TextControl(
            label = "Child 1",
            value = childContent1,
            onValueChange = { childContent1 = it }
        )

        TextControl(
            label = "Child 2",
            value = childContent2,
            onValueChange = { childContent2 = it }
        )

        // The typed text is passed through unchecked, so "Center" is sent as-is; clearing the
        // field removes the key instead.
        TextControl(
            label = "Horizontal Arrangement",
            value = horizontalArrangement,
            onValueChange = { horizontalArrangement = it }
        )

        TextControl(
            label = "Vertical Alignment",
            value = verticalAlignment,
            onValueChange = { verticalAlignment = it }
        )

        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))

        // Receives only the encoded string, so anything the map does not carry cannot reach the
        // preview.
        CataloguePreviewFromJson(
            jsonString = jsonString,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

// Builds the JSON-ready map describing the sample Row
private fun buildRowMap(
    modifierMap: Map<String, Any>,
    childContent1: String,
    childContent2: String,
    horizontalArrangement: String,
    verticalAlignment: String
): Map<String, Any> {
    return buildMap {
        // buildMap keeps insertion order, so the JSON always lists keys as type, modifier,
        // horizontalArrangement, verticalAlignment, children, skipping any omitted key.
        put("type", "Row")
        // An empty modifier map is left out instead of being sent as an empty object.
        if (modifierMap.isNotEmpty()) {
            put("modifier", modifierMap)
        }
        // Blank text drops the key entirely rather than sending an empty string, so the preview
        // falls back to its own defaults.
        if (horizontalArrangement.isNotEmpty()) put("horizontalArrangement", horizontalArrangement)
        if (verticalAlignment.isNotEmpty()) put("verticalAlignment", verticalAlignment)

        // Children as List<Map<String, Any>> - build explicit lists
        val children = listOf(
            buildMap {
                // Children alternate childContent1 and childContent2 three times, so the defaults
                // give "Child Content 1", "Child Content 2", and so on across six entries.
                put("type", "Text")
                put("content", childContent1)
            },
            buildMap {
                put("type", "Text")
                put("content", childContent2)
            },
            buildMap {
                put("type", "Text")
                put("content", childContent1)
            },
            buildMap {
                put("type", "Text")
                put("content", childContent2)
            },
            buildMap {
                put("type", "Text")
                put("content", childContent1)
            },
            buildMap {
                put("type", "Text")
                put("content", childContent2)
            }
        )
        // Unlike the arrangement keys, children are always sent, and empty child text stays as an
        // empty content string.
        put("children", children)
    }
}
