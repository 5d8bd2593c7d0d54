/*
 * Builds native ad views, optionally wraps them in a shimmer layout, and loads ads into them
 * through a loader and an ad unit provider that are both derived from the configuration. Three
 * entry styles (suspend functions, RxJava Singles and plain listeners) all reach either
 * loadAdSuspendForView or loadAdIntoView. Each load first checks premium status and the ad unit
 * id, then hands the loader a wrapped listener. The wrapper records load duration, reports
 * analytics and errors, and toggles the loading decoration. The loader, the unit provider and the
 * load start time are mutable state shared by every call on the instance.
 */
package com.telriro.ads.native_ad

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telriro.ads.AdError2
import com.telriro.ads.AdType
import com.telriro.ads.ad_unit_provider.AdUnitProvider
import com.telriro.ads.ad_unit_provider.AdUnitProviderFactory
import com.telriro.ads.utils.AdsErrorReporter
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.PerformanceTracker
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Creates native ad views and loads native ads into them, reporting clicks, impressions and load durations.
 */
class NativeAdsManager(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val configuration: Configuration,
    private val analytics: Analytics,
) : NativeAdLoader {
    /**
     * Set when a load reports its view ready and subtracted in reportLoadDuration. One value
     * serves every load on this manager, so a later start replaces an earlier one.
     */
    private var lastLoadStartTime = 0L

    private val viewFactory = NativeAdsProviderFactory(phScope, application, analytics)
    private val unitProviderFactory = AdUnitProviderFactory(configuration)
    /**
     * Built once here and rebuilt in onConfigurationChanged; views and loads created afterwards
     * use the new instances.
     */
    private var adLoader = viewFactory.createProvider(configuration)
    private var adUnitProvider: AdUnitProvider = unitProviderFactory.createProvider()

    fun onProviderInitCompleted() {
        Timber.d("[NativeAdManager] onAdsProviderInitCompleted")
    }

    fun onConfigurationChanged() {
        Timber.d("[NativeAdManager] onConfigurationUpdated")
        // Views and ads created before this call keep whatever the previous loader gave them; only
        // later calls use the rebuilt loader and unit provider.
        adLoader = viewFactory.createProvider(configuration)
        adUnitProvider = unitProviderFactory.createProvider()
    }

    override fun createAdView(type: NativeAdViewType, decorationType: NativeAdLoadingDecorationType): NativeAdView2 {
        Timber.d("[NativeAdManager] createNativeAdView: viewType=$type,decorationType=$decorationType")
        return decorate(adLoader.createAdViewForType(type), decorationType)
    }

    override fun createAdViewWithoutDecoration(type: NativeAdViewType): NativeAdView2 {
        return createAdView(type, NativeAdLoadingDecorationType.SHIMMER)
    }

    override fun createAdViewFromBinder(viewBinder: ViewBinder): NativeAdView2 {
        return createAdViewWithDecoration(viewBinder, NativeAdLoadingDecorationType.SHIMMER)
    }

    override fun createAdViewWithDecoration(
        viewBinder: ViewBinder,
        decorationType: NativeAdLoadingDecorationType
    ): NativeAdView2 {
        Timber.d("[NativeAdManager] createNativeAdView: decorationType=$decorationType")
        return decorate(adLoader.createAdViewForBinder(viewBinder), decorationType)
    }

    /**
     * NONE keeps the loader's view as the outer view. SHIMMER makes the inflated wrapper the outer
     * view, while the decorator keeps references to both the inner and the outer view.
     */
    private fun decorate(adView: NativeAdView2, decorationType: NativeAdLoadingDecorationType): NativeAdView2 {
        val newAdView = when (decorationType) {
            NativeAdLoadingDecorationType.NONE -> {
                NativeAdView2(
                    view = adView.view,
                    viewBinder = adView.viewBinder,
                    decorator = SimpleLoadingDecorator(adView.view)
                )
            }
            NativeAdLoadingDecorationType.SHIMMER -> {
                val inflater = LayoutInflater.from(adView.view.context)
                // Inflating with a null root gives the wrapper no parent, so the caller decides
                // where the returned view is attached.
                val shimmerWrapperView = inflater.inflate(R.layout.ph_native_ad_shimmer_wrapper, null)
                val decorationViewParent = shimmerWrapperView as ViewGroup
                // Index 0 puts the ad view ahead of the wrapper's own children. Android's addView
                // throws if adView.view already has a parent, so the view from the loader must
                // still be detached.
                decorationViewParent.addView(adView.view, 0)

                NativeAdView2(
                    view = decorationViewParent,
                    viewBinder = adView.viewBinder,
                    decorator = ShimmerLoadingDecorator(
                        sourceView = adView.view,
                        wrappedView = decorationViewParent
                    )
                )
            }
        }
        // INVISIBLE keeps the view's space in the layout but does not draw it. A failed load later
        // switches the view to GONE through the wrapped listener.
        newAdView.view.visibility = View.INVISIBLE
        return newAdView
    }

    /**
     * Both load paths treat a blank result as a missing ad unit and stop before calling the
     * loader.
     */
    private fun adUnitId() = adUnitProvider.getAdUnitId(AdType.NATIVE)

    override suspend fun loadAdSuspendForType(type: NativeAdViewType): NativeAd2 {
        return loadAdSuspendForView(createAdViewWithoutDecoration(type))
    }

    override suspend fun loadAdSuspendWithDecorationForType(
        type: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType
    ): NativeAd2 {
        return loadAdSuspendForView(createAdView(type, decorationType))
    }

    /**
     * Runs the checks in this order: premium user, then native ads allowed by configuration, then
     * a non-blank unit id. Each failed check throws a RuntimeException carrying the AdError2
     * message instead of returning. The load itself runs on Dispatchers.IO.
     */
    override suspend fun loadAdSuspendForView(adView: NativeAdView2): NativeAd2 {
        Timber.d("[NativeAdManager] loadNativeAd")
        if (PremiumHelper.getInstance().isPremium()) {
            Timber.d("[NativeAdManager] User is premium.")
            throw RuntimeException(AdError2.Premium.message)
        }
        if (!configuration.isAdAllowed(AdType.NATIVE)) {
            Timber.d("[NativeAdManager] Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            throw RuntimeException(AdError2.NotAllowed.message)
        }
        val unitId = adUnitId()
        if (unitId.isBlank()) {
            val error = AdError2.InvalidAdUnit
            error.log("[NativeAdManager]", AdType.NATIVE)
            throw RuntimeException(error.message)
        }
        return withContext(Dispatchers.IO) {
            // With no caller listener, the wrapper only logs, times, reports errors and drives the
            // decorator.
            val callbacks = createWrappedCallbacks(callbacks = null)
            adLoader.loadNativeAdSuspend(unitId, adView, callbacks)
        }
    }

    override suspend fun loadAdSuspendWithDecoration(
        binder: ViewBinder,
        decorationType: NativeAdLoadingDecorationType,
    ): NativeAd2 {
        return loadAdSuspendForView(createAdViewWithDecoration(binder, decorationType))
    }

    override suspend fun loadAdSuspend(binder: ViewBinder): NativeAd2 {
        return loadAdSuspendForView(createAdViewFromBinder(binder))
    }

    override fun loadAdSingle(viewType: NativeAdViewType): Single<NativeAd2> {
        val adView = createAdViewWithoutDecoration(viewType)
        return observeAdForView(adView)
    }

    override fun loadAdSingleForBinder(viewBinder: ViewBinder): Single<NativeAd2> {
        val adView = createAdViewFromBinder(viewBinder)
        return observeAdForView(adView)
    }

    override fun loadAdSingleWithDecoration(
        type: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType
    ): Single<NativeAd2> {
        return observeAdForView(createAdView(type, decorationType))
    }

    override fun loadAdSingleWithBinderAndDecoration(
        binder: ViewBinder,
        decorationType: NativeAdLoadingDecorationType
    ): Single<NativeAd2> {
        return observeAdForView(createAdViewWithDecoration(binder, decorationType))
    }

    /**
     * Single.create defers the work, so each subscription starts a fresh load into the same
     * adView. subscribeOn makes that load begin on the Android main thread.
     */
    override fun observeAdForView(adView: NativeAdView2): Single<NativeAd2> {
        return Single.create<NativeAd2> { emitter ->
            loadAdIntoView(adView, SingleAdLoadCallback(emitter))
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Bridges listener events to a SingleEmitter; events that arrive after the subscriber disposes
     * are dropped, and a failure becomes a Throwable holding only the error message.
     */
    private class SingleAdLoadCallback(private val emitter: SingleEmitter<NativeAd2>) : NoOpNativeAdListener() {
        override fun onNativeAdLoaded(nativeAd: NativeAd2) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(nativeAd)
            }
        }

        override fun onAdFailedToLoad(adView: NativeAdView2, error: AdError2) {
            if (!emitter.isDisposed) {
                emitter.onError(Throwable(error.message))
            }
        }
    }

    /**
     * Premium users and a blank unit id are reported through callbacks.onAdFailedToLoad and then
     * return, so the caller sees the failure without an exception and the loader is never called.
     */
    override fun loadAdIntoView(adView: NativeAdView2, callbacks: NativeAdListener) {
        Timber.d("[NativeAdManager] loadNativeAd")
        val premiumHelper = PremiumHelper.getInstance()
        if (premiumHelper.isPremium()) {
            Timber.d("[NativeAdManager] User is premium.")
            callbacks.onAdFailedToLoad(adView, AdError2.Premium)
            return // Do not load ads for premium users.
        }
        val unitId = adUnitId()
        if (unitId.isBlank()) {
            val error = AdError2.InvalidAdUnit
            error.log("[NativeAdManager]", AdType.NATIVE)
            callbacks.onAdFailedToLoad(adView, error)
            return // Do not load ads with empty ID.
        }
        val wrappedCallbacks = createWrappedCallbacks(callbacks)
        adLoader.loadNativeAd(unitId, adView, wrappedCallbacks)
    }

    override fun loadAdWithListenerForType(type: NativeAdViewType, callbacks: NativeAdListener) {
        val adView = createAdViewWithoutDecoration(type)
        loadAdIntoView(adView, callbacks)
    }

    override fun loadAdWithListener(viewBinder: ViewBinder, callbacks: NativeAdListener) {
        val adView = createAdViewFromBinder(viewBinder)
        loadAdIntoView(adView, callbacks)
    }

    override fun loadAdWithDecorationAndListener(
        type: NativeAdViewType,
        decorationType: NativeAdLoadingDecorationType,
        callbacks: NativeAdListener
    ) {
        val adView = createAdView(type, decorationType)
        loadAdIntoView(adView, callbacks)
    }

    override fun loadAdWithDecoration(
        binder: ViewBinder,
        decorationType: NativeAdLoadingDecorationType,
        callbacks: NativeAdListener
    ) {
        val adView = createAdViewWithDecoration(binder, decorationType)
        loadAdIntoView(adView, callbacks)
    }

    /**
     * Elapsed time since the last recorded start; for example, a start at 1,000 ms and completion
     * at 1,750 ms records 750 ms.
     */
    private fun reportLoadDuration() {
        val duration = System.currentTimeMillis() - lastLoadStartTime
        PerformanceTracker.getInstance().recordDuration(duration)
    }

    /**
     * Every event runs this manager's bookkeeping before forwarding to the optional caller
     * listener. Decorator and visibility changes come last, after the caller has been told.
     */
    private fun createWrappedCallbacks(callbacks: NativeAdListener?): NativeAdListener = object : NativeAdListener {
        override fun onNativeAdLoaded(nativeAd: NativeAd2) {
            Timber.d("[NativeAdManager] onLoadingCompleted")
            reportLoadDuration()
            callbacks?.onNativeAdLoaded(nativeAd)
            // The decorator belongs to the loaded ad's view, so the loading decoration ends only
            // after the caller has received the ad.
            nativeAd.adView.decorator?.hideLoading()
        }

        override fun onAdViewLoaded(adView: NativeAdView2) {
            Timber.d("[NativeAdManager] onLoadingStarted")
            // Marks the start used by reportLoadDuration; loaded and failed events both measure
            // against this time.
            lastLoadStartTime = System.currentTimeMillis()
            PerformanceTracker.getInstance().startTiming()
            callbacks?.onAdViewLoaded(adView)
            adView.decorator?.showLoading()
        }

        override fun onAdFailedToLoad(adView: NativeAdView2, error: AdError2) {
            Timber.w("[NativeAdManager] onLoadingFailed")
            reportLoadDuration()
            AdsErrorReporter.reportError(application, "native_ad", error.message)
            callbacks?.onAdFailedToLoad(adView, error)
            adView.decorator?.showLoading()
            // GONE removes the failed view from layout, so its space collapses instead of leaving
            // a blank area.
            adView.view.visibility = View.GONE
        }

        override fun onAdClicked() {
            Timber.d("[NativeAdManager] onNativeAdClicked")
            // Clicks and impressions are sent to analytics as the NATIVE ad type before the
            // caller's listener is called.
            analytics.onAdClick(AdType.NATIVE)
            callbacks?.onAdClicked()
        }

        override fun onAdImpression() {
            Timber.d("[NativeAdManager] onAdImpression")
            analytics.trackAdImpression(AdType.NATIVE)
            callbacks?.onAdImpression()
        }
    }
}
