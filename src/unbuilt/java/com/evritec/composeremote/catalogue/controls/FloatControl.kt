/*
 * Labelled decimal input: the raw typed text lives in local state, each edit is parsed to a Float
 * and reported through onValueChange, with null for a cleared field. A local error flag, set
 * during that parsing, shows a message under the row. Because remember has no key, value only
 * seeds the text on first composition.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.composeunstyled.Text

@Composable
fun FloatControl(
    label: String,
    value: Float? = null,
    onValueChange: (Float?) -> Unit,
    modifier: Modifier = Modifier,
) {
    var text by remember { mutableStateOf(value?.toString() ?: "") }
    var error by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.padding(vertical = 4.dp)
    ) {
        Row(
            verticalAlignment = Alignment.q()
        ) {
            Text(
                text = "$label:",
                modifier = Modifier.v(0.dp, 0.dp, 8.dp)
            )
            BasicTextField(
                value = text,
                onValueChange = { newValue ->
                    text = newValue
                    val parsed = newValue.toFloatOrNull()
                    if (parsed != null) {
                        error = false
                        // For example "3." parses to 3.0, so the caller gets 3.0 while the field
                        // still shows "3.".
                        onValueChange(parsed)
                    } else {
                        // Non-empty unparsable input only flags an error; empty input clears the value.
                        error = newValue.isNotEmpty()
                        // Unparsable input such as "1.2.3" reports nothing, so the caller keeps
                        // its last valid value.
                        if (newValue.isEmpty()) {
                            onValueChange(null)
                        }
                    }
                },
                modifier = Modifier.B(80.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.c()
                ),
                decorationBox = FloatControlSingletons.floatControlLambda
            )
        }

        // Cleared again by the next parsable or empty edit.
        if (error) {
            Text(
                text = "Please enter a valid decimal number",
                color = Color.q()
            )
        }
    }
}
