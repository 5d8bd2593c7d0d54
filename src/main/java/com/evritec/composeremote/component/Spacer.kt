/*
 * Draws an empty Spacer whose modifier is built from the component map on top of the caller's
 * modifier.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun renderSpacer(componentMap: Map<String, Any>, modifier: Modifier = Modifier) {
    val spacerModifier = modifier.mapModifier(componentMap)
    Spacer(modifier = spacerModifier)
}
