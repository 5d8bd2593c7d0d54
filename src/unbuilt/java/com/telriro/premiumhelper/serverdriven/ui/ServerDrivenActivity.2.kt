package com.telriro.premiumhelper.serverdriven.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telriro.premiumhelper.serverdriven.PremiumJsonView
import timber.log.Timber

@Composable
private fun ContentView(state: PaywallViewState) {
    when (state) {
        // Initial value of the state flow, shown until the first combined emission.
        PaywallViewState.DefaultState -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // The view model emits this state only when no layout is available, so the screen closes
        // instead of showing anything.
        PaywallViewState.LoadingState -> {
            val activity = LocalActivity.current
            // Keyed on the activity, so finish() runs once per activity instance rather than on
            // every recomposition.
            LaunchedEffect(activity) {
                if (activity != null) {
                    Timber.d("[SERVER_DRIVEN] No layout found for SDU, finishing")
                    activity.finish()
                }
            }
        }
        is PaywallViewState.PremiumJsonViewState -> {
            PremiumJsonView(
                layoutWithVariables = state.layoutWithVariables,
                priceText = state.priceText,
                onCloseButtonClick = state.onCloseButtonClick,
                onCtaButtonClick = state.onCtaButtonClick,
            )
        }
    }
}
