/*
 * Models the paywall screen as one of three states: loading, a server-driven layout with its price
 * text and its close and call-to-action callbacks, or a default state.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import com.evritec.composeremote.component.LayoutWithVariables

internal sealed interface PaywallViewState {
    object LoadingState : PaywallViewState
    data class PremiumJsonViewState(
        val layoutWithVariables: LayoutWithVariables,
        val priceText: String,
        val onCloseButtonClick: () -> Unit,
        val onCtaButtonClick: (Activity) -> Unit
    ) : PaywallViewState

    object DefaultState: PaywallViewState
}
