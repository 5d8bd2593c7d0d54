/*
 * Renders a labelled integer input that keeps its own edit text and reports parsed numbers to the
 * caller. Each edit is stored as text first and then parsed with toIntOrNull. The result decides
 * whether the callback fires and whether an error line appears under the row. The text is seeded
 * from value only on first composition, so a later value argument does not replace what is shown.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
public fun IntControl(
    label: String,
    value: Int? = null,
    onValueChange: (Int?) -> Unit,
    modifier: Modifier = Modifier
) {
    var textState by remember { mutableStateOf(value?.toString().orEmpty()) }
    // True only while the field holds non-empty text that does not parse as an Int.
    var isInvalidState by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Display the label
            Text(
                text = "$label:",
                modifier = Modifier.padding(end = 8.dp)
            )

            // Number input field for integer values
            BasicTextField(
                value = textState,
                onValueChange = {
                    val integer = it.toIntOrNull()
                    textState = it

                    if (integer != null) {
                        isInvalidState = false
                        onValueChange(integer)
                    } else {
                        // Text that fails to parse flags an error, as with "12a", "-" or a number
                        // beyond the Int range. Empty text does not flag one.
                        isInvalidState = it.isNotEmpty()
                        // Invalid non-empty text sends no callback, so the caller keeps the last
                        // valid number. Clearing the field reports null instead.
                        if (it.isEmpty()) {
                            onValueChange(null)
                        }
                    }
                },
                modifier = Modifier.width(56.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                decorationBox = { innerTextField -> innerTextField() }
            )
        }

        // The error message sits in the column below the label and field row.
        if (isInvalidState) {
            Text(
                text = "Please enter a valid number",
                color = Color.Red,
            )
        }
    }
}
