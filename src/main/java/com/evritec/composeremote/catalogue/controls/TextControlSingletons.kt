/*
 * Supplies one shared decoration lambda for a plain text field, created once in an object and
 * reused by each field that passes it.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TextControlSingletons {
    // Decoration box for the text field: a light border around the inner field.
    val content: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        Box(
            modifier = Modifier
                .border(1.dp, Color.Black.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Without wrapContentSize, the bordered box is stretched to any minimum size the field
            // is given; innerTextField is called exactly once, as BasicTextField expects.
            innerTextField()
        }
    }
}
