/*
 * Loads and shows Google Mobile Ads interstitials for the InterstitialProvider base class. loadAd
 * launches a main-thread coroutine that signals the start, then suspends until an SDK load
 * callback resumes it, so its Job completes only after a result arrives or it is cancelled. The
 * load callback passes the ad, or null, to setLoadedAd and notifies the LoadingCallback. On
 * success it also registers a paid-event listener that sends revenue to analytics. showAd attaches
 * a full-screen callback that forwards each SDK event to the AdRequestCallback, then calls show.
 */
package com.telriro.ads.fullscreen.interstitial.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.telriro.ads.AdError2
import com.telriro.ads.AdInfo
import com.telriro.ads.AdRequestCallback
import com.telriro.ads.AdType
import com.telriro.ads.fullscreen.LoadingCallback
import com.telriro.ads.fullscreen.interstitial.InterstitialProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Takes the coroutine scope shared with the base class and the analytics used for revenue
 * reporting.
 */
internal class AdMobInterstitialProvider(
    phScope: CoroutineScope,
    private val configuration: Configuration,
    private val analytics: Analytics,
) : InterstitialProvider<InterstitialAd>(phScope) {

    /**
     * Returns the launched Job without waiting for it. A caller that cancels it makes the
     * continuation inactive, so late SDK callbacks take the early-return branches below.
     */
    override suspend fun loadAd(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback,
    ): Job {
        return phScope.launch(Dispatchers.Main) {
            startLoading()
            loadingCallback.onLoadStarted()
            Timber.i("$logTag AdMob start ad loading. AdUnitId=$adUnitId")
            // The coroutine stays suspended here until a load callback calls resume. If no
            // callback arrives, the Job completes only by cancellation.
            suspendCancellableCoroutine<Unit> {
                // A default request with no extra targeting is built for each load.
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    adUnitId,
                    adRequest,
                    createLoadCallback(
                        activity = activity,
                        adUnitId = adUnitId,
                        loadingCallback = loadingCallback,
                        continuation = it
                    )
                )
            }
        }
    }

    override fun showAd(activity: Activity, interstitial: InterstitialAd, requestCallback: AdRequestCallback) {
        // Set before show() so every event from this showing reaches requestCallback.
        interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Timber.i("$logTag AdMob onAdClicked")
                requestCallback.onClick()
            }

            override fun onAdDismissedFullScreenContent() {
                Timber.i("$logTag AdMob onAdDismissedFullScreenContent")
                requestCallback.onClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Timber.i("$logTag AdMob onAdFailedToShowFullScreenContent. Error code=${error.code}")
                // Show failures go through mapError, so a no-fill code becomes NoFill and an
                // unlisted code becomes Unknown(code).
                requestCallback.onError(error.mapError())
            }

            override fun onAdImpression() {
                Timber.i("$logTag AdMob onAdImpression")
                requestCallback.onImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Timber.i("$logTag AdMob onAdShowedFullScreenContent")
                requestCallback.onStartShow()
            }
        }
        interstitial.show(activity)
    }

    /**
     * Each load gets its own callback bound to that load's continuation and loadingCallback, so
     * each result goes to the caller that started it.
     */
    private fun createLoadCallback(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback,
        continuation: CancellableContinuation<Unit>,
    ): InterstitialAdLoadCallback {
        return object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // The loading job was cancelled meanwhile: report failure without resuming
                if (!continuation.isActive) {
                    Timber.i("$logTag onAdFailedToLoad. Job not active. Return")
                    loadingCallback.onLoadFailed(
                        activity,
                        AdError2.LoadError("Loading scope isn't active")
                    )
                    setLoadedAd(null)
                    return
                }
                Timber.d("$logTag AdMob interstitial loading failed. Error - ${error.message}")
                // Load failures carry only the SDK message inside LoadError rather than a mapped
                // error code.
                setLoadedAd(null)
                loadingCallback.onLoadFailed(activity, AdError2.LoadError(error.message))
                // Resuming ends the suspension in loadAd so the launched Job completes. It is
                // reached only while the continuation is active.
                continuation.resume(Unit)
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                // The loading job was cancelled meanwhile: drop the ad without resuming
                if (!continuation.isActive) {
                    Timber.v("$logTag onAdLoaded. Job not active. Return")
                    loadingCallback.onLoadFailed(
                        activity,
                        AdError2.LoadError("Loading scope isn't active")
                    )
                    // A cancelled load still reports failure and clears the stored ad, even though
                    // the SDK delivered one.
                    setLoadedAd(null)
                    return
                }
                Timber.i("$logTag AdMob interstitial loaded. AdUnitId=${ad.adUnitId}")
                // The listener captures the requested adUnitId and this ad, so each paid event is
                // reported against the unit that was loaded.
                ad.onPaidEventListener = OnPaidEventListener { adValue ->
                    reportPaidEvent(adUnitId, ad, adValue)
                }
                // The ad is stored before onLoadSucceeded is called, so it is already set when
                // loadingCallback hears of success.
                setLoadedAd(ad)
                loadingCallback.onLoadSucceeded()
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Builds an AdInfo tagged INTERSTITIAL from the paid value and the mediation adapter class
     * name in the ad's response info, then passes it to analytics.trackAdRevenue.
     */
    private fun reportPaidEvent(adUnitId: String, ad: InterstitialAd, adValue: AdValue) {
        val adInfo = AdInfo.create(
            adUnitId = adUnitId,
            adType = AdType.INTERSTITIAL,
            adValue = adValue,
            adNetwork = ad.responseInfo.mediationAdapterClassName,
        )
        analytics.trackAdRevenue(adInfo)
    }
}
