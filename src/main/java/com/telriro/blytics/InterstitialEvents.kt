/*
 * Interstitial impression, click and load-success events as Analytics extensions, each logged
 * through logEvent with no parameters.
 */
package com.telriro.blytics

import com.telriro.premiumhelper.Analytics

fun Analytics.trackInterstitialImpression() = logEvent("interstitial_impression", null)

fun Analytics.trackInterstitialClick() = logEvent("interstitial_click", null)

fun Analytics.trackInterstitialLoadSuccess() = logEvent("interstitial_load_success", null)
