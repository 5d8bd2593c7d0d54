/*
 * Renders fixed-text labels for a background editor and exposes them as RowScope lambdas, stored
 * once on the object, for use as row slot content.
 */
package com.evritec.composeremote.catalogue.controls

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.composeunstyled.Text

private object BackgroundEditorComposables {

    @Composable
    private fun RowScope.closeButton() {
        Text("X")
    }

    @Composable
    private fun RowScope.addGradientStopButton() {
        Text("Add Gradient Stop")
    }

    /**
     * The RowScope receiver limits these lambdas to row content.
     */
    val closeButtonLambda: @Composable RowScope.() -> Unit = { closeButton() }
    val addGradientStopLambda: @Composable RowScope.() -> Unit = { addGradientStopButton() }
}
