/*
 * Shimmer-based ad view whose size (small or medium) comes from an XML attribute. The size sets
 * the minimum height and chooses the native ad type to load. The ad is loaded through
 * PremiumHelper's native loader with no extra decoration, and it is stored so destroyAd can
 * release it later.
 */
package com.telriro.ads.native_ad

import android.content.Context
import android.util.AttributeSet
import com.telriro.ads.ShimmerBaseAdView
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.R

class PhShimmerNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShimmerBaseAdView(context, attrs, defStyle) {

    private val adViewType: NativeAdViewType
    private var nativeAd: NativeAd2? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PhShimmerNativeAdView)
        // An attribute value of 1 selects MEDIUM; 0, an absent attribute or any other value
        // selects SMALL.
        adViewType = when (attributes.getInt(R.styleable.PhShimmerNativeAdView_native_ad_size, 0)) {
            1 -> NativeAdViewType.MEDIUM
            else -> NativeAdViewType.SMALL
        }
        attributes.recycle()
    }

    override fun getMinHeight(): Int {
        return when (adViewType) {
            NativeAdViewType.SMALL -> {
                context.resources.getDimensionPixelSize(R.dimen.ph_native_ad_small_min_height)
            }
            NativeAdViewType.MEDIUM -> {
                context.resources.getDimensionPixelSize(R.dimen.ph_native_ad_medium_min_height)
            }
        }
    }

    /**
     * Any exception from the loader (premium user, disallowed ad type, blank unit or failed load)
     * yields null. A successful load wraps only the ad's outer view.
     */
    override suspend fun loadAdViewInfo(): AdViewInfo? {
        return try {
            val loader = PremiumHelper.getInstance().ads.createNativeLoader()
            val loaded = loader.loadAdSuspendWithDecorationForType(
                adViewType, NativeAdLoadingDecorationType.NONE
            )
            nativeAd = loaded
            nativeAd?.adView?.view?.let {
                AdViewInfo(it, null, null)
            }
        } catch (e: Exception) {
            // A failed load leaves the view without an ad.
            null
        }
    }

    /**
     * Does nothing when no ad has loaded. The reference is not cleared, so a second call reaches
     * the same ad again.
     */
    override fun destroyAd() {
        nativeAd?.destroy()
    }
}
