/*
 * Provides an interactive catalogue sample for the remote Image component. Text fields and a
 * modifier editor update remembered state, and each recomposition rebuilds the component map. That
 * map is encoded to JSON and passed to CataloguePreviewFromJson, so edits refresh the preview
 * directly below the controls.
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
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer
import serialization.getDefaultJson

@Composable
fun ImageSample(modifier: Modifier = Modifier) {
    // These starting values make the first preview show an image with Fit scaling before any edit.
    var sourceUrl by remember { mutableStateOf("https://picsum.photos/300/200") }
    var contentDescription by remember { mutableStateOf("Sample image") }
    var contentScale by remember { mutableStateOf("Fit") }
    var expanded by remember { mutableStateOf(false) }
    // This starts empty, so the "modifier" key stays absent until ModifierControl reports a value.
    var modifierJson by remember { mutableStateOf<Map<String, Any>>(emptyMap()) }
    val imageMap = buildImageMap(modifierJson, sourceUrl, contentDescription, contentScale)
    // The map is rebuilt on every recomposition, but keying remember on it means JSON is
    // re-encoded only when its contents compare unequal.
    val imageJson = remember(imageMap) {
        val json = getDefaultJson()
        json.encodeToString(MapSerializer(String.serializer(), json.serializersModule.serializer<Any>()), imageMap)
    }
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The control takes a collapsed flag, so expanded is inverted going in and again in the
        // callback.
        collapsableControl("Modifier", !expanded, { expanded = !it }) {
            // Null entries are filtered out first, so the unchecked cast yields a map with only
            // non-null values.
            ModifierControl( onModifierUpdated = { modifierJson = it.filterValues { v -> v != null } as Map<String, Any> })
        }
        TextControl("Source URL", sourceUrl, { sourceUrl = it })
        TextControl("Content Description", contentDescription, { contentDescription = it })
        TextControl("Content Scale", contentScale, { contentScale = it })
        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp))
        CataloguePreviewFromJson(imageJson, Modifier.fillMaxWidth())
    }
}

// Builds the Image component description; empty values are left out.
private fun buildImageMap(
    modifierMap: Map<String, Any>,
    src: String,
    contentDescription: String,
    contentScale: String
): Map<String, Any> {
    return buildMap {
        put("type", "Image")
        if (modifierMap.isNotEmpty()) {
            put("modifier", modifierMap)
        }
        // Empty fields are omitted, so clearing Content Scale drops the "contentScale" key rather
        // than sending "".
        if (src.isNotEmpty()) put("src", src)
        if (contentDescription.isNotEmpty()) put("contentDescription", contentDescription)
        if (contentScale.isNotEmpty()) put("contentScale", contentScale)
    }
}
