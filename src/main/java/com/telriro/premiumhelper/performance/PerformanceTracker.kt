/*
 * Keeps start times from SystemClock.elapsedRealtime() in one shared instance and logs each
 * interval through Timber when the matching finish or record method runs. Each of those subtracts
 * a stored start, so its start method has to run first; a start never set stays 0, and the logged
 * value is then the whole time since boot. Rewarded load times are gathered into a list and logged
 * as one batch.
 */
package com.telriro.premiumhelper.performance

import android.os.SystemClock
import timber.log.Timber

/**
 * Measures how long the paywall takes to get its offers, the ads take to load and the offer cache
 * takes to fill, and reports it to the log.
 */
class PerformanceTracker private constructor() {
    private var offeringDataStart = 0L
    /**
     * The API interval is one part of the whole offering load; finishOfferingApiTracking reads
     * both from the same moment, so the data time is never shorter than the API time when both
     * starts ran in that order.
     */
    private var offeringApiStart = 0L
    private var screenName: String? = null

    fun startCompleteOfferingDataTracking() {
        offeringDataStart = SystemClock.elapsedRealtime()
    }

    fun startOfferingApiTracking(screenName: String) {
        this.screenName = screenName
        offeringApiStart = SystemClock.elapsedRealtime()
    }

    fun finishOfferingApiTracking() {
        val now = SystemClock.elapsedRealtime()
        Timber.d("[PERFORMANCE] %s offering api: %d ms, offering data: %d ms",
            screenName, now - offeringApiStart, now - offeringDataStart)
    }

    private var offerCacheStart = 0L
    private var nativeAdStart = 0L
    private val rewardedLoadTimes = mutableListOf<Long>()

    fun interstitialStartedLoading() = Timber.d("[PERFORMANCE] interstitial loading started")

    fun interstitialLoadTime(millis: Long) = Timber.d("[PERFORMANCE] interstitial loaded in %d ms", millis)

    fun setRewardedAdLoadingTime(millis: Long) {
        rewardedLoadTimes += millis
    }

    /**
     * The list is cleared after logging, so each rewarded load time is reported in one batch only.
     */
    fun sendRewardedStats() {
        Timber.d("[PERFORMANCE] rewarded loads: %s ms", rewardedLoadTimes)
        rewardedLoadTimes.clear()
    }

    fun startTiming() {
        nativeAdStart = SystemClock.elapsedRealtime()
    }

    /**
     * Logs the duration the caller measured next to the time since startTiming, so the two can be
     * compared.
     */
    fun recordDuration(millis: Long) = Timber.d("[PERFORMANCE] native ad loaded in %d ms (%d ms since start)",
        millis, SystemClock.elapsedRealtime() - nativeAdStart)

    fun startOfferCacheUpdate() {
        offerCacheStart = SystemClock.elapsedRealtime()
    }

    fun errorOfferCacheUpdate(product: String) = Timber.d("[PERFORMANCE] offer cache: %s failed", product)

    fun finishOfferCacheUpdate() =
        Timber.d("[PERFORMANCE] offer cache filled in %d ms", SystemClock.elapsedRealtime() - offerCacheStart)

    companion object {
        // Created with the companion; the private constructor makes this the only instance, so all
        // callers share the same start times.
        private val instance = PerformanceTracker()

        @JvmStatic
        fun getInstance(): PerformanceTracker = instance
    }
}
