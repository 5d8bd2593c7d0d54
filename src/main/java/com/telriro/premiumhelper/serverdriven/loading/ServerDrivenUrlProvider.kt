package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.configuration.Configuration
import java.util.Locale

/**
 * Builds localized and fallback URLs for the Server-Driven UI (SDU) layout.
 *
 * Resolves the user's language from the device locale and replaces the
 * trailing `/en.json` segment accordingly.
 */
internal class ServerDrivenUrlProvider(
    private val configuration: Configuration
) {

    data class Result(
        /** URL of the layout in the user's language (e.g. `.../fr.json`). */
        val localizedUrl: String,
        /** Fallback URL pointing to the English layout (`.../en.json`). */
        val fallbackUrl: String
    )

    /**
     * @param context Used to resolve the current locale.
     * @return [Result] containing both the localized and English-fallback URLs.
     */
    fun buildUrls(context: Context): Result {
        // An unreadable configuration value falls back to an empty base URL
        val baseUrl = runCatching { configuration.get(ConfigKeys.PH_PAYWALL) }.getOrDefault("")
        /**
         * With baseUrl "base" this gives "base/en.json". If the configuration read fails, both
         * URLs start from the empty string, as "/en.json".
         */
        val defaultLoadUrl = "$baseUrl/en.json"
        /**
         * A language of "fr" gives "base/fr.json". For English both URLs are equal. replace swaps
         * every "/en.json", including any inside baseUrl.
         */
        val loadUrl = defaultLoadUrl.replace(oldValue = "/en.json", newValue = "/${getLanguageCode(context)}.json")
        return Result(localizedUrl = loadUrl, fallbackUrl = defaultLoadUrl)
    }

    /**
     * Drops the last path segment of a URL and returns the segment that preceded it.
     */
    companion object {
        /**
         * "a/b/c.json" gives "b". A string without '/' comes back unchanged.
         */
        fun removeLastSegment(url: String): String =
            url.substringBeforeLast('/').substringAfterLast('/')

    }

    /**
     * Uses the first locale in the user's list, or the JVM default if none.
     */
    private fun getLanguageCode(context: Context): String =
        context.resources.configuration.locales[0]?.language ?: Locale.getDefault().language
}
