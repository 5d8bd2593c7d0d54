/*
 * Each reason holds a fixed message text. Singleton objects cover the fixed cases. Internal,
 * Unknown and LoadError carry a message or a code, with a default text when the message is null.
 * log writes the message as a Timber warning with a tag and the ad type, and toString returns the
 * message.
 */
package com.telriro.ads

import timber.log.Timber

/**
 * Why an ad was not loaded or shown.
 */
sealed class AdError2(val message: String) {
    object Premium : AdError2("Ads are disabled for premium users")

    object RequestInProgress : AdError2("Previous ad request is still in progress")

    object Capping : AdError2("Capping time has not passed")

    object Fraud : AdError2("Ad is not loaded and ad fraud prevention is on")

    object NotAllowed : AdError2("Ad type is not allowed by the app configuration")

    object AGE_LIMITED : AdError2("Rewarded ads are not allowed for this app")

    object InvalidAdUnit : AdError2("Ad unit id is empty")

    object BackgroundOrNoActiveActivity : AdError2("App is in background")

    object BackgroundThresholdNotPassed : AdError2("App came back to foreground too recently")

    object InvalidRequest : AdError2("Invalid ad request")

    object NetworkError : AdError2("Network error")

    object NoFill : AdError2("No ad to show")

    class Internal(message: String?) : AdError2(message ?: "Internal ad error")

    class Unknown(val code: Int) : AdError2("Ad error $code")

    class LoadError(message: String?) : AdError2(message ?: "Ad failed to load")

    /**
     * The private constructor leaves NOT_LOADED as the only ShowError instance, exposed to Java as
     * a static field.
     */
    class ShowError private constructor(message: String) : AdError2(message) {
        companion object {
            @JvmField
            val NOT_LOADED = ShowError("Ad is not loaded")
        }
    }

    object Factory {
        /**
         * A null exception message falls back to the exception's simple class name, so LoadError's
         * generic default is never used here.
         */
        fun fromException(e: Exception): AdError2 = LoadError(e.message ?: e.javaClass.simpleName)
    }

    fun log(tag: String, adType: AdType) = Timber.w("%s %s: %s", tag, adType, message)

    override fun toString(): String = message
}
