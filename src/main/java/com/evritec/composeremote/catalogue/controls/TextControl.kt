/*
 * Renders a labelled text input whose text is held locally and passed to the caller on every edit.
 * The local state is seeded from text on first composition only, so later changes to that argument
 * do not change what the field shows. No parsing or validation is done, and any string, including
 * an empty one, is passed through unchanged.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.composeunstyled.Text

@Composable
public fun TextControl(
    label: String,
    text: String = "",
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    var textState by remember { mutableStateOf(text) }

    Column(
        modifier = modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row fills the available width, so the label keeps a fixed 150 dp and the field,
        // through fillMaxWidth, takes the rest. The decoration box draws only the bare field, with
        // no border or placeholder.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Display the label
            Text(
                text = "$label:",
                modifier = Modifier
                    .width(150.dp)
                    .padding(end = 8.dp)
            )

            // Input text field for entering the string value
            BasicTextField(
                value = textState,
                onValueChange = {
                    textState = it
                    onValueChange(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                decorationBox = { innerTextField -> innerTextField() }
            )

        }
    }
}
