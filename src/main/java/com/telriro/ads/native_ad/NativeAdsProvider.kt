/*
 * Base for ad network providers, which build ad views from a type or a ViewBinder and load ads by
 * listener or by suspending; subclasses reach the constructor's scope only through scope.
 */
package com.telriro.ads.native_ad

import kotlinx.coroutines.CoroutineScope

abstract class NativeAdsProvider(private val phScope: CoroutineScope) {
    protected val scope get() = phScope

    abstract fun loadNativeAd(
        adUnitId: String,
        adView: NativeAdView2,
        listener: NativeAdListener
    )

    abstract suspend fun loadNativeAdSuspend(
        adUnitId: String,
        adView: NativeAdView2,
        listener: NativeAdListener? = null
    ): NativeAd2

    abstract fun createAdViewForType(type: NativeAdViewType): NativeAdView2
    abstract fun createAdViewForBinder(binder: ViewBinder): NativeAdView2
}
