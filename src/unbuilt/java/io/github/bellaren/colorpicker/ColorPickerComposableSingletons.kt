/*
 * Holds one shared composable lambda that renders the fixed label Select in a row.
 */
package io.github.bellaren.colorpicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.composeunstyled.Text

object ColorPickerComposableSingletons {
    val selectLabel: @Composable (RowScope.() -> Unit) = {
        Text("Select")
    }
}
