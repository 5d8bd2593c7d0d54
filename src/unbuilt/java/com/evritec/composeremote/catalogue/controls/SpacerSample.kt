/*
 * Shows one Spacer-editing sample screen, where edits to a modifier are applied to two Spacers and
 * the result is previewed from JSON. The modifier editor reports a map, which is stored in Compose
 * state. Each recomposition rebuilds a nested map tree from that state and encodes it to a JSON
 * string. The string is passed to the preview, so it shows the current modifier values.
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

// ---------------------------------------------------------------------------
// Spacer sample
// ---------------------------------------------------------------------------

/**
 * Sample screen for Spacer nodes. A ModifierControl edits the modifier of the
 * Spacers placed in a Column and in a Row; the resulting tree is rendered from JSON.
 */
@Composable
fun SpacerSample(modifier: Modifier = Modifier) {
    // Tracks whether the modifier editor is open; the control receives the inverse as collapsed,
    // and its toggle callback stores the negation of the value it is given.
    var modifierExpanded by remember { mutableStateOf(false) }
    // Starts empty, so before any edit both edited Spacers are emitted with no modifier key.
    var modifierState by remember { mutableStateOf<Map<String, Any>>(emptyMap()) }

    // The tree is rebuilt on every recomposition, but Map equality compares contents, so the JSON
    // below is re-encoded only when the tree's contents change.
    val tree = buildSpacerTree(modifierState)
    val jsonString = remember(tree) {
        getDefaultJson().encodeToString(tree)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        collapsableControl(
            title = "Modifier",
            collapsed = !modifierExpanded,
            onToggle = { modifierExpanded = !it },
            expandedContent = {
                ModifierControl(
                    onModifierUpdated = { modifierState = it.filterValues { v -> v != null } as Map<String, Any> },
                )
            },
        )

        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))

        CataloguePreviewFromJson(
            jsonString = jsonString,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Builds a tree with a Column holding an edited Spacer and a fixed-height Spacer,
 * and a Row holding another edited Spacer. The modifier is only added when not empty.
 */
private fun buildSpacerTree(modifierMap: Map<String, Any>): Map<String, Any> {
    // Both edited Spacers receive the same modifierMap, while the second Spacer in the Column
    // keeps a fixed height of 32 for comparison with the edited one.
    return mapOf(
        "type" to "Column",
        "children" to listOf(
            mapOf("type" to "Text", "content" to "Spacer in Column:"),
            mapOf("type" to "Text", "content" to "Text 1"),
            buildMap<String, Any> {
                put("type", "Spacer")
                // An empty map adds no key, so the node stays as just type Spacer instead of
                // carrying an empty modifier object.
                if (modifierMap.isNotEmpty()) {
                    put("modifier", modifierMap)
                }
            },
            mapOf("type" to "Text", "content" to "Text 2"),
            mapOf(
                "type" to "Spacer",
                "modifier" to mapOf(
                    "height" to 32,
                ),
            ),
            mapOf("type" to "Text", "content" to "Spacer in Row:"),
            mapOf(
                "type" to "Row",
                "children" to listOf(
                    mapOf("type" to "Text", "content" to "Left Text"),
                    buildMap<String, Any> {
                        put("type", "Spacer")
                        if (modifierMap.isNotEmpty()) {
                            put("modifier", modifierMap)
                        }
                    },
                    mapOf("type" to "Text", "content" to "Right Text"),
                ),
            ),
        ),
    )
}
