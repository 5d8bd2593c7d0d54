/*
 * Loads one AppLovin MAX interstitial per loadAd call, in a coroutine on the main dispatcher, and
 * shows a loaded one through showAd. Loading suspends until the SDK listener reports success or
 * failure. Each outcome stores or clears the ad through setLoadedAd and is reported to the
 * LoadingCallback. showAd later sets a display listener on the same ad object, which replaces the
 * load listener. The revenue listener set on load is separate and stays in place.
 */
package com.telriro.ads.fullscreen.interstitial.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.telriro.ads.AdError2
import com.telriro.ads.AdInfo
import com.telriro.ads.AdRequestCallback
import com.telriro.ads.AdType
import com.telriro.ads.fullscreen.LoadingCallback
import com.telriro.ads.fullscreen.interstitial.InterstitialProvider
import com.telriro.premiumhelper.Analytics
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Loads and shows AppLovin MAX interstitials and reports their revenue to analytics.
 */
internal class ApplovinInterstitialProvider(
    phScope: CoroutineScope,
    private val analytics: Analytics,
) : InterstitialProvider<MaxInterstitialAd>(phScope) {

    /**
     * Returns the launched Job at once, and the coroutine finishes only when the load succeeds or
     * fails, so cancelling the Job abandons a pending load.
     */
    override suspend fun loadAd(activity: Activity, adUnitId: String, loadingCallback: LoadingCallback): Job =
        phScope.launch(Dispatchers.Main) {
            startLoading()
            loadingCallback.onLoadStarted()
            Timber.i("$logTag Applovin start ad loading. AdUnitId=$adUnitId")
            suspendCancellableCoroutine<Unit> { cont ->
                val interstitial = MaxInterstitialAd(adUnitId, activity)
                interstitial.setListener(object : MaxAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        // If the Job was cancelled while the SDK was loading, the ad is reported
                        // as failed, cleared and destroyed instead of stored, since nothing awaits
                        // it any more.
                        if (!cont.isActive) {
                            loadingCallback.onLoadFailed(activity, AdError2.LoadError("Loading scope isn't active"))
                            setLoadedAd(null)
                            interstitial.destroy()
                            return
                        }
                        // Each paid event of this ad is logged as ad_revenue, with this ad unit
                        // and the INTERSTITIAL type.
                        interstitial.setRevenueListener { analytics.trackAdRevenue(AdInfo.fromMaxAd(adUnitId, AdType.INTERSTITIAL, it)) }
                        setLoadedAd(interstitial)
                        loadingCallback.onLoadSucceeded()
                        // Resumes the suspended load, so the launched coroutine completes.
                        cont.resume(Unit)
                    }

                    override fun onAdLoadFailed(adUnit: String, error: MaxError) {
                        Timber.d("$logTag Applovin interstitial loading failed. Error - ${error.message}")
                        setLoadedAd(null)
                        loadingCallback.onLoadFailed(activity, AdError2.LoadError(error.message))
                        // Only a still-waiting continuation is resumed, but the failure is
                        // reported to the callback even after cancellation.
                        if (cont.isActive) cont.resume(Unit)
                    }

                    // Display events are ignored here because showAd installs its own listener for
                    // them.
                    override fun onAdDisplayed(ad: MaxAd) = Unit
                    override fun onAdHidden(ad: MaxAd) = Unit
                    override fun onAdClicked(ad: MaxAd) = Unit
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = Unit
                })
                interstitial.loadAd()
            }
        }

    /**
     * Expects an ad that loadAd stored, and from here on load events for this object are ignored.
     */
    override fun showAd(activity: Activity, ad: MaxInterstitialAd, requestCallback: AdRequestCallback) {
        // The display listener replaces the load listener.
        ad.setListener(object : MaxAdListener {
            // One display event counts as both the start of the show and the impression.
            override fun onAdDisplayed(ad: MaxAd) {
                requestCallback.onStartShow()
                requestCallback.onImpression()
            }

            override fun onAdHidden(ad: MaxAd) = requestCallback.onClosed()
            override fun onAdClicked(ad: MaxAd) = requestCallback.onClick()
            // Display failures are turned into the library's error type by AppLovinErrorMapper.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = requestCallback.onError(AppLovinErrorMapper.map(error))
            override fun onAdLoaded(ad: MaxAd) = Unit
            override fun onAdLoadFailed(adUnit: String, error: MaxError) = Unit
        })
        ad.showAd(activity)
    }
}
