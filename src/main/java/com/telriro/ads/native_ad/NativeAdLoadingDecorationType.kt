package com.telriro.ads.native_ad

/**
 * Defines the loading decoration for a native ad view.
 */
enum class NativeAdLoadingDecorationType {
    /**
     * NONE keeps the ad view with a simple decorator. SHIMMER wraps it in an inflated shimmer
     * layout.
     */
    NONE,
    SHIMMER
}
