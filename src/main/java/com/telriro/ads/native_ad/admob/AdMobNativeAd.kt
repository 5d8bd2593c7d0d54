/*
 * Wraps a loaded AdMob NativeAd together with the NativeAdView2 it was bound into, exposing that
 * view and releasing the ad on destroy.
 */
package com.telriro.ads.native_ad.admob

import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.native_ad.NativeAd2
import com.telriro.ads.native_ad.NativeAdView2

class AdMobNativeAd(
    private val nativeAdView: NativeAdView2,
    private val nativeAd: NativeAd,
) : NativeAd2 {

    override val adView: NativeAdView2
        get() = nativeAdView

    override fun destroy() {
        nativeAd.destroy()
    }
}
