/*
 * Owns one manager each for interstitial, rewarded and native ads, built from the same scope,
 * configuration and preferences, and hands them out only through narrower interfaces. loadAds
 * starts MobileAds and tells each manager from the completion callback that the provider is ready.
 * App-open and banner ads are requested here directly. Both first pass through adUnitId, which
 * refuses premium users, types the configuration disallows and blank units, and logs the reason.
 * Load failures are logged and sent to AdsErrorReporter.
 */
package com.telriro.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.telriro.ads.ad_unit_provider.AdUnitProviderFactory
import com.telriro.ads.banner.BannerType
import com.telriro.ads.fullscreen.interstitial.InterstitialController
import com.telriro.ads.fullscreen.interstitial.InterstitialManager
import com.telriro.ads.fullscreen.rewarded.RewardedAdManager
import com.telriro.ads.fullscreen.rewarded.RewardedShower
import com.telriro.ads.native_ad.AdViewInfo
import com.telriro.ads.native_ad.NativeAdLoader
import com.telriro.ads.native_ad.NativeAdsManager
import com.telriro.ads.utils.AdsErrorReporter
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The helper's ads: the interstitial, rewarded and native ad managers, banners and app-open ads.
 */
class AdsModule(
    phScope: CoroutineScope,
    private val application: Application,
    private val configuration: Configuration,
    private val preferences: Preferences,
    analytics: Analytics
) {
    private val interstitialManager = InterstitialManager(phScope, application, configuration, preferences, analytics)
    private val rewardedAdManager = RewardedAdManager(phScope, application, configuration, preferences, analytics)
    private val nativeAdsManager = NativeAdsManager(phScope, application, configuration, analytics)
    /**
     * Unit ids are looked up on each request, so they reflect whatever the configuration returns
     * at that moment.
     */
    private val adUnitProvider = AdUnitProviderFactory(configuration).createProvider()

    val interstitial: InterstitialController get() = interstitialManager

    val rewarded: RewardedShower get() = rewardedAdManager

    fun createNativeLoader(): NativeAdLoader = nativeAdsManager

    /**
     * Starts the ad network; once it is up, the managers cache their first ads.
     */
    fun loadAds() {
        MobileAds.initialize(application) {
            Timber.d("$TAG ad network initialized")
            interstitialManager.onAdsProviderInitCompleted()
            rewardedAdManager.onAdsProviderInitCompleted()
            nativeAdsManager.onProviderInitCompleted()
        }
    }

    /**
     * Loads an app-open ad and shows it over [activity] once it arrives.
     */
    fun showAppOpenAd(activity: Activity) {
        val adUnitId = adUnitId(AdType.APP_OPEN) ?: return
        AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // The ad is not shown if the activity started finishing while it loaded; it is
                // then simply dropped.
                if (!activity.isFinishing) ad.show(activity)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Failures are logged locally and also sent to the error reporter under the
                // app_open key.
                AdError2.LoadError(loadAdError.message).log(TAG, AdType.APP_OPEN)
                AdsErrorReporter.reportError(activity, "app_open", loadAdError.message)
            }
        })
    }

    /**
     * A banner of [type] for [context], or null when none may be shown or none filled.
     */
    suspend fun loadBanner(context: Context, type: BannerType): AdViewInfo? {
        val adUnitId = adUnitId(AdType.BANNER) ?: return null
        // Adaptive types ask for an anchored adaptive size for the current orientation at the full
        // screen width in dp: 1080 px at density 2.75 gives 392 dp.
        val size = when (type) {
            BannerType.BANNER -> AdSize.BANNER
            BannerType.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
            BannerType.ADAPTIVE, BannerType.ADAPTIVE_ANCHORED -> context.resources.displayMetrics.let {
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (it.widthPixels / it.density).toInt())
            }
        }
        val adView = AdView(context)
        adView.setAdUnitId(adUnitId)
        adView.setAdSize(size)
        // Suspends until the listener answers. Cancellation destroys the AdView so that no
        // half-loaded view is left behind.
        return suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { adView.destroy() }
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    // isActive keeps the code from resuming a continuation that was already
                    // cancelled. The result carries the view and the chosen size's height in
                    // pixels.
                    if (cont.isActive) cont.resume(AdViewInfo(adView, null, size.getHeightInPixels(context)))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AdsErrorReporter.reportError(context, "banner", loadAdError.message)
                    adView.destroy()
                    // The view is destroyed before resuming with null, so callers never receive a
                    // failed AdView.
                    if (cont.isActive) cont.resume(null)
                }
            })
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * The unit to request [adType] from, or null when that ad may not be shown.
     */
    private fun adUnitId(adType: AdType): String? {
        // The checks run in order and the first match wins: a premium user gets Premium even when
        // the type is also disallowed.
        val error = when {
            preferences.isPremium -> AdError2.Premium
            !configuration.isAdAllowed(adType) -> AdError2.NotAllowed
            // The unit is looked up twice: once to test for blank and once to return it.
            adUnitProvider.getAdUnitId(adType).isBlank() -> AdError2.InvalidAdUnit
            else -> return adUnitProvider.getAdUnitId(adType)
        }
        error.log(TAG, adType)
        return null
    }

    private companion object {
        const val TAG = "[AdsModule]"
    }
}
