/*
 * Loads and shows AdMob rewarded ads, bridging Google Mobile Ads callbacks into the base
 * provider's state and the app's callbacks. loadAd starts a coroutine in the shared scope, calls
 * startLoading, and suspends until a load callback resumes it. That callback passes the ad, or
 * null, to setLoadedAd and attaches a listener that reports paid events to analytics. showAd wires
 * full-screen callbacks to the caller's RewardedCallback and stores any earned reward, which
 * deliverReward receives when the ad is dismissed.
 */
package com.telriro.ads.fullscreen.rewarded.admob

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.telriro.ads.AdError2
import com.telriro.ads.AdInfo
import com.telriro.ads.AdType
import com.telriro.ads.fullscreen.LoadingCallback
import com.telriro.ads.fullscreen.interstitial.admob.mapError
import com.telriro.ads.fullscreen.rewarded.RewardItem as RewardItem2
import com.telriro.ads.fullscreen.rewarded.RewardedCallback
import com.telriro.ads.fullscreen.rewarded.RewardedProvider
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The SDK's RewardedAd is the base class's ad type, and analytics is used only for revenue
 * reporting.
 */
class AdMobRewardedProvider(
    phScope: CoroutineScope,
    private val configuration: Configuration,
    private val analytics: Analytics,
) : RewardedProvider<RewardedAd>(phScope){
    /**
     * Returns the Job at once; the job ends only after a load callback resumes it, so a caller who
     * cancels it makes later callbacks take the inactive branch.
     */
    override suspend fun loadAd(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback
    ): Job {
        // RewardedAd.load is started on the main dispatcher, which the Mobile Ads SDK expects for
        // loading.
        return phScope.launch(Dispatchers.Main) {
            startLoading()
            loadingCallback.onLoadStarted()

            Timber.d("$logTag AdMob start ad loading. AdUnitId=$adUnitId")
            // The suspension keeps the job running until onAdLoaded or onAdFailedToLoad resumes
            // the continuation.
            suspendCancellableCoroutine<Unit> { cont ->
                RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(),
                    createLoadCallback(activity, adUnitId, loadingCallback, cont)
                )
            }
        }
    }

    private fun createLoadCallback(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback,
        cont: CancellableContinuation<Unit>,
    ): RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            // Once the job is cancelled, the result is still reported as a failure and the stored
            // ad cleared, but the continuation is not resumed because the coroutine is already
            // finished.
            if (!cont.isActive) {
                Timber.d("$logTag onAdFailedToLoad. Job not active. Return")
                val exception = AdError2.LoadError("Loading scope isn't active")
                loadingCallback.onLoadFailed(activity, exception)
                setLoadedAd(null)
                return
            }

            Timber.e("$logTag AdMob rewardedAd loading failed. Error - ${error.message}")
            setLoadedAd(null)
            loadingCallback.onLoadFailed(activity, AdError2.LoadError(error.message))
            cont.resume(Unit)
        }

        override fun onAdLoaded(ad: RewardedAd) {
            // A successfully loaded ad is also discarded when the job is no longer active and
            // reported as a load failure.
            if (!cont.isActive) {
                Timber.v("$logTag onAdLoaded. Job not active. Return")
                val exception = AdError2.LoadError("Loading scope isn't active")
                loadingCallback.onLoadFailed(activity, exception)
                setLoadedAd(null)
                return
            }

            Timber.d("$logTag AdMob rewardedAd loaded. AdUnitId=${ad.adUnitId}")
            // The paid listener is attached before the ad is stored, so revenue from any later
            // show is reported.
            ad.onPaidEventListener =
                OnPaidEventListener { adValue ->
                    reportPaidEvent(adUnitId, ad, this@AdMobRewardedProvider, adValue) }
            // The ad is stored before onLoadSucceeded fires, so the callback can already find it;
            // resuming afterwards completes the job.
            setLoadedAd(ad)
            loadingCallback.onLoadSucceeded()
            cont.resume(Unit)
        }
    }

    /**
     * Builds revenue info from the unit id, ad value and mediation adapter class name. The
     * provider argument is always this instance at the call site.
     */
    private fun reportPaidEvent(
        adUnitId: String,
        ad: RewardedAd,
        provider: AdMobRewardedProvider,
        adValue: AdValue
    ) {
        val output =
            AdInfo.create(
                adUnitId,
                AdType.REWARDED,
                adValue,
                ad.responseInfo.mediationAdapterClassName
            )
        provider.analytics.trackAdRevenue(output)
    }


    /**
     * Converts the SDK reward to the app's own RewardItem by type and amount; it is only stored
     * here.
     */
    private fun onUserEarnedReward(item: RewardItem) {
        Timber.d("$logTag AdMob onUserEarnedReward")
        setReward(RewardItem2(item.type, item.amount))
    }

    override fun showAd(activity: Activity, rewardedAd: RewardedAd, requestCallback: RewardedCallback) {
        // Callbacks are set before show so no event from the display is missed.
        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Timber.d("$logTag AdMob onAdClicked")
                requestCallback.onClick()
            }

            override fun onAdDismissedFullScreenContent() {
                Timber.d("$logTag AdMob onAdDismissedFullScreenContent")
                // The reward is handed over on dismissal, not when it is earned.
                deliverReward(requestCallback)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Timber.d("$logTag AdMob onAdFailedToShowFullScreenContent. Error code=${error.code}")
                // Called when ad fails to show.
                requestCallback.onError(error.mapError())
            }

            override fun onAdImpression() {
                Timber.d("$logTag AdMob onAdImpression")
                requestCallback.onImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Timber.d("$logTag AdMob onAdShowedFullScreenContent")
                // Called when ad is shown.
                requestCallback.onStartShow()
            }
        }
        val onUserEarnedRewardListener: OnUserEarnedRewardListener =
            OnUserEarnedRewardListener {
                onUserEarnedReward(it)
            }
        rewardedAd.show(activity, onUserEarnedRewardListener)
    }
}
