/*
 * Maps each AdType to its configuration key and returns the configured value on every call. The
 * factory only wraps the configuration in a new provider.
 */
package com.telriro.ads.ad_unit_provider

import com.telriro.ads.AdType
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.configuration.Configuration

/**
 * The ad unit each ad type is requested from, as the configuration names it.
 */
class AdUnitProvider(private val configuration: Configuration) {
    /**
     * The when covers every AdType, so adding a type without a key here will not compile.
     */
    fun getAdUnitId(adType: AdType): String = when (adType) {
        AdType.INTERSTITIAL -> configuration[ConfigKeys.PH_INTERSTITIAL_AD_UNIT]
        AdType.REWARDED -> configuration[ConfigKeys.PH_REWARDED_AD_UNIT]
        AdType.NATIVE -> configuration[ConfigKeys.PH_NATIVE_AD_UNIT]
        AdType.BANNER -> configuration[ConfigKeys.PH_BANNER_AD_UNIT]
        AdType.APP_OPEN -> configuration[ConfigKeys.PH_APP_OPEN_AD_UNIT]
    }
}

class AdUnitProviderFactory(private val configuration: Configuration) {
    fun createProvider(): AdUnitProvider = AdUnitProvider(configuration)
}
