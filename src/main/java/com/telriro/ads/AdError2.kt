package com.telriro.ads

/**
 * Why an ad was not loaded or shown.
 */
sealed class AdError2(val message: String) {
    object Premium : AdError2("Ads are disabled for premium users")

    class LoadError(message: String?) : AdError2(message ?: "Ad failed to load")

    class ShowError private constructor(message: String) : AdError2(message) {
        companion object {
            @JvmField
            val NOT_LOADED = ShowError("Ad is not loaded")
        }
    }

    override fun toString(): String = message
}
