package com.telriro.ads.native_ad

import com.telriro.ads.AdError2

/**
 * Listener whose every callback does nothing; being open, subclasses override only the callbacks
 * they need.
 */
open class NoOpNativeAdListener : NativeAdListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd2) = Unit
    override fun onAdFailedToLoad(adView: NativeAdView2, error: AdError2) = Unit
    override fun onAdViewLoaded(adView: NativeAdView2) = Unit
    override fun onAdClicked() = Unit
    override fun onAdImpression() = Unit
}
