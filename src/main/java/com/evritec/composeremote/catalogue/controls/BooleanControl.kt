/*
 * Shows a labelled checkbox whose checked state is held in local state and passed to the caller on
 * every change, whether the user taps the row or the box itself.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.composeunstyled.Text

@Composable
fun BooleanControl(
    label: String,
    initial: Boolean = false,
    onValueChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is seeded from initial only on first composition; remember has no key, so a later
    // change to initial does not reset the box.
    val checked = remember { mutableStateOf(initial) }

    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .clickable {
                // The value flips first and is then reported, so the callback gets the new value:
                // false becomes true and onValueChange(true) runs.
                checked.value = !checked.value
                onValueChange(checked.value)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$label:",
            modifier = Modifier.padding(end = 8.dp)
        )
        Checkbox(
            checked = checked.value,
            onCheckedChange = { value ->
                checked.value = value
                onValueChange(value)
            }
        )
    }
}
