/*
 * Provides the parts of a color field and its buttons as composables, each exposed through a
 * lambda field so one instance is reused as slot content. The decoration lambda takes the inner
 * text field from its caller and wraps it in a bordered box.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composeunstyled.Text

private object ColorControlComposables {

    // Wraps the text field in a thin rounded border with inner padding
    @Composable
    private fun colorFieldDecoration(innerTextField: @Composable () -> Unit) {
        // The border comes before the padding, so the 8dp inset falls inside the border and the
        // field text never touches it.
        Box(
            modifier = Modifier
                .border(1.dp, Color.Black.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .wrapContentSize()
                .padding(8.dp)
        ) {
            innerTextField()
        }
    }

    @Composable
    private fun selectColorLabel() {
        Text("Select Color")
    }

    @Composable
    private fun RowScope.doneButton() {
        Text("Done")
    }

    val textFieldDecorationLambda: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        colorFieldDecoration(innerTextField)
    }

    val selectColorLabelLambda: @Composable () -> Unit = { selectColorLabel() }

    val doneButtonLambda: @Composable RowScope.() -> Unit = { doneButton() }
}
