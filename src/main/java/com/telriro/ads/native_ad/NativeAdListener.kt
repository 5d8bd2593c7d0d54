/*
 * Callbacks for native ad load results, view readiness, clicks and impressions; failures also
 * receive the ad view.
 */
package com.telriro.ads.native_ad

import com.telriro.ads.AdError2

interface NativeAdListener {
    fun onNativeAdLoaded(nativeAd: NativeAd2)
    fun onAdFailedToLoad(adView: NativeAdView2, error: AdError2)
    fun onAdViewLoaded(adView: NativeAdView2)
    fun onAdClicked()
    fun onAdImpression()
}
