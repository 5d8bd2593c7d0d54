/*
 * Manages rewarded fullscreen ads on top of the shared fullscreen ad manager. Loading and showing
 * go ahead only when the configuration allows rewarded ads and the ad unit id is not blank. Both
 * are delegated to a provider that RewardedProviderFactory picks from the configuration, and that
 * provider is rebuilt when the configuration becomes ready. When showing, the caller's
 * RewardedCallback is wrapped so each ad event reaches the manager's own handler first and the
 * caller second. Performance figures go to the PerformanceTracker singleton on showing changes and
 * on destroy.
 */
package com.telriro.ads.fullscreen.rewarded

import android.app.Activity
import android.app.Application
import com.telriro.ads.AdError2
import com.telriro.ads.AdRequestCallback
import com.telriro.ads.AdType
import com.telriro.ads.fullscreen.FullscreenAdManager
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.ConfigKeys.PH_REWARDED_AD_PRECACHE_ENABLED
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.PerformanceTracker
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class RewardedAdManager(
    phScope: CoroutineScope,
    application: Application,
    configuration: Configuration,
    preferences: Preferences,
    analytics: Analytics
) : FullscreenAdManager(phScope, application, configuration, preferences, analytics), RewardedShower {

    override val logTag: String = "[RewardedManager]"

    override val adType: AdType = AdType.REWARDED

    private val providerFactory = RewardedProviderFactory(phScope, analytics)
    /**
     * Built from the configuration as it stands at construction, then replaced in
     * onConfigurationReady.
     */
    private var provider: RewardedProvider<*> = providerFactory.createProvider(
        configuration
    )
    /**
     * Read from adUnitProvider on every access, so it follows any change there.
     */
    private val adUnitId: String get() = adUnitProvider.getAdUnitId(adType)

    private fun onRewardGranted(rewardItem: RewardItem) {
        Timber.d("$logTag onRewardGranted: $rewardItem")
    }

    /**
     * Swaps in a provider built from the now-ready configuration before the base class handles the
     * event, so later loads and shows go to it.
     */
    public override fun onConfigurationReady() {
        provider = providerFactory.createProvider(configuration)
        super.onConfigurationReady()
    }

    override fun onShowingChanged(showing: Boolean) {
        super.onShowingChanged(showing)

        // Measured from loadingStartTime, which the base class keeps, and recorded on every
        // showing change, true or false.
        val time = System.currentTimeMillis() - loadingStartTime
        Timber.i("$logTag onLoadingFinished:time=$time")
        PerformanceTracker.getInstance().setRewardedAdLoadingTime(time)
    }

    override fun preCacheAd(delay: Long) {
        Timber.i("$logTag preCacheAd called")
        // When the precache flag is off, neither the delay nor the base precache logic is used.
        if (!configuration[PH_REWARDED_AD_PRECACHE_ENABLED]
        ) {
            Timber.i("$logTag rewardedAd precaching is disabled. Return.")
            return
        }
        super.preCacheAd(delay)
    }

    public override fun onDestroy() {
        super.onDestroy()
        PerformanceTracker.getInstance().sendRewardedStats()
    }

    override fun show(activity: Activity, requestCallback: RewardedCallback) {
        Timber.i("$logTag showRewardedAd")

        // requestAd reports its own error to the callback when it refuses, so here the method only
        // stops.
        if (!requestAd(requestCallback)) return

        // Read once into a local so the blank check and the provider call use the same value,
        // because the property getter asks adUnitProvider on every access.
        val adUnitId = this.adUnitId
        if (adUnitId.isBlank()) {
            AdError2.InvalidAdUnit.log(logTag, adType)
            requestCallback.onError(AdError2.InvalidAdUnit)
            return
        }

        // Notifies the manager first, then forwards each event to the caller's callback.
        val rewardedCallback = object : RewardedCallback() {
            override fun onStartShow() {

                this@RewardedAdManager.onStartShow()
                requestCallback.onStartShow()
            }

            override fun onClosed() {

                this@RewardedAdManager.onClosed()
                requestCallback.onClosed()
            }

            override fun onError(error: AdError2) {

                this@RewardedAdManager.onError(activity, error)
                requestCallback.onError(error)
            }

            override fun onImpression() {

                this@RewardedAdManager.onImpression()
                requestCallback.onImpression()
            }

            // Unlike the other events, the manager side only logs the reward before the caller
            // receives it.
            override fun onRewardEarned(rewardItem: RewardItem) {

                onRewardGranted(rewardItem)
                requestCallback.onRewardEarned(rewardItem)
            }

            override fun onClick() {

                this@RewardedAdManager.onClick()
                requestCallback.onClick()
            }
        }

        // Gets the wrapping callback rather than the caller's, so every event passes through the
        // forwarding above.
        provider.showFullscreenAd(activity, adUnitId, this, rewardedCallback)
    }

    /**
     * Returns false and reports AGE_LIMITED when rewarded ads are not allowed; otherwise the base
     * class decides.
     */
    override fun requestAd(requestCallback: AdRequestCallback): Boolean {
        if (!configuration.isAdAllowed(AdType.REWARDED)) {
            Timber.w("$logTag Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")

            requestCallback.onError(AdError2.AGE_LIMITED)
            return false
        }

        return super.requestAd(requestCallback)
    }

    /**
     * Unlike show, both refusals here return without telling any callback; the disallowed case is
     * only logged as a warning.
     */
    override suspend fun loadAd(activity: Activity) {
        if (!configuration.isAdAllowed(AdType.REWARDED)) {
            Timber.w("$logTag Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            return
        }

        val adUnitId = this.adUnitId
        if (adUnitId.isBlank()) {
            AdError2.InvalidAdUnit.log(logTag, adType)
            return
        }

        provider.loadFullscreenAd(activity, adUnitId, this)
    }
}
