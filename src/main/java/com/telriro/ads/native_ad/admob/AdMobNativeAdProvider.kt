/*
 * Loads AdMob native ads with an AdLoader and copies each loaded ad's assets into an inflated
 * layout. A view built by createAdViewForType or createAdViewForBinder is passed to loadNativeAd
 * (callbacks only) or loadNativeAdSuspend (suspends until success or failure), and both go through
 * loadAd. loadAd sends success to onNativeAdLoaded and errors to AdMobAdListener. Paid events from
 * a loaded ad become AdInfo records that are tracked as ad revenue in analytics.
 */
package com.telriro.ads.native_ad.admob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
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
import kotlin.coroutines.resume

class AdMobNativeAdProvider(
    phScope: CoroutineScope,
    applicationContext: Context,
    analytics: Analytics,
) : NativeAdsProvider(phScope) {

    companion object {
        /**
         * Called from the suspendCancellableCoroutine block of loadNativeAdSuspend, this hands
         * that block's continuation to loadAd.
         */
        private fun startLoad(
            provider: AdMobNativeAdProvider,
            adUnitId: String,
            adView: NativeAdView2,
            continuation: CancellableContinuation<NativeAd2>?,
            nativeAdsCallbacks: NativeAdListener?
        ) {
            provider.loadAd(
                adUnitId, adView, continuation, nativeAdsCallbacks
            )
        }

        /**
         * Binding runs before onNativeAdLoaded and resume, so whoever receives the AdMobNativeAd
         * gets a view whose assets are already filled in.
         */
        private fun onNativeAdLoaded(
            adView: NativeAdView2,
            provider: AdMobNativeAdProvider,
            nativeAdsCallbacks: NativeAdListener?,
            continuation: CancellableContinuation<NativeAd2>?,
            adUnitId: String,
            nativeAd: NativeAd
        ) {
            Timber.i("[NativeAdManager] AdMob onAdLoaded")
            val admobNativeAd = AdMobNativeAd(
                adView,
                nativeAd
            )
            nativeAd.run {
                // Every paid event this ad reports is tracked under the adUnitId it was loaded
                // for.
                nativeAd.setOnPaidEventListener { adValue ->
                    onPaidEvent(
                        adUnitId,
                        nativeAd,
                        provider,
                        adValue
                    )
                }
            }

            provider.bindNativeAdViews(
                adView.view,
                adView.viewBinder,
                nativeAd
            )
            nativeAdsCallbacks?.onNativeAdLoaded(admobNativeAd)
            continuation?.resume(admobNativeAd)
        }

        private fun onPaidEvent(
            adUnitId: String,
            ad: NativeAd,
            provider: AdMobNativeAdProvider,
            adValue: AdValue
        ) {
            // The mediation adapter class name is passed as null when the ad has no responseInfo.
            val adInfo = AdInfo.create(
                adUnitId,
                AdType.NATIVE,
                adValue,
                ad.responseInfo?.mediationAdapterClassName,
            )
            provider.analytics.trackAdRevenue(adInfo)
        }
    }

    private val context = applicationContext
    private val analytics = analytics

    /**
     * Picks one of two built-in layouts by size and pairs it with a ViewBinder whose ids match
     * those layouts, so bindNativeAdViews can later find each asset view.
     */
    override fun createAdViewForType(viewType: NativeAdViewType): NativeAdView2 {
        val inflater = LayoutInflater.from(context)
        val layoutResId =
            when (viewType) {
                NativeAdViewType.SMALL -> R.layout.ph_small_native_ad_layout
                NativeAdViewType.MEDIUM -> R.layout.ph_medium_native_ad_layout
            }
        val view = inflater.inflate(layoutResId, null)

        val viewBinder = ViewBinder
            .Builder(context)
            .setLayoutResourceId(layoutResId)
            .setTitleTextViewId(R.id.primary)
            .setBodyTextViewId(R.id.secondary)
            .setIconImageViewId(R.id.icon)
            .setMediaViewId(R.id.media_view)
            .setRatingBarId(R.id.rating_bar)
            .setCallToActionButtonId(R.id.cta)
            .build()
        return NativeAdView2(view, viewBinder)
    }

    override fun createAdViewForBinder(viewBinder: ViewBinder): NativeAdView2 {
        // The caller's layout must contain a NativeAdView with id native_ad_content, because
        // bindNativeAdViews casts that view after the ad loads.
        val view = LayoutInflater.from(context).inflate(viewBinder.layoutResourceId, null)
        return NativeAdView2(view, viewBinder)
    }

    /**
     * No continuation is passed, so results reach the caller only through nativeAdsCallbacks.
     */
    override fun loadNativeAd(
        adUnitId: String,
        adView: NativeAdView2,
        nativeAdsCallbacks: NativeAdListener
    ) = loadAd(adUnitId, adView, null, nativeAdsCallbacks)

    /**
     * Returns the AdMobNativeAd on success and throws a RuntimeException when AdMob reports a load
     * failure.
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
        val provider = this
        val adLoader: AdLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd: NativeAd ->
                onNativeAdLoaded(
                    adView,
                    provider,
                    nativeAdsCallbacks,
                    continuation,
                    adUnitId,
                    nativeAd
                )
            }
            .withAdListener(
                AdMobAdListener(
                    nativeAdsCallbacks,
                    adView,
                    continuation
                )
            )
            .build()
        Timber.i("[NativeAdManager] AdMob start ad loading. AdUnitId=$adUnitId")
        // onAdViewLoaded fires before the request is sent, while the view is still empty and
        // unbound.
        nativeAdsCallbacks?.onAdViewLoaded(adView)
        // Each call builds its own AdLoader and AdMobAdListener, so every load keeps its own
        // continuation and callbacks.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun bindNativeAdViews(
        view: View,
        viewBinder: ViewBinder,
        ad: NativeAd,
    ) {
        // The cast throws if native_ad_content is missing or is not a NativeAdView.
        val adView = view.findViewById<View>(R.id.native_ad_content) as NativeAdView

        // Each asset view is optional: when the binder's id is not found in the layout, that asset
        // is skipped and no view is registered for it.
        adView.findViewById<TextView?>(viewBinder.titleTextViewId)?.let { headlineView: TextView ->
            headlineView.text = ad.headline
            adView.headlineView = headlineView
        }

        adView.findViewById<TextView?>(viewBinder.bodyTextViewId)?.let { bodyView: TextView ->
            bodyView.text = ad.body
            adView.bodyView = bodyView
        }

        adView.findViewById<RatingBar?>(viewBinder.ratingBarId)?.let { starRatingView: RatingBar ->
            val rating = ad.starRating?.toFloat() ?: 0f
            if (rating > 0) {
                starRatingView.visibility = View.VISIBLE
                starRatingView.rating = rating
                adView.starRatingView = starRatingView
            } else {
                starRatingView.visibility = View.GONE
            }
        }

        // The icon view is looked up only when the ad has an icon, and the non-null cast then
        // throws if the binder's icon id is absent from the layout.
        ad.icon?.let {
            val iconImageView = adView
                .findViewById<View>(viewBinder.iconImageViewId) as ImageView
            iconImageView.visibility = View.VISIBLE
            iconImageView.setImageDrawable(it.drawable)
            adView.iconView = iconImageView
        }

        // The media and call-to-action views are shown and registered only when the ad has that
        // asset; otherwise they are set to GONE.
        adView.findViewById<MediaView?>(viewBinder.mediaViewId)?.let { mediaView: MediaView ->
            ad.mediaContent?.let {
                mediaView.visibility = View.VISIBLE
                mediaView.mediaContent = it
                adView.mediaView = mediaView
            } ?: run {
                mediaView.visibility = View.GONE
            }
        }

        adView.findViewById<Button?>(viewBinder.callToActionButtonId)?.let { callToActionView: Button ->
            ad.callToAction?.let {
                callToActionView.visibility = View.VISIBLE
                callToActionView.text = it
                adView.callToActionView = callToActionView
            } ?: run {
                callToActionView.visibility = View.GONE
            }
        }
        // setNativeAd comes last, so the NativeAdView already holds every asset view registered
        // above.
        adView.setNativeAd(ad)
    }
}
