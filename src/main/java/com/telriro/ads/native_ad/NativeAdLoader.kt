/*
 * Declares the ways callers request native ads: some methods report through a NativeAdListener,
 * others return an RxJava Single, and others suspend until the ad arrives. Each kind takes its
 * layout as a ViewBinder, a NativeAdViewType or an existing NativeAdView2, and some also take a
 * loading decoration type. The create methods return a NativeAdView2 without taking a listener, so
 * a caller can place that view on screen and then hand it to loadAdIntoView, observeAdForView or
 * loadAdSuspendForView.
 */
package com.telriro.ads.native_ad

import io.reactivex.Single

interface NativeAdLoader {
    fun loadAdIntoView(view: NativeAdView2, listener: NativeAdListener)
    fun loadAdWithDecoration(view: ViewBinder, type: NativeAdLoadingDecorationType, listener: NativeAdListener)

    fun loadAdWithListener(
        view: ViewBinder,
        listener: NativeAdListener,
    )

    fun loadAdWithListenerForType(
        type: NativeAdViewType,
        listener: NativeAdListener,
    )

    fun loadAdWithDecorationAndListener(
        viewType: NativeAdViewType,
        loadingDecorationType: NativeAdLoadingDecorationType,
        listener: NativeAdListener
    )

    fun loadAdSingleWithDecoration(
        type: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType
    ): Single<NativeAd2>

    fun loadAdSingleWithBinderAndDecoration(
        binder: ViewBinder,
        decorationType: NativeAdLoadingDecorationType
    ): Single<NativeAd2>

    fun loadAdSingleForBinder(binder: ViewBinder): Single<NativeAd2>

    fun loadAdSingle(type: NativeAdViewType): Single<NativeAd2>

    fun observeAdForView(adView: NativeAdView2): Single<NativeAd2>

    fun createAdViewFromBinder(binder: ViewBinder): NativeAdView2

    fun createAdView(type: NativeAdViewType, decorationType: NativeAdLoadingDecorationType): NativeAdView2

    /**
     * Unlike the Single variants, this delivers its result by suspending, so it can only be called
     * from a coroutine.
     */
    suspend fun loadAdSuspend(binder: ViewBinder): NativeAd2

    suspend fun loadAdSuspendForView(adView: NativeAdView2): NativeAd2

    fun createAdViewWithDecoration(binder: ViewBinder, decorationType: NativeAdLoadingDecorationType): NativeAdView2

    suspend fun loadAdSuspendWithDecoration(
        binder: ViewBinder,
        type: NativeAdLoadingDecorationType
    ): NativeAd2

    suspend fun loadAdSuspendForType(type: NativeAdViewType): NativeAd2

    fun createAdViewWithoutDecoration(type: NativeAdViewType): NativeAdView2

    suspend fun loadAdSuspendWithDecorationForType(
        type: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType
    ): NativeAd2
}
