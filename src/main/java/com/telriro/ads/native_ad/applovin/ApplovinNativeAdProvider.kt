/*
 * Loads AppLovin MAX native ads with a MaxNativeAdLoader into a MaxNativeAdView, which the MAX SDK
 * fills itself from a MaxNativeAdViewBinder. That binder is built either from a size-based
 * built-in layout or from the caller's ViewBinder. Both loadNativeAd and loadNativeAdSuspend go
 * through loadAd. loadAd attaches ApplovinNativeAdListener for load results, plus a revenue
 * listener that turns each MaxAd into AdInfo and tracks it in analytics.
 */
package com.telriro.ads.native_ad.applovin

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.telriro.ads.AdInfo
import com.telriro.ads.AdType
import com.telriro.ads.native_ad.NativeAd2
import com.telriro.ads.native_ad.NativeAdListener
import com.telriro.ads.native_ad.NativeAdViewType
import com.telriro.ads.native_ad.NativeAdView2
import com.telriro.ads.native_ad.NativeAdsProvider
import com.telriro.ads.native_ad.ViewBinder
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class ApplovinNativeAdProvider(
    phScope: CoroutineScope,
    applicationContext: Context,
    analytics: Analytics,
) : NativeAdsProvider(phScope) {

    companion object {
        /**
         * Called from the suspendCancellableCoroutine block of loadNativeAdSuspend, this forwards
         * that block's continuation to loadAd.
         */
        private fun startLoad(
            provider: ApplovinNativeAdProvider,
            adUnitId: String,
            adView: NativeAdView2,
            continuation: CancellableContinuation<NativeAd2>?,
            nativeAdsCallbacks: NativeAdListener?
        ) {
            provider.loadAd(
                adUnitId = adUnitId,
                adView = adView,
                continuation = continuation,
                nativeAdsCallbacks = nativeAdsCallbacks
            )
        }

        /**
         * Revenue is tracked per paid ad under the adUnitId the loader was created for, with the
         * rest of AdInfo taken from the MaxAd.
         */
        private fun onRevenuePaid(
            adUnitId: String,
            provider: ApplovinNativeAdProvider,
            ad: MaxAd
        ) {
            val adInfo = AdInfo.fromMaxAd(
                adUnitId,
                AdType.NATIVE,
                ad
            )
            provider.analytics.trackAdRevenue(adInfo)
        }
    }

    private val context = applicationContext
    private val analytics = analytics

    override fun createAdViewForType(viewType: NativeAdViewType): NativeAdView2 {
        val layoutResId = when (viewType) {
            NativeAdViewType.SMALL -> R.layout.ph_applovin_native_small_ad_view
            NativeAdViewType.MEDIUM -> R.layout.ph_applovin_native_medium_ad_view
        }
        val viewBinder = MaxNativeAdViewBinder
            .Builder(layoutResId)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.native_ad_body)
            .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
            .setIconImageViewId(R.id.native_ad_icon)
            .setCallToActionButtonId(R.id.native_ad_call_to_action)
            .apply {
                // Only the medium layout gets a media container and an options container; the
                // small layout binds text, icon and button only.
                if (viewType == NativeAdViewType.MEDIUM) {
                    setMediaContentViewGroupId(R.id.media_view_container)
                    setOptionsContentViewGroupId(R.id.ad_choices_container)
                }
            }
            .build()
        val adView = MaxNativeAdView(viewBinder, context)
        // The returned ViewBinder is built with no ids set, so it does not describe this layout;
        // the real bindings are held by the MaxNativeAdViewBinder above.
        val anyViewBinder = ViewBinder
            .Builder(context)
            .build()
        return NativeAdView2(adView, anyViewBinder)
    }

    override fun createAdViewForBinder(viewBinder: ViewBinder): NativeAdView2 {
        val layoutResourceId = viewBinder.layoutResourceId
        val mViewBinder = MaxNativeAdViewBinder
            .Builder(layoutResourceId)
            .apply {
                // Only ids that are actually set (positive) are bound
                viewBinder.titleTextViewId.takeIf { it > 0 }?.let { setTitleTextViewId(it) }
                viewBinder.bodyTextViewId.takeIf { it > 0 }?.let { setBodyTextViewId(it) }
                viewBinder.advertiserId.takeIf { it > 0 }?.let { setAdvertiserTextViewId(it) }
                viewBinder.iconImageViewId.takeIf { it > 0 }?.let { setIconImageViewId(it) }
                viewBinder.callToActionButtonId.takeIf { it > 0 }
                    ?.let { setCallToActionButtonId(it) }
                // The caller's media view id is handed to MAX as the view group for media content.
                viewBinder.mediaViewId.takeIf { it > 0 }?.let { setMediaContentViewGroupId(it) }
                viewBinder.optionsContainerId.takeIf { it > 0 }
                    ?.let { setOptionsContentViewGroupId(it) }
            }
            .build()
        val view = MaxNativeAdView(mViewBinder, context)
        // Unlike createAdViewForType, this keeps the caller's own ViewBinder in the returned
        // NativeAdView2.
        return NativeAdView2(view, viewBinder)
    }

    override fun loadNativeAd(
        adUnitId: String,
        adView: NativeAdView2,
        nativeAdsCallbacks: NativeAdListener
    ) {
        loadAd(
            adUnitId = adUnitId,
            adView = adView,
            continuation = null,
            nativeAdsCallbacks = nativeAdsCallbacks
        )
    }

    /**
     * Suspends until ApplovinNativeAdListener resumes it with an ApplovinNativeAd or a
     * RuntimeException.
     */
    override suspend fun loadNativeAdSuspend(
        adUnitId: String,
        adView: NativeAdView2,
        nativeAdsCallbacks: NativeAdListener?
    ): NativeAd2 = suspendCancellableCoroutine {
        startLoad(this, adUnitId, adView, it, nativeAdsCallbacks)
    }

    private fun loadAd(
        adUnitId: String,
        adView: NativeAdView2,
        continuation: CancellableContinuation<NativeAd2>?,
        nativeAdsCallbacks: NativeAdListener?
    ) {
        // Each call makes a new loader, so every load has its own listener, continuation and
        // revenue callback.
        val nativeAdLoader = MaxNativeAdLoader(adUnitId, context)
        val provider = this
        nativeAdLoader.setRevenueListener { ad: MaxAd ->
            onRevenuePaid(
                adUnitId,
                provider,
                ad
            )
        }
        nativeAdLoader.setNativeAdListener(
            ApplovinNativeAdListener(
                nativeAdsCallbacks,
                adView,
                continuation
            )
        )
        Timber.i("[NativeAdManager] Applovin start ad loading. AdUnitId=$adUnitId")
        // onAdViewLoaded is called before the request starts, while the view holds no ad yet.
        nativeAdsCallbacks?.onAdViewLoaded(adView)
        // If adView.view is not a MaxNativeAdView, the as? cast passes null to loadAd; views from
        // both create methods here are MaxNativeAdViews.
        nativeAdLoader.loadAd(adView.view as? MaxNativeAdView)
    }
}
