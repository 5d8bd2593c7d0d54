package com.telriro.ads.fullscreen

import android.app.Activity
import com.telriro.ads.AdError2
import com.telriro.ads.AdRequestCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * Base provider responsible for loading and showing fullscreen ads.
 *
 * Subclasses provide format-specific implementations for loading and
 * presenting ads.
 */
abstract class FullscreenAdProvider<AdType, RC : AdRequestCallback>(
    protected val phScope: CoroutineScope
) {

    private val adState = MutableStateFlow<AdType?>(null)
    private var loading = AtomicBoolean(false)
    private var job: Job? = null

    /**
     * Drops any cached ad and cancels in-flight loading work.
     */
    fun reset() {
        adState.value = null
        loading.set(false)
        job?.cancel()
        job = null
    }

    /**
     * @return `true` if an ad instance is cached and ready to be shown.
     */
    fun isLoaded(): Boolean = adState.value != null

    /**
     * @return `true` if an ad load request has been started, but not yet completed.
     */
    private fun isLoading(): Boolean = loading.get()

    /**
     * Loads a fullscreen ad for [adUnitId] and delegates the actual
     * load to [loadAd].
     *
     * Skips work if an ad is already loaded or being fetched.
     */
    suspend fun loadFullscreenAd(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback
    ) {
        Timber.i("$logTag loadFullscreenAd:adUnitId=$adUnitId")

        if (isLoaded()) {
            Timber.i("$logTag FullscreenAd already loaded. Take it from cache")
            return
        }

        if (isLoading()) {
            Timber.i("$logTag FullscreenAd loading in progress")
            return
        }

        // Replaces any job left from an earlier load before starting a new one.
        job?.cancel()

        job = loadAd(activity, adUnitId, loadingCallback)
    }

    /**
     * Triggers the format-specific load flow.
     *
     * Returns the actual loading [Job] so callers can cancel it when needed.
     */
    protected abstract suspend fun loadAd(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback
    ): Job

    /**
     * Stores the loaded ad instance and updates internal state once ad has been fully loaded.
     */
    protected fun setLoadedAd(ad: AdType?) {
        // The loading flag is cleared before the ad is stored, so anyone woken by adState sees
        // isLoading() as false.
        loading.set(false)

        adState.value = ad
    }

    /**
     * Updates internal state when loading starts.
     */
    protected fun startLoading() {
        // Subclasses call this from loadAd. Without it, overlapping loadFullscreenAd calls each
        // start a load.
        loading.set(true)
    }

    /**
     * TAG used in logs
     */
    protected abstract val logTag: String

    /**
     * Shows the fullscreen ad provided by [ad], using [requestCallback] to report
     * the result.
     */
    protected abstract fun showAd(
        activity: Activity,
        ad: AdType,
        requestCallback: RC
    )

    /**
     * Loads the fullscreen ad if needed, waits for it and shows it
     */
    fun showFullscreenAd(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback,
        requestCallback: RC
    ) {
        phScope.launch {
            try {
                loadFullscreenAd(activity, adUnitId, loadingCallback)
                // Wait until the ad becomes available, for as long as the request allows
                val ad = waitForFullscreenAd(requestCallback.getTimeoutMillis())

                // Clears the cached ad so it is shown only once, and cancels the load job. The
                // next show starts a fresh load.
                reset()

                if (ad == null) {
                    requestCallback.onError(AdError2.ShowError.NOT_LOADED)
                    return@launch
                }
                // Wait the delay requested by the callback before showing
                delay(requestCallback.showDelayMillis())
                showAd(activity, ad, requestCallback)
            } catch (e: Exception) {
                // Failures from loading, the delay or showAd are reported here, including
                // cancellation of phScope.
                requestCallback.onError(AdError2.Factory.fromException(e))
            }
        }
    }

    /**
     * A suspend function to wait for the fullscreen ad to be ready
     */
    internal suspend fun waitForFullscreenAd(
        timeout: Long = Long.MAX_VALUE
    ): AdType? = try {
        // The default of Long.MAX_VALUE sets no practical limit. A timeout or a cancellation is
        // caught below and returned as null, so callers cannot tell the two apart.
        withTimeout(timeout) {
            // Suspends until a non-null ad is stored. setLoadedAd(null) does not end this wait.
            adState.first { it != null }
        }
    } catch (e: Exception) {
        null
    }

}
