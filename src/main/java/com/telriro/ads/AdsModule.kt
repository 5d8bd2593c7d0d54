// Stand-in: replaces the ads module that drives the AdMob / AppLovin SDKs. No ad SDK is part of
// this build, so no ad is ever loaded: every request reports its failure to the callback at once.
package com.telriro.ads

import android.app.Activity
import com.telriro.ads.fullscreen.interstitial.InterstitialController
import com.telriro.ads.fullscreen.rewarded.RewardedCallback
import com.telriro.ads.fullscreen.rewarded.RewardedShower
import timber.log.Timber

class AdsModule(private val isPremium: () -> Boolean) {

    val interstitial: InterstitialController = object : InterstitialController {
        override val isLoaded: Boolean get() = false
        override fun canShow(): Boolean = false
        override fun resetInterstitials() = Unit
        override fun showInterstitialAd(activity: Activity, requestCallback: AdRequestCallback) =
            requestCallback.onError(failure())
    }

    val rewarded: RewardedShower = object : RewardedShower {
        override fun show(activity: Activity, requestCallback: RewardedCallback) =
            requestCallback.onError(failure())
    }

    fun showAppOpenAd(activity: Activity) {
        Timber.d("AdsModule: no app-open ad for %s (%s)", activity.javaClass.simpleName, failure())
    }

    private fun failure(): AdError2 = if (isPremium()) AdError2.Premium else AdError2.ShowError.NOT_LOADED
}
