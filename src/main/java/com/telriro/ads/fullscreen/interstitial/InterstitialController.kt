/*
 * Declares what callers use for interstitials: load state, a show check, a reset and showing with
 * a callback.
 */
package com.telriro.ads.fullscreen.interstitial

import android.app.Activity
import com.telriro.ads.AdRequestCallback

interface InterstitialController {
    val isLoaded: Boolean
    fun canShow(): Boolean
    fun resetInterstitials()
    fun showInterstitialAd(activity: Activity, requestCallback: AdRequestCallback)
}
