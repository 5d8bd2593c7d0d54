/*
 * Gates, loads and shows interstitial ads through a network provider chosen from configuration,
 * and adds interstitial analytics and performance tracking to the fullscreen base class. Two
 * process lifecycle observers, registered at construction, track foreground state and each return
 * to foreground. They also reset the capping timer under SESSION capping when preferences report
 * no earlier launch. requestAd checks the allowed ad types, fraud prevention, capping, foreground
 * state and time since the last hot start, in that order, before deferring to the base check.
 * Every ad event passes through this manager before the caller, so a close updates capping first.
 */
package com.telriro.ads.fullscreen.interstitial

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.telriro.ads.AdError2
import com.telriro.ads.AdRequestCallback
import com.telriro.ads.AdType
import com.telriro.ads.fullscreen.FullscreenAdManager
import com.telriro.blytics.trackInterstitialClick
import com.telriro.blytics.trackInterstitialImpression
import com.telriro.blytics.trackInterstitialLoadSuccess
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.PerformanceTracker
import com.telriro.premiumhelper.util.CappingTimer
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class InterstitialManager(
    phScope: CoroutineScope,
    application: Application,
    configuration: Configuration,
    preferences: Preferences,
    analytics: Analytics,
) : FullscreenAdManager(phScope, application, configuration, preferences, analytics), InterstitialController {

    override val logTag: String = "[InterstitialManager]"
    override val adType: AdType = AdType.INTERSTITIAL

    private val providerFactory = InterstitialProviderFactory(phScope, analytics)
    /**
     * Built from the configuration at construction and replaced in onConfigurationReady; isLoaded,
     * loading, showing and reset all use whichever instance is current.
     */
    private var provider: InterstitialProvider<*> = providerFactory.createProvider(configuration)

    /**
     * Wall-clock millis of the last return to foreground; stays null until the first hot start.
     */
    private var lastHotStartTime: Long? = null

    /**
     * Null until the first process onStart, true while started, false after onStop.
     */
    private var isForeground: Boolean? = null

    /**
     * Created on first use, reading the stored close timestamp at that moment.
     */
    private val cappingManager: CappingTimer by lazy {
        createCappingManager(preferences, configuration)
    }

    /**
     * Re-read on every access, so callers copy it into a local before checking and using it.
     */
    private val adUnitId get() = adUnitProvider.getAdUnitId(adType)

    init {
        registerHotStartObserver()
        registerCappingObserver()
    }

    private fun registerHotStartObserver() {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val wasForeground = isForeground
                isForeground = true
                // Only a return to foreground counts as a hot start, not the first start.
                if (wasForeground != null) {
                    lastHotStartTime = System.currentTimeMillis()
                    Timber.i("$logTag lastHotStartTime = $lastHotStartTime")
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                isForeground = false
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    private fun registerCappingObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val cappingTypeParam = ConfigKeys.PH_INTERSTITIAL_CAPPING_TYPE
                val rawCappingType = configuration[cappingTypeParam]
                // Falls back to the default when the remote value is not a known capping type.
                val cappingType = try {
                    // Uppercasing makes matching case-insensitive, e.g. "session" becomes SESSION;
                    // the key's default must name a constant, or the fallback throws outside this
                    // try.
                    enumValueOf<Configuration.CappingType>(rawCappingType.uppercase())
                } catch (e: IllegalArgumentException) {
                    Timber.d("Invalid remote value for for '${cappingTypeParam.key}': $rawCappingType. Returning key's default value.")
                    enumValueOf<Configuration.CappingType>(cappingTypeParam.defaultValue.uppercase())
                }
                // Runs on every process start, not only the first, but resets only under SESSION
                // capping while preferences report no earlier launch.
                if (cappingType == Configuration.CappingType.SESSION && !preferences.hasLaunchedBefore()) {
                    cappingManager.reset()
                }
            }
        })
    }

    override fun onConfigurationReady() {
        // The network choice then follows the configuration at this point rather than at
        // construction, and an ad loaded by the replaced provider no longer counts for isLoaded.
        provider = providerFactory.createProvider(configuration)
        super.onConfigurationReady()
    }

    override fun onImpression() {
        super.onImpression()
        PremiumHelper.getInstance().analytics.trackInterstitialImpression()
    }

    override fun onShowingChanged(showing: Boolean) {
        // Millis since the base class's loadingStartTime, e.g. started at 1000 and called at 3500
        // gives 2500, reported as load time whatever showing is.
        val loadingTime = System.currentTimeMillis() - loadingStartTime
        Timber.i("$logTag onLoadingFinished:time=$loadingTime")
        PerformanceTracker.getInstance().interstitialLoadTime(loadingTime)
    }

    override fun onStartShow() {
        super.onStartShow()
        PremiumHelper.getInstance().analytics.trackInterstitialClick()
    }

    override fun onLoadStarted() {
        super.onLoadStarted()
        PerformanceTracker.getInstance().interstitialStartedLoading()
    }

    /**
     * Unlike requestAd, this ignores foreground state, the hot-start threshold and capping bypass.
     */
    override fun canShow(): Boolean = !preferences.billingInitiatedPurchase() && isLoaded && cappingManager.isCappingPassed()

    /**
     * Hands the delay to the current provider's waitForFullscreenAd and returns its result
     * unchanged.
     */
    suspend fun awaitDelay(delay: Long): Any? = provider.waitForFullscreenAd(delay)

    override fun resetInterstitials() {
        Timber.i("$logTag resetInterstitials")
        provider.reset()
        preCacheAd()
    }

    override fun showInterstitialAd(activity: Activity, requestCallback: AdRequestCallback) {
        Timber.i("$logTag showInterstitialAd")
        // On false, requestAd has already sent the reason to requestCallback.
        if (!requestAd(requestCallback)) return

        // Copied once so the blank check and the provider call use the same id.
        val adUnitId = this.adUnitId
        if (adUnitId.isBlank()) {
            AdError2.InvalidAdUnit.also {
                it.log(logTag, adType)
                requestCallback.onError(it)
            }
            return
        }

        val wrappedCallback = wrapCallback(activity, requestCallback)
        provider.showFullscreenAd(activity, adUnitId, this, wrappedCallback)
    }

    private fun wrapCallback(activity: Activity, callback: AdRequestCallback): AdRequestCallback {
        // Keeps the caller's capping bypass flag and timeout; each hook runs the manager's handler
        // before the caller's, so capping is updated before the caller's onClosed.
        return object : AdRequestCallback(callback.isCappingBypassed(), callback.getTimeoutMillis()) {
            override fun onStartShow() {
                this@InterstitialManager.onStartShow()
                callback.onStartShow()
            }

            override fun onImpression() {
                this@InterstitialManager.onImpression()
                callback.onImpression()
            }

            override fun onClick() {
                this@InterstitialManager.onClick()
                callback.onClick()
            }

            override fun onClosed() {
                this@InterstitialManager.onClosed()
                callback.onClosed()
            }

            override fun onError(adError: AdError2) {
                // Only the error hook also passes the activity the ad was shown for.
                this@InterstitialManager.onError(activity, adError)
                callback.onError(adError)
            }
        }
    }

    override fun onLoadSucceeded() {
        super.onLoadSucceeded()
        PremiumHelper.getInstance().analytics.trackInterstitialLoadSuccess()
    }

    override val isLoaded: Boolean get() = provider.isLoaded()

    override fun requestAd(requestCallback: AdRequestCallback): Boolean {
        if (!configuration.isAdAllowed(AdType.INTERSTITIAL)) {
            Timber.w("$logTag Ad forbidden by app configuration param PH_ALLOWED_AD_TYPES")
            requestCallback.onError(AdError2.NotAllowed)
            return false
        }
        // With fraud prevention on, a request is rejected unless an ad is already loaded.
        if (configuration.get(ConfigKeys.PH_PREVENT_AD_FRAUD) && !isLoaded) {
            Timber.w("$logTag Ad forbidden by AD Fraud")
            requestCallback.onError(AdError2.Fraud)
            return false
        }
        // Capping is skipped only when the callback asks for a bypass; the remaining time is only
        // logged.
        if (!requestCallback.isCappingBypassed() && !cappingManager.isCappingPassed()) {
            val remainingTime = cappingManager.getRemainingTime()
            Timber.w("$logTag Skip Ad. Capping time not passed. Remaining time=$remainingTime")
            requestCallback.onError(AdError2.Capping)
            return false
        }

        // Null, before the first process start, is rejected as well as false.
        if (isForeground != true) {
            Timber.w("$logTag Skip Ad. App is in background")
            requestCallback.onError(AdError2.BackgroundOrNoActiveActivity)
            return false
        }

        val threshold = configuration.get(ConfigKeys.PH_BACKGROUND_INTERSTITIAL_THRESHOLD)
        // With no hot start the value is Long.MAX_VALUE and never fails; otherwise millis are
        // compared, e.g. with threshold 5000 a hot start 3000 ms ago is rejected and one 6000 ms
        // ago passes.
        val timeSinceLastHotStart = lastHotStartTime?.let { System.currentTimeMillis() - it } ?: Long.MAX_VALUE
        if (timeSinceLastHotStart <= threshold) {
            Timber.w("$logTag Skip Ad. Background threshold time not passed")
            requestCallback.onError(AdError2.BackgroundThresholdNotPassed)
            return false
        }

        // The base class applies its own checks only after all of these pass.
        return super.requestAd(requestCallback)
    }

    override suspend fun loadAd(activity: Activity) {
        // Repeats the allowed-type and ad-unit checks of showing, but only logs failures since
        // there is no callback to notify.
        if (!configuration.isAdAllowed(AdType.INTERSTITIAL)) {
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

    override fun onClosed() {
        super.onClosed()
        // Updated on every close, whatever the capping type.
        cappingManager.update()

        val cappingTypeParam = ConfigKeys.PH_INTERSTITIAL_CAPPING_TYPE
        val rawCappingType = configuration[cappingTypeParam]
        // Falls back to the default when the remote value is not a known capping type.
        val cappingType = try {
            enumValueOf<Configuration.CappingType>(rawCappingType.uppercase())
        } catch (e: IllegalArgumentException) {
            Timber.d("Invalid remote value for for '${cappingTypeParam.key}': $rawCappingType. Returning key's default value.")
            enumValueOf<Configuration.CappingType>(cappingTypeParam.defaultValue.uppercase())
        }
        // Only GLOBAL capping stores the close time, under the key createCappingManager reads, so
        // the next timer instance starts from it.
        if (cappingType == Configuration.CappingType.GLOBAL) {
            preferences.putLong("interstitial_capping_timestamp", System.currentTimeMillis())
        }
    }

    companion object {
        const val MILLIS_PER_SECOND = 1000L

        private fun createCappingManager(
            preferences: Preferences,
            configuration: Configuration,
        ): CappingTimer {
            // The seconds come from a lambda, so configuration is read only when the timer invokes
            // it; the start timestamp is 0 when none was stored.
            return CappingTimer.create(
                { getCappingSeconds(configuration) },
                preferences.getLong("interstitial_capping_timestamp", 0L),
                false
            )
        }

        private fun getCappingSeconds(configuration: Configuration): Long = configuration.get(ConfigKeys.PH_INTERSTITIAL_CAPPING_SECONDS).toLong()
    }
}
