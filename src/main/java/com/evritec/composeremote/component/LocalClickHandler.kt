/*
 * Passes a click callback keyed by a string id down the composition tree, falling back to printing
 * the id when no handler is provided above.
 */
package com.evritec.composeremote.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider

val LocalClickHandler =
    compositionLocalOf<(String) -> Unit> {
        { clickId -> println("Default click handler: $clickId") }
    }

@Composable
fun ProvideClickHandler(clickHandler: (String) -> Unit, content: @Composable () -> Unit) {
    // Only composables inside content read clickHandler; code outside keeps the default.
    CompositionLocalProvider(LocalClickHandler provides clickHandler) {
        content()
    }
}
