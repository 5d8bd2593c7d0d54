package com.telriro.ads.banner

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.ads.AdView
import com.telriro.ads.ShimmerBaseAdView
import com.telriro.ads.native_ad.AdViewInfo
import com.telriro.premiumhelper.PremiumHelper

/**
 * A banner ad place: shimmers while the helper's ad layer loads a banner of its type, then shows
 * it, or collapses when none came (always for premium users).
 */
class PhShimmerBannerAdView : ShimmerBaseAdView {

    private val type: BannerType
    private var banner: AdViewInfo? = null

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

    override suspend fun loadAdViewInfo(): AdViewInfo? =
        PremiumHelper.getInstance().ads.loadBanner(context, type).also { banner = it }

    override fun destroyAd() {
        (banner?.view as? AdView)?.destroy()
        banner = null
    }
}
