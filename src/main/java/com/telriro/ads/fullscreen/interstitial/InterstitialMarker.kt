package com.telriro.ads.fullscreen.interstitial

/**
 * Marker interface.
 */
interface InterstitialMarker
