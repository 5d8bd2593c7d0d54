package com.telriro.ads.native_ad

/**
 * Defines the view type for a native ad.
 */
enum class NativeAdViewType {
    /**
     * PhShimmerNativeAdView maps its native_ad_size attribute value 1 to MEDIUM and any other
     * value to SMALL.
     */
    SMALL,
    MEDIUM,
}
