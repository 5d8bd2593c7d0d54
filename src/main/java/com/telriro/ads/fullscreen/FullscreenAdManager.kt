/*
 * Manages one kind of fullscreen ad on top of the lifecycle of the app's activities: it tracks the
 * activity in the foreground, preloads ads into it and lets only one show request be active at a
 * time. Subclasses supply adType, logTag and loadAd, and report loading through the
 * LoadingCallback methods. A failed load, or a preload with no visible activity, schedules another
 * preload with exponential backoff, and a successful load or a configuration update resets that
 * backoff. requestAd claims the request slot; onClosed, onError, onLoadFailed and onDestroy free
 * it, and onClosed and onError also start preloading the next ad.
 */
package com.telriro.ads.fullscreen

import android.app.Activity
import android.app.Application
import com.telriro.ads.AdRequestCallback
import com.telriro.ads.AdError2
import com.telriro.ads.AdType
import com.telriro.ads.ad_unit_provider.AdUnitProvider
import com.telriro.ads.ad_unit_provider.AdUnitProviderFactory
import com.telriro.ads.utils.AdsErrorReporter
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.ActivityLifecycleAdapter
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class FullscreenAdManager(
    protected val phScope: CoroutineScope,
    protected val application: Application,
    protected val configuration: Configuration,
    protected val preferences: Preferences,
    protected val analytics: Analytics
) : LoadingCallback {

    protected abstract val adType: AdType
    protected abstract val logTag: String
    private val adUnitProviderFactory = AdUnitProviderFactory(configuration)
    protected var adUnitProvider: AdUnitProvider = adUnitProviderFactory.createProvider()

    private var currentVisibleActivity: Activity? = null

    private var currentRequestCallback: AdRequestCallback? = null

    protected var loadingStartTime = 0L

    private var retryCount: Int = 0

    init {
        // Registering during construction means the visible activity is tracked before the first
        // preCacheAd call can need it.
        registerActivityCallbacks()
    }

    private fun registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityResumed(activity: Activity) {
                if (currentVisibleActivity != activity) {
                    currentVisibleActivity = activity
                }
            }

            override fun onActivityPaused(activity: Activity) {
                phScope.launch {
                    // The 100 ms wait keeps the reference across a brief pause and resume. The
                    // reference is cleared only if no other activity has resumed in the meantime,
                    // because onActivityResumed would already have replaced it.
                    delay(100L)
                    if (currentVisibleActivity == activity) {
                        currentVisibleActivity = null
                    }
                }
            }
        })
    }

    open fun onConfigurationReady() {
        Timber.i("$logTag onConfigurationReady")

        // update ad unit provider when configuration is ready
        adUnitProvider = adUnitProviderFactory.createProvider()

        // With the new provider, backoff starts again from the shortest delay.
        retryCount = 0
    }

    private fun resetRequest() {
        currentRequestCallback = null

        // cache a new ad
        preCacheAd()
    }

    protected open fun preCacheAd(delay: Long = 0) {
        Timber.i("$logTag preCacheAd: delay=$delay")

        phScope.launch {
            delay(delay)
            // refresh activity reference before loading ad
            val activity = currentVisibleActivity
            // Loading needs a foreground activity, so without one the preload is put off with the
            // next backoff delay.
            if (activity != null) {
                loadAd(activity)
            } else {
                // if activity is null, use recursion to recheck activity later
                Timber.w("$logTag preCacheAd: <currentVisibleActivity> is null, load again with delay")

                retryPreCacheAd()
            }
        }
    }

    abstract suspend fun loadAd(activity: Activity)

    protected open fun requestAd(requestCallback: AdRequestCallback): Boolean {
        // Check once again for isPremium

        // Do not show ad for Premium users!
        if (preferences.isPremium) {
            Timber.w("$logTag User is Premium. Don't show ad for Premium users")
            requestCallback.onError(AdError2.Premium)
            return false
        }

        // check if previous request still in progress
        synchronized(this) {
            return if (currentRequestCallback == null) {
                currentRequestCallback = requestCallback
                true
            } else {
                Timber.w("$logTag Skip Ad. Previous request still in progress")
                requestCallback.onError(AdError2.RequestInProgress)
                false
            }
        }
    }

    protected open fun onStartShow() {
        Timber.i("$logTag onStartShow")
        analytics.onAdShown(adType)
    }

    protected open fun onClick() {
        Timber.i("$logTag onClick")
        analytics.onAdClick(adType)
    }

    protected open fun onImpression() {
        Timber.i("$logTag onImpression")
    }

    protected open fun onClosed() {
        Timber.i("$logTag onClosed")
        // Closing frees the request slot and at once starts preloading the next ad, with no delay.
        resetRequest()
    }

    protected open fun onShowingChanged(showing: Boolean) {
    }

    protected open fun onError(activity: Activity, error: AdError2) {
        Timber.e("$logTag onError: error=$error")
        resetRequest()
        // The ad type is reported in lowercase, together with the error message.
        AdsErrorReporter.reportError(activity, "${adType.toString().lowercase()}", error.message)
    }

    open fun onDestroy() {
        Timber.i("$logTag onDestroy")
        // Unlike onClosed and onError, this only frees the slot and does not preload.
        currentRequestCallback = null
    }

    open fun onAdsProviderInitCompleted() {
        Timber.i("$logTag onAdsProviderInitCompleted")

        preCacheAd()
    }

    // exponential backoff: 2^retryCount seconds
    private fun retryPreCacheAd() {
        // retryCount is incremented before use, so successive retries wait 2000, 4000 and 8000 ms,
        // and so on. No upper limit applies here; the count goes back to zero only in
        // onLoadSucceeded or onConfigurationReady.
        preCacheAd(BACKOFF_FACTOR.pow(++retryCount).toLong() * BASE_DELAY_MS)
    }

    override fun onLoadStarted() {
        Timber.i("$logTag onLoadingStarted")
        // Subclasses can read this timestamp to measure how long a load takes.
        loadingStartTime = System.currentTimeMillis()
    }
    override fun onLoadSucceeded() {
        onShowingChanged(true)
        // A success resets the count, so the next failure waits 2000 ms again.
        retryCount = 0
    }

    override fun onLoadFailed(activity: Activity, error: AdError2.LoadError) {
        onShowingChanged(false)
        AdsErrorReporter.reportError(activity, "${adType.toString().lowercase()}", error.message)
        // The slot is freed here without calling resetRequest, so the reload goes through the
        // backoff delay instead of starting at once.
        currentRequestCallback = null
        // if loading failed, re-fire loading with delay
        retryPreCacheAd()
    }

    companion object {
        private const val BASE_DELAY_MS = 1000L
        private const val BACKOFF_FACTOR = 2.0
    }
}
