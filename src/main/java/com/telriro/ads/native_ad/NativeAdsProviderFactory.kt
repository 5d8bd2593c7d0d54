/*
 * Picks the native ad provider named by remote configuration and builds it with the shared scope,
 * application and analytics.
 */
package com.telriro.ads.native_ad

import android.app.Application
import com.telriro.ads.native_ad.admob.AdMobNativeAdProvider
import com.telriro.ads.native_ad.applovin.ApplovinNativeAdProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class NativeAdsProviderFactory(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val analytics: Analytics
) {
    fun createProvider(configuration: Configuration): NativeAdsProvider {
        val key = ConfigKeys.PH_ADS_PROVIDER

        // The raw string is upper-cased before the enum lookup, so "admob" and "AdMob" both
        // resolve to ADMOB; any other name throws IllegalArgumentException.
        val value = configuration[key]

        val provider = try {
            Configuration.AdsProvider.valueOf(value.uppercase())
        } catch (e: IllegalArgumentException) {
            Timber.d("Invalid remote value for for '${key.key}': $value. Returning key's default value.")
            // The key's default goes through the same lookup outside the try, so an unknown
            // default would throw from here.
            Configuration.AdsProvider.valueOf(key.defaultValue.uppercase())
        }

        // With no else branch, these two cases cover every AdsProvider constant.
        return when (provider) {
            Configuration.AdsProvider.ADMOB -> AdMobNativeAdProvider(phScope, application, analytics)
            Configuration.AdsProvider.APPLOVIN -> ApplovinNativeAdProvider(phScope, application, analytics)
        }
    }
}
