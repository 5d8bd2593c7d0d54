package com.telriro.premiumhelper.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.PhActivitySplashBinding
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Launcher screen of the library: shows the splash layout, settles ads consent, starts the ad
 * network when consent allows ads and then goes on to the main activity named in the app's
 * configuration.
 */
open class PHSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PhActivitySplashBinding.inflate(layoutInflater).root)

        lifecycleScope.launch {
            PremiumHelper.getInstance().consentProvider.gatherConsent(this@PHSplashActivity)
            if (PremiumHelper.getInstance().consentProvider.canRequestAds()) PremiumHelper.getInstance().ads.loadAds()
            PremiumHelper.getInstance().serverDrivenLayoutManager?.loadLayout(applicationContext, PAYWALL_LAYOUT_TIMEOUT_MS)
            startMainActivity()
        }
    }

    private fun startMainActivity() {
        val mainActivityClassName =
            PremiumHelper.getInstance().configuration.getAppConfig().mainActivityClassName
        if (mainActivityClassName != null) {
            startActivity(Intent().setClassName(this, mainActivityClassName))
        } else {
            Timber.e("PHSplashActivity: no main activity configured")
        }
        finish()
    }

    private companion object {
        /** How long the splash waits for the server-driven paywall layout. */
        const val PAYWALL_LAYOUT_TIMEOUT_MS = 5_000L
    }
}
