/*
 * A Timber tree that inspects every logged message and hands the matches to the injected debug
 * logger.
 */
package com.telriro.logger

import android.graphics.Color
import android.util.Log
import com.telriro.premiumhelper.ui.settings.secret.dialog.DebugDataLogger
import timber.log.Timber

// Forwards ad manager log lines to the debug logger, colored by priority
class AdLogsTree(private val debugDataLogger: DebugDataLogger) : Timber.Tree() {
    private val tags = listOf("[InterstitialManager]", "[RewardedManager]", "[NativeAdManager]", "[BannerManager]")
    private val priorityColors = mapOf(
        Log.INFO to Color.YELLOW,
        Log.ERROR to Color.RED
    )

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The match is a substring check on the message text, not on the Timber tag argument.
        if (tags.any { message.contains(it) }) {
            // Any priority other than INFO or ERROR, such as WARN or DEBUG, falls back to white.
            debugDataLogger.log(message, priorityColors.getOrDefault(priority, Color.WHITE))
        }
    }
}
