package com.telriro.ads

/**
 * Hooks for one full-screen ad request. Every hook does nothing unless overridden.
 *
 * @param cappingBypassed the interstitial is shown even inside its capping interval
 * @param timeoutMillis how long a show waits for the ad to load before it fails as not loaded
 */
open class AdRequestCallback @JvmOverloads constructor(
    private val cappingBypassed: Boolean = false,
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS
) {
    fun isCappingBypassed(): Boolean = cappingBypassed

    fun getTimeoutMillis(): Long = timeoutMillis

    open fun showDelayMillis(): Long = 0L

    open fun onStartShow() = Unit

    open fun onImpression() = Unit

    open fun onClick() = Unit

    open fun onClosed() = Unit

    open fun onError(error: AdError2) = Unit

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 10_000L
    }
}
