/*
 * Forwards AdMob lifecycle events for one native ad load to an optional NativeAdListener, and on a
 * load failure also ends a suspended load through its continuation.
 */
package com.telriro.ads.native_ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.telriro.ads.AdError2
import com.telriro.ads.native_ad.NativeAd2
import com.telriro.ads.native_ad.NativeAdListener
import com.telriro.ads.native_ad.NativeAdView2
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resumeWithException

class AdMobAdListener(
    val nativeAdsCallbacks: NativeAdListener?,
    val adView: NativeAdView2,
    val continuation: CancellableContinuation<NativeAd2>?,
) : AdListener() {

    override fun onAdClicked() {
        Timber.i("[NativeAdManager] AdMob onAdClicked")
        nativeAdsCallbacks?.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.d("[NativeAdManager] AdMob native ad loading failed. Error - ${error.message}")
        nativeAdsCallbacks?.onAdFailedToLoad(
            adView,
            AdError2.LoadError(error.message)
        )
        // Resuming with an exception makes the caller of loadNativeAdSuspend throw a
        // RuntimeException carrying the AdMob message; callback-only loads pass no continuation,
        // so this step is skipped for them.
        continuation?.resumeWithException(RuntimeException(error.message))
    }

    override fun onAdImpression() {
        Timber.i("[NativeAdManager] AdMob onAdImpression")
        nativeAdsCallbacks?.onAdImpression()
    }
}
