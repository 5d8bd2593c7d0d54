/*
 * Shows a preview screen that switches between a layout decoded from a JSON string and a component
 * catalogue. AppPreview holds the chosen mode in remembered state, gives the radio group that
 * mode's string from modeName, and turns the group's chosen string back into a mode through
 * PreviewMode.factory. JsonPreview decodes the string once per distinct input and passes the
 * result, with any variables, to DynamicLayoutWithVariables. The private RadioButton draws each
 * option as a shadowed circle with an inner dot and a one-line label.
 */
package com.evritec.composeremote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melvaro.RadioButton
import com.melvaro.RadioGroup
import com.composeunstyled.Text
import com.evritec.composeremote.catalogue.ComponentCatalogueScreen
import com.evritec.composeremote.component.DynamicLayoutWithVariables
import com.evritec.composeremote.component.LayoutWithVariables
import serialization.json

@Composable
fun AppPreview(jsonString: String) {
    // Starts in JSON mode; remember keeps the choice across recompositions but resets it if
    // AppPreview leaves composition.
    var mode by remember { mutableStateOf<PreviewMode>(PreviewMode.JsonPreview) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // The group compares string values, so each button's text must be one of the strings
        // modeName returns; a selection then goes back through PreviewMode.factory to become the
        // new mode.
        RadioGroup(
            value = mode.modeName(),
            onValueChange = {
                mode = PreviewMode.factory(it)
            },
            contentDescription = "Select preview mode",
            content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text("Select preview mode:")
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Resolves to the private RadioButton below, whose named parameters text,
                        // selected and label match this call.
                        RadioButton(
                            text = PreviewMode.JsonPreview.modeName(),
                            selected = mode == PreviewMode.JsonPreview,
                            label = "Json preview"
                        )
                        RadioButton(
                            text = PreviewMode.CataloguePreview.modeName(),
                            selected = mode == PreviewMode.CataloguePreview,
                            label = "Catalogue preview"
                        )
                    }
                }
            }
        )

        // The lambda branches on the animated target state rather than on mode, so content that is
        // fading out keeps showing the mode it belonged to.
        androidx.compose.animation.AnimatedContent(targetState = mode) {
            when (it) {
                PreviewMode.CataloguePreview -> {
                    ComponentCatalogueScreen()
                }

                is PreviewMode.JsonPreview -> {
                    JsonPreview(jsonString = jsonString)
                }
            }
        }
    }
}

@Composable
fun JsonPreview(
    jsonString: String,
    variables: Map<String, Any> = emptyMap(),
    modifier: Modifier = Modifier
) {
    // Keyed on jsonString, so decoding reruns only when the string changes. Any Throwable is
    // printed and replaced by a LayoutWithVariables with an empty layout map, so bad JSON does not
    // throw out of composition.
    val layoutData = remember(jsonString) {
        try {
            json.decodeFromString<LayoutWithVariables>(jsonString)
        } catch (e: Throwable) {
            println("error: ${e.message}")
            LayoutWithVariables(layout = emptyMap())
        }
    }

    // Variables are not part of the remember key above, so changing them re-renders without
    // decoding again.
    DynamicLayoutWithVariables(
        layoutData = layoutData,
        variables = variables,
        modifier = modifier
    )
}

/**
 * Passes text on as the option's value; selected only changes the drawing, filling the outer
 * circle and setting the inner dot's alpha to 1 or 0, so the dot keeps its space either way.
 */
@Composable
private fun RadioButton(
    text: String,
    selected: Boolean,
    label: String = "Json preview"
) {
    RadioButton(
        value = text,
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .shadow(4.dp, CircleShape)
                    .clip(CircleShape)
                    .background(if (selected) Color(0xFFB23A48) else Color.White),
                contentAlignment = Alignment.Center
            ) {
                // Inner dot, only visible when selected
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .alpha(if (selected) 1f else 0f)
                        .background(Color.White)
                )
            }
            Spacer(Modifier.width(16.dp))
            Text(label, maxLines = 1)
        }
    )
}

/**
 * These strings are the values the radio group compares, so switching modes works only if
 * PreviewMode.factory maps each one back to the same mode.
 */
fun PreviewMode.modeName(): String = when (this) {
    PreviewMode.JsonPreview -> "json"
    PreviewMode.CataloguePreview -> "catalogue"
}
