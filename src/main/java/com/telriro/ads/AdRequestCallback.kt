package com.telriro.ads

/**
 * Hooks for one full-screen ad request. Every hook does nothing unless overridden.
 */
open class AdRequestCallback @JvmOverloads constructor(val isAdsViewed: Boolean = false) {
    open fun onError(error: AdError2) = Unit
}
