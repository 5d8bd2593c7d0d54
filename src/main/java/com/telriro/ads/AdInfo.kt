package com.telriro.ads

import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

/**
 * The revenue one shown ad earned, as the ad network reported it.
 */
class AdInfo(
    val adUnitId: String,
    val adType: AdType,
    val provider: String,
    val network: String?,
    val revenue: Double,
    val currency: String
) {
    override fun toString(): String = "AdInfo($provider $adType $adUnitId network=$network revenue=$revenue $currency)"

    companion object {
        /**
         * AdMob reports revenue in micros of its currency.
         */
        fun create(adUnitId: String, adType: AdType, adValue: AdValue, adNetwork: String?): AdInfo =
            AdInfo(adUnitId, adType, "admob", adNetwork, adValue.valueMicros / 1_000_000.0, adValue.currencyCode)

        /**
         * AppLovin MAX reports revenue in US dollars.
         */
        fun fromMaxAd(adUnitId: String, adType: AdType, ad: MaxAd): AdInfo =
            AdInfo(adUnitId, adType, "applovin", ad.networkName, ad.revenue, "USD")
    }
}
