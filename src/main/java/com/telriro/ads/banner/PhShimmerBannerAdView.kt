// Stand-in: replaces the banner ad view that loads AdMob / AppLovin banners. No ad SDK is part of
// this build, so the placeholder shimmers while attached and no banner ever arrives: it collapses.
package com.telriro.ads.banner

import android.content.Context
import android.util.AttributeSet
import com.telriro.ads.ShimmerBaseAdView
import com.telriro.ads.native_ad.AdViewInfo
import timber.log.Timber

class PhShimmerBannerAdView : ShimmerBaseAdView {

    private val type: BannerType

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        type = BannerType.ADAPTIVE_ANCHORED
    }

    constructor(context: Context, backgroundColor: Int, type: BannerType, shimmerColor: Int) : super(context) {
        this.type = type
        this.shimmerBackgroundColor = backgroundColor
        this.shimmerColor = shimmerColor
    }

    override fun getMinHeight(): Int {
        val heightDp = if (type == BannerType.MEDIUM_RECTANGLE) 250 else 50
        return (heightDp * resources.displayMetrics.density).toInt()
    }

    override suspend fun loadAdViewInfo(): AdViewInfo? {
        Timber.d("PhShimmerBannerAdView: no ad network, no %s banner", type)
        return null
    }

    override fun destroyAd() = Unit
}
