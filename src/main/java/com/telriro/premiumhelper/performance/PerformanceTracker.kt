package com.telriro.premiumhelper.performance

import android.os.SystemClock
import timber.log.Timber

/**
 * Measures how long the paywall takes to get its offers and reports it to the log.
 */
class PerformanceTracker private constructor() {
    private var offeringDataStart = 0L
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

    companion object {
        private val instance = PerformanceTracker()

        @JvmStatic
        fun getInstance(): PerformanceTracker = instance
    }
}
