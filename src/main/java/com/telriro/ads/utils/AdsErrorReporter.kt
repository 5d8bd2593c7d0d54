package com.telriro.ads.utils

import android.content.Context
import timber.log.Timber

/**
 * Reports why an ad failed, by ad type, to the log.
 */
object AdsErrorReporter {
    fun reportError(context: Context, adType: String, message: String) {
        Timber.tag("AdsError").w("%s: %s (%s)", adType, message, context.javaClass.simpleName)
    }
}
