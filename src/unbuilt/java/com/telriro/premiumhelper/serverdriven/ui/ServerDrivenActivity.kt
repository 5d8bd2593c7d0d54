package com.telriro.premiumhelper.serverdriven.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telriro.ads.fullscreen.interstitial.InterstitialMarker
import com.telriro.premium.delegate.PremiumUiDelegate
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.setFullscreen

internal class ServerDrivenActivity : AppCompatActivity(), RelaunchCoordinator.Listener, InterstitialMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // The factory is built on every composition, but viewModel() returns the existing
            // instance on recomposition and configuration change, so it only matters the first
            // time.
            val factory = ServerDrivenViewModel.createFactory(application)
            val viewModel: ServerDrivenViewModel = viewModel(factory = factory)
            PremiumUiDelegate(this@ServerDrivenActivity, viewModel.premiumDelegate, PremiumUiDelegate.Config.createDefault())
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            ServerDrivenActivityContent(uiState)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Read on every focus change, so a changed configuration value takes effect the next time
        // focus changes.
        val isSystemBarUpdateRequired: Boolean =
            PremiumHelper.getInstance().configuration.get(ConfigKeys.PH_IS_PAYWALL_FULLSCREEN)
        // Passes false whenever the window loses focus, even if fullscreen is enabled.
        setFullscreen(this, hasFocus && isSystemBarUpdateRequired)
    }

}
