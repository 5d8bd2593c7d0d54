/*
 * Chooses the interstitial network from the PH_ADS_PROVIDER value and builds its provider with the
 * shared scope and analytics. InterstitialManager calls it at construction and again when
 * configuration is ready.
 */
package com.telriro.ads.fullscreen.interstitial

import com.telriro.ads.fullscreen.interstitial.admob.AdMobInterstitialProvider
import com.telriro.ads.fullscreen.interstitial.applovin.ApplovinInterstitialProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class InterstitialProviderFactory(
    private val phScope: CoroutineScope,
    private val analytics: Analytics
) {
    fun createProvider(configuration: Configuration): InterstitialProvider<*> {
        val providerParam = ConfigKeys.PH_ADS_PROVIDER
        val rawProvider = configuration[providerParam]
        // Falls back to the default when the remote value is not a known provider.
        val adsProvider = try {
            // Uppercasing makes matching case-insensitive, e.g. "admob" selects ADMOB; the key's
            // default must name a constant or the fallback throws.
            enumValueOf<Configuration.AdsProvider>(rawProvider.uppercase())
        } catch (e: IllegalArgumentException) {
            Timber.d("Invalid remote value for for '${providerParam.key}': $rawProvider. Returning key's default value.")
            enumValueOf<Configuration.AdsProvider>(providerParam.defaultValue.uppercase())
        }
        // Exhaustive over the enum; only the AdMob provider also receives the configuration.
        return when (adsProvider) {
            Configuration.AdsProvider.ADMOB -> AdMobInterstitialProvider(phScope, configuration, analytics)
            Configuration.AdsProvider.APPLOVIN -> ApplovinInterstitialProvider(phScope, analytics)
        }
    }
}
