/*
 * Builds a browsable catalogue of component samples sorted into groups, plus a screen that
 * switches between that catalogue and one chosen sample. componentGroups supplies fixed group and
 * item data. ComponentCatalogue lists a title entry and then one expandable ComponentGroupItem per
 * group, and each ComponentItemRow passes its item's sample content up through the onSampleClick
 * callback. ComponentCatalogueScreen keeps the chosen content and title in state. While a sample
 * is set, it replaces the list with a top bar and that sample, and the back button clears both to
 * return to the list.
 */
package com.evritec.composeremote.catalogue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composeunstyled.Text

@Composable
private fun ComponentGroupItem(group: ComponentGroup, onSampleClick: (@Composable () -> Unit) -> Unit) {
    // Each group has its own expanded flag, which starts collapsed. It is held with remember, not
    // saved, so it resets whenever the group leaves composition, for example while a sample is
    // shown instead of the catalogue.
    var expanded by remember { mutableStateOf(false) }

    Surface(modifier = Modifier.fillMaxWidth(), elevation = 4.dp) {
        Column {
            // The click area is the whole header row, not just the arrow, so tapping anywhere in
            // it toggles the flag.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable { expanded = !expanded }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = group.groupName, fontSize = 18.sp, fontWeight = FontWeight.Bold)

                Text(text = if (expanded) "▲" else "▼", fontSize = 16.sp)
            }

            if (expanded) {
                // An expanded group with an empty itemList shows a dimmed placeholder at 60% of
                // onSurface alpha instead of showing nothing.
                if (group.itemList.isEmpty()) {
                    Text(
                        text = "No samples available",
                        modifier = Modifier.padding(16.dp),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                    )
                } else {
                    group.itemList.forEach { item ->
                        ComponentItemRow(item, onSampleClick)
                    }
                }
            }
        }
    }
}

@Composable
private fun ComponentItemRow(item: ComponentItem, onSampleClick: (@Composable () -> Unit) -> Unit) {
    // A tap passes the item's sampleContent lambda itself to the callback, so the receiver gets
    // only the content and no title.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable { onSampleClick(item.sampleContent) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.title,
            modifier = Modifier.padding(start = 16.dp),
            fontSize = 16.sp
        )
    }
}

/**
 * Each call builds new group and item objects, so ComponentCatalogue wraps the call in remember to
 * keep one list across recompositions.
 */
private fun componentGroups(): List<ComponentGroup> =
    listOf(
        ComponentGroup(
            "Layouts",
            listOf(
                ComponentItem("Column") { columnSample() },
                ComponentItem("Row") { rowSample() },
                ComponentItem("Box") { boxSample() },
                ComponentItem("Spacer") { spacerSample() },
            )
        ),
        ComponentGroup(
            "Images",
            listOf(
                ComponentItem("Image") { imageSample() },
            )
        ),
        ComponentGroup(
            "Text",
            listOf(ComponentItem("Text") { textSample() })
        ),
        ComponentGroup(
            "Buttons",
            listOf(
                ComponentItem("Button") { buttonSample() }
            )
        )
    )

@Composable
fun ComponentCatalogue(onSampleSelected: (@Composable () -> Unit) -> Unit = {}) {
    val groups = remember { componentGroups() }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title sample is the first lazy item, ahead of every group.
        item { titleSample() }

        items(groups) { group ->
            ComponentGroupItem(group, onSampleSelected)
        }
    }
}

@Composable
fun ComponentCatalogueScreen() {
    // Both values are null while the catalogue is shown; a non-null sampleContent selects the
    // sample branch below.
    var sampleContent by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    var title by remember { mutableStateOf<String?>(null) }

    if (sampleContent != null) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            TopAppBar(
                title = { Text(title ?: "Component") },
                navigationIcon = {
                    IconButton(onClick = {
                        sampleContent = null
                        title = null
                    }) { backArrowSample() }
                },
            )

            // sampleContent is a delegated var, so it can't be smart-cast; the safe call reads it
            // again before invoking it.
            sampleContent?.invoke()
        }
    } else {
        // The callback stores the content first. It then searches a freshly built componentGroups
        // list for that same content instance and uses "Component" as the title when nothing
        // matches.
        ComponentCatalogue(onSampleSelected = { sample ->
            sampleContent = sample
            // The selected sample is matched by identity to find its title
            title = componentGroups().flatMap { it.itemList }.firstOrNull { it.sampleContent === sample }?.title ?: "Component"
        })
    }
}
