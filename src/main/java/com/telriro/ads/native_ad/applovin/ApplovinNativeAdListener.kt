/*
 * Turns AppLovin MAX native ad events for one load into calls on an optional NativeAdListener and,
 * when a suspending load is waiting, into the value or exception of its continuation. A load
 * counts as successful only if MAX also hands back a non-null MaxNativeAdView.
 */
package com.telriro.ads.native_ad.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.telriro.ads.AdError2
import com.telriro.ads.native_ad.NativeAd2
import com.telriro.ads.native_ad.NativeAdListener
import com.telriro.ads.native_ad.NativeAdView2
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApplovinNativeAdListener(
    val nativeAdsCallbacks: NativeAdListener?,
    val adView: NativeAdView2,
    val continuation: CancellableContinuation<NativeAd2>?,
) : MaxNativeAdListener() {

    override fun onNativeAdClicked(ad: MaxAd) {
        Timber.i("[NativeAdManager] Applovin onNativeAdClicked")
        nativeAdsCallbacks?.onAdClicked()
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        Timber.d("[NativeAdManager] Applovin native ad loading failed. Error - ${error.message}")
        nativeAdsCallbacks?.onAdFailedToLoad(adView, AdError2.LoadError(error.message))
        continuation?.resumeWithException(RuntimeException(error.message))
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
        Timber.i("[NativeAdManager] Applovin onNativeAdLoaded")
        // A loaded ad without a rendered view is treated as a failure: listeners get
        // onAdFailedToLoad and a suspended caller gets a RuntimeException, just as in
        // onNativeAdLoadFailed.
        if (nativeAdView == null) {
            Timber.d("[NativeAdManager] Applovin native ad view is null")
            nativeAdsCallbacks?.onAdFailedToLoad(
                adView,
                AdError2.LoadError("MaxNativeAdView is null.")
            )
            continuation?.resumeWithException(RuntimeException("MaxNativeAdView is null."))
        } else {
            // The wrapper keeps the caller's adView rather than the nativeAdView given here, and
            // listeners are notified before the continuation resumes.
            val applovinNativeAd = ApplovinNativeAd(adView, nativeAd)
            nativeAdsCallbacks?.onNativeAdLoaded(applovinNativeAd)
            continuation?.resume(applovinNativeAd)
        }
    }
}
