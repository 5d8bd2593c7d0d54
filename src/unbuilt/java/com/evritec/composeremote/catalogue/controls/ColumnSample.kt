/*
 * Builds an interactive sample of a Column. The controls edit a modifier map and two strings, and
 * these become a map tree. The tree is encoded to JSON and rendered by CataloguePreviewFromJson
 * below a divider. Each edit writes a state value, which triggers recomposition and rebuilds the
 * tree; since the tree is the remember key, the JSON is encoded again.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.getDefaultJson
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

@Composable
fun ColumnSample(modifier: Modifier = Modifier) {
    val labelText = remember { mutableStateOf("Child Content 1") }
    val childText = remember { mutableStateOf("Child Content 2") }
    val isCollapsed = remember { mutableStateOf(false) }
    // Holds the latest modifier settings with null entries removed, and stays empty until
    // ModifierControl reports a value.
    val modTree = remember { mutableStateOf<Map<String, Any>>(emptyMap()) }

    // Build JSON tree
    val tree = buildTree(
        modifier = modTree.value,
        label = labelText.value,
        child = childText.value
    )
    // The key is compared by equality, and maps and lists compare by content, so a rebuild that
    // yields the same tree reuses the cached string.
    val json = remember(tree) {
        val jsonConfig = getDefaultJson()
        // Each value is encoded with the serializer that the configured module provides for Any.
        jsonConfig.encodeToString(
            MapSerializer(String.serializer(), jsonConfig.serializersModule.serializer<Any>()),
            tree
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The expanded flag is the inverse of isCollapsed, so the section starts open, and the
        // callback stores the inverse back. The map from ModifierControl has its null values
        // filtered out before it is stored in modTree.
        collapsableControl(
            label = "Modifier",
            expanded = !isCollapsed.value,
            onExpandedChange = { isCollapsed.value = !it },
            content = {
                ModifierControl(onModifierUpdated = { modTree.value = it.filterValues { v -> v != null } as Map<String, Any> })
            }
        )

        TextControl(
            label = "Child 1",
            value = labelText.value,
            onValueChange = { labelText.value = it }
        )

        TextControl(
            label = "Child 2",
            value = childText.value,
            onValueChange = { childText.value = it }
        )

        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))

        CataloguePreviewFromJson(
            jsonString = json,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The result always has type Column and twelve Text children, alternating label and child, six of
 * each.
 */
private fun buildTree(
    modifier: Map<String, Any>,
    label: String,
    child: String
): Map<String, Any> = buildMap {
    put("type", "Column")
    // An empty modifier map is left out rather than written as an empty object.
    if (modifier.isNotEmpty()) {
        put("modifier", modifier)
    }
    put("children", listOf(
        mapOf("type" to "Text", "content" to label),
        mapOf("type" to "Text", "content" to child),
        mapOf("type" to "Text", "content" to label),
        mapOf("type" to "Text", "content" to child),
        mapOf("type" to "Text", "content" to label),
        mapOf("type" to "Text", "content" to child),
        mapOf("type" to "Text", "content" to label),
        mapOf("type" to "Text", "content" to child),
        mapOf("type" to "Text", "content" to label),
        mapOf("type" to "Text", "content" to child),
        mapOf("type" to "Text", "content" to label),
        mapOf("type" to "Text", "content" to child)
    ))
}
