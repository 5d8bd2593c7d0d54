/*
 * Picks the rewarded ad provider implementation from the PH_ADS_PROVIDER configuration value.
 */
package com.telriro.ads.fullscreen.rewarded

import com.telriro.ads.fullscreen.rewarded.admob.AdMobRewardedProvider
import com.telriro.ads.fullscreen.rewarded.applovin.ApplovinRewardedProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.ConfigKeys.PH_ADS_PROVIDER
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.Locale

internal class RewardedProviderFactory(private val phScope: CoroutineScope, private val analytics: Analytics) {

    fun createProvider(configuration: Configuration): RewardedProvider<*> {
        val key = PH_ADS_PROVIDER
        val value = configuration[key]
        // Falls back to the key's default provider when the remote value is not a known provider.
        val provider = try {
            // Uppercased with Locale.ROOT so the match does not depend on the device locale; for
            // example, a value of admob resolves to ADMOB.
            enumValueOf<Configuration.AdsProvider>(value.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.d(
                "Invalid remote value for for '${key.key}': $value" +
                    ". Returning key's default value."
            )
            // If the key's default value is not a constant either, this second enumValueOf throws
            // and the exception leaves the method.
            enumValueOf<Configuration.AdsProvider>(key.defaultValue.uppercase(Locale.ROOT))
        }
        // The when has no else branch, so a new AdsProvider constant will not compile until it
        // gets a case here.
        return when (provider) {
            Configuration.AdsProvider.ADMOB -> AdMobRewardedProvider(phScope, configuration, analytics)
            Configuration.AdsProvider.APPLOVIN -> ApplovinRewardedProvider(phScope, analytics)
        }
    }
}
