/*
 * Renders an editor for a Box layout. Its controls write to remembered state, and that state is
 * rebuilt into a map tree on each recomposition. The tree is then encoded to JSON and passed to a
 * preview below a divider.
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
import app.layout.defaultJson
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

@Composable
fun BoxSample(modifier: Modifier = Modifier) {
    var childText by remember { mutableStateOf("Child Content 1") }
    var contentAlignment by remember { mutableStateOf("Center") }
    var flag by remember { mutableStateOf(false) }
    // This starts empty, so the first tree has no modifier key.
    var modifierMap by remember { mutableStateOf<Map<String, Any>>(emptyMap()) }

    val tree = buildBoxTree(modifierMap, childText, contentAlignment)
    // Maps compare by content, so encoding runs again only when the tree's entries change.
    val json = remember(tree) {
        // Values use the Any serializer found in defaultJson's serializers module, so encoding
        // nested maps and lists depends on what that module registers.
        defaultJson.encodeToString(
            MapSerializer(
                String.serializer(),
                defaultJson.serializersModule.serializer<Any>()
            ),
            tree
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // flag stores the inverse of the value sent and reported back, so the control first
        // receives true.
        collapsableControl("Modifier", !flag, onToggle = { flag = !it }) {
            // Null values are dropped before storing, so the map fits Map<String, Any>.
            ModifierControl(onModifierUpdated = { modifierMap = it.filterValues { v -> v != null } as Map<String, Any> })
        }

        TextControl("Child", childText, onTextChange = { childText = it })

        TextControl(
            "Content Alignment",
            contentAlignment,
            onTextChange = { contentAlignment = it }
        )

        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp))

        CataloguePreviewFromJson(json, Modifier.fillMaxWidth())
    }
}

private fun buildBoxTree(
    modifierMap: Map<String, Any>,
    childText: String,
    contentAlignment: String
): Map<String, Any> {
    // The Box always gets exactly one Text child.
    val children = listOf(mapOf("type" to "Text", "content" to childText))
    return buildMap {
        put("type", "Box")
        // Empty inputs leave their keys out. With default state the tree is {type: Box,
        // contentAlignment: Center, children: [Text]}.
        if (modifierMap.isNotEmpty()) put("modifier", modifierMap)
        if (contentAlignment.isNotEmpty()) put("contentAlignment", contentAlignment)
        put("children", children)
    }
}
