/*
 * A loaded native ad, with its view and a way to destroy it.
 */
package com.telriro.ads.native_ad

interface NativeAd2 {
    val adView: NativeAdView2
    fun destroy()
}
