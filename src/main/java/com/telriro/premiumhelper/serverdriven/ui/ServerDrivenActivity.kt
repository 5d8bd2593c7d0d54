/*
 * Hosts the server-driven paywall as a Compose screen: onCreate gets the view model, attaches a
 * premium UI delegate to it, and renders each PaywallViewState the view model emits. The default
 * state shows a spinner, the loading state finishes the activity, and the JSON state draws the
 * layout with its price text and button callbacks. Fullscreen mode is reapplied from a
 * configuration flag on every window focus change.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telriro.ads.fullscreen.interstitial.InterstitialMarker
import com.telriro.premium.delegate.PremiumUiDelegate
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.serverdriven.PremiumJsonView
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.SystemUiUtils.setFullscreen
import timber.log.Timber

internal class ServerDrivenActivity : AppCompatActivity(), RelaunchCoordinator.Listener, InterstitialMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // The factory is rebuilt on each recomposition, but viewModel() returns the instance
            // already stored for this activity, so only the first factory creates it.
            val factory = ServerDrivenViewModel.createFactory(application)
            val viewModel: ServerDrivenViewModel = viewModel(factory = factory)
            // Remembered, since each delegate adds its own lifecycle observer and collectors.
            remember(viewModel) {
                PremiumUiDelegate(this@ServerDrivenActivity, viewModel.premiumDelegate, PremiumUiDelegate.PremiumRenderer.createNoOp())
            }
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            ServerDrivenActivityContent(uiState)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Read again on every focus change rather than cached, so the current configuration value
        // applies each time.
        val isSystemBarUpdateRequired: Boolean =
            PremiumHelper.getInstance().configuration.get(ConfigKeys.PH_IS_PAYWALL_FULLSCREEN)
        // Passes false whenever focus is lost, so the fullscreen request is made only while the
        // window is focused and the flag is set.
        setFullscreen(this, hasFocus && isSystemBarUpdateRequired)
    }

}

@Composable
private fun ServerDrivenActivityContent(state: PaywallViewState) {
    when (state) {
        PaywallViewState.DefaultState -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        PaywallViewState.LoadingState -> {
            // Inside setContent the context is the activity itself.
            val activity = LocalContext.current as? Activity
            // Keyed on the activity so finish() runs once on entering this state instead of on
            // every recomposition; a null cast skips it.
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
