/*
 * Wraps an AppLovin MaxAd together with the NativeAdView2 it was loaded into, exposing that view
 * as adView; destroy has no body.
 */
package com.telriro.ads.native_ad.applovin

import com.applovin.mediation.MaxAd
import com.telriro.ads.native_ad.NativeAd2
import com.telriro.ads.native_ad.NativeAdView2

class ApplovinNativeAd(
    private val nativeAdView: NativeAdView2,
    private val nativeAd: MaxAd,
) : NativeAd2 {

    override val adView: NativeAdView2
        get() = nativeAdView

    override fun destroy() {
        // nothing to do
    }
}
