/*
 * Holds one shared decoration lambda shaped like a text-field decoration box. It places the given
 * inner text field in a centered Box that sizes to its content and draws a faint, rounded black
 * border around it.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private object FloatControlSingletons {
    /**
     * As an object property, this lambda is created once, and every caller gets the same instance.
     */
    val floatControlLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
        { innerTextField ->
            val modifier = Modifier
                .border(
                    1.dp,
                    Color.Black.copy(alpha = 0.1f),
                    RoundedCornerShape(8.dp)
                )
                .wrapContentSize()
                .padding(8.dp)
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                innerTextField()
            }
        }
}
