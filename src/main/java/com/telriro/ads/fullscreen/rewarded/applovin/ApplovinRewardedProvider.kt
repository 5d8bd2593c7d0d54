/*
 * Loads and shows AppLovin MAX rewarded ads for the rewarded provider base class. loadAd starts a
 * coroutine on the main dispatcher in phScope, gets the MaxRewardedAd instance for the ad unit,
 * and suspends until LoadCallbackListener resumes it. That listener passes the loaded ad, or null,
 * to setLoadedAd and reports the outcome to the LoadingCallback. showAd swaps in a display
 * listener on the same ad: it forwards display, click and error events to the RewardedCallback,
 * saves the reward with setReward, and calls deliverReward once the ad is hidden.
 */
package com.telriro.ads.fullscreen.rewarded.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.telriro.ads.AdError2
import com.telriro.ads.AdInfo
import com.telriro.ads.AdType
import com.telriro.ads.fullscreen.LoadingCallback
import com.telriro.ads.fullscreen.interstitial.applovin.AppLovinErrorMapper
import com.telriro.ads.fullscreen.rewarded.RewardItem
import com.telriro.ads.fullscreen.rewarded.RewardedCallback
import com.telriro.ads.fullscreen.rewarded.RewardedProvider
import com.telriro.premiumhelper.Analytics
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

internal class ApplovinRewardedProvider(
    phScope: CoroutineScope,
    private val analytics: Analytics,
) : RewardedProvider<MaxRewardedAd>(phScope) {

    /**
     * Returns the launched Job at once. The job finishes only when a load listener resumes the
     * continuation, or when the job is cancelled.
     */
    override suspend fun loadAd(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback,
    ): Job = phScope.launch(Dispatchers.Main) {
        startLoading()
        loadingCallback.onLoadStarted()

        Timber.i("$logTag Applovin start ad loading. AdUnitId=$adUnitId")
        // There is no timeout here, so the job stays suspended until the SDK reports a load
        // success or failure.
        suspendCancellableCoroutine<Unit> { cont ->
            MaxRewardedAd.getInstance(adUnitId, activity).apply {
                // The listener is set before loadAd so the result of this load reaches it and its
                // continuation.
                setListener(createLoadListener(activity, this, loadingCallback, cont))
                loadAd()
            }
        }
    }

    override fun showAd(
        activity: Activity,
        rewardedAd: MaxRewardedAd,
        requestCallback: RewardedCallback
    ) {
        // This replaces the load listener on the same instance. The display listener ignores load
        // events, so any later load result is dropped.
        rewardedAd.setListener(createDisplayListener(requestCallback))
        rewardedAd.showAd(activity)
    }

    private fun createLoadListener(
        activity: Activity,
        ad: MaxRewardedAd,
        loadingCallback: LoadingCallback,
        continuation: CancellableContinuation<Unit>,
    ): MaxRewardedAdListener {
        return LoadCallbackListener(continuation, this, loadingCallback, activity, ad)
    }

    private fun createDisplayListener(callback: RewardedCallback) : MaxRewardedAdListener {
        return object : MaxRewardedAdListener {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                Timber.i("$logTag Applovin onUserRewarded: $reward")
                // The reward is only saved here; the callback receives it through deliverReward in
                // onAdHidden.
                setReward(RewardItem(reward.label, reward.amount))
            }

            override fun onAdDisplayed(ad: MaxAd) {
                Timber.i("$logTag Applovin onAdDisplayed")
                callback.onStartShow()
                // Each display fires onStartShow and then onImpression.
                callback.onImpression()
            }

            override fun onAdHidden(ad: MaxAd) {
                Timber.i("$logTag Applovin onAdHidden")
                deliverReward(callback)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Timber.i("$logTag Applovin onAdDisplayFailed. Error code=${error.code}")
                // AppLovinErrorMapper turns the SDK error into the domain error type that the
                // callback expects.
                val domainError = AppLovinErrorMapper.map(error)
                callback.onError(domainError)
            }

            override fun onAdClicked(ad: MaxAd) {
                Timber.i("$logTag Applovin onAdClicked")
                callback.onClick()
            }

            override fun onAdLoaded(ad: MaxAd) {}

            override fun onAdLoadFailed(adUnit: String, error: MaxError) {}
        }
    }

    private class LoadCallbackListener(
        private val continuation: CancellableContinuation<Unit>,
        private val provider: ApplovinRewardedProvider,
        private val loadingCallback: LoadingCallback,
        private val activity: Activity,
        private val loadedAd: MaxRewardedAd
    ) : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // If the job was cancelled before the SDK answered, the ad is discarded. The callback
            // receives a LoadError, and the inactive continuation is left alone.
            if (!continuation.isActive) {
                Timber.w("${provider.logTag} onAdLoaded. Job not active. Return")
                loadingCallback.onLoadFailed(activity, AdError2.LoadError("Loading scope isn't active"))
                provider.setLoadedAd(null)
                return
            }
            Timber.i("${provider.logTag} Applovin rewardedAd loaded. AdUnitId=${ad.adUnitId}")
            // The revenue listener is attached only on a successful load. Each revenue event is
            // passed to reportRevenue with the loaded MaxAd.
            loadedAd.setRevenueListener { reportRevenue(ad, provider, it) }
            provider.setLoadedAd(loadedAd)
            loadingCallback.onLoadSucceeded()
            // Resuming comes last, so the job completes only after the ad is stored and the
            // callback has been told.
            continuation.resume(Unit)
        }

        override fun onAdLoadFailed(adUnit: String, error: MaxError) {
            if (!continuation.isActive) {
                Timber.i("${provider.logTag} onAdFailedToLoad. Job not active. Return")
                loadingCallback.onLoadFailed(activity, AdError2.LoadError("Loading scope isn't active"))
                provider.setLoadedAd(null)
                return
            }
            Timber.d("${provider.logTag} Applovin rewarded loading failed. Error - ${error.message}")
            provider.setLoadedAd(null)
            loadingCallback.onLoadFailed(activity, AdError2.LoadError(error.message))
            // The job also completes normally after a failure; the failure is reported only
            // through loadingCallback.
            continuation.resume(Unit)
        }

        override fun onAdDisplayed(ad: MaxAd) {}

        override fun onAdHidden(ad: MaxAd) {}

        override fun onAdClicked(ad: MaxAd) {}

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}

        companion object {
            /**
             * ad supplies the ad unit id and it is the MaxAd from the revenue event. Both go into
             * an AdInfo of type REWARDED, which is sent to analytics.
             */
            private fun reportRevenue(
                ad: MaxAd,
                provider: ApplovinRewardedProvider,
                it: MaxAd
            ) {
                val adInfo = AdInfo.fromMaxAd(ad.adUnitId, AdType.REWARDED, it)
                provider.analytics.trackAdRevenue(adInfo)
            }
        }
    }
}
