/*
 * Loads a server-driven layout once within a time limit and publishes it through a StateFlow. The
 * flow starts as null and is set only when a load returns a layout. loadLayout builds localized
 * and fallback URLs from the configuration and creates a loader, which cachedOnlyProvider may
 * limit to cached content. On success it stores the layout first, then caches its images and
 * reports how long that took. Exceptions other than cancellation are logged, and the previous flow
 * value stays in place.
 */
package com.telriro.premiumhelper.serverdriven

import android.content.Context
import com.evritec.composeremote.component.LayoutWithVariables
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ImageCacher
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUiLoaderFactory
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUrlProvider
import java.util.concurrent.CancellationException
import kotlin.time.measureTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal class ServerDrivenLayoutManager(
    private val configuration: Configuration,
    private val analytics: Analytics,
    private val cachedOnlyProvider: suspend (Context) -> Boolean
) {

    /**
     * Null means no layout has loaded yet. ServerDrivenScreenIntentProvider checks this value to
     * decide whether to open the screen.
     */
    private val layoutState: MutableStateFlow<LayoutWithVariables?> = MutableStateFlow(null)
    val layoutFlow: StateFlow<LayoutWithVariables?> = layoutState.asStateFlow()

    /**
     * Loads the layout within [timeout] milliseconds, publishes it and then caches its images,
     * reporting how long the image caching took.
     */
    suspend fun loadLayout(context: Context, timeout: Long) {
        try {
            // One limit covers URL building, loading and image caching. For example, with a
            // timeout of 3000 and a load that takes 2500 ms, image caching has 500 ms left.
            withTimeout(timeout) {
                val urlProvider = ServerDrivenUrlProvider(configuration)
                val (localizedUrl, fallbackUrl) = urlProvider.buildUrls(context)

                val loader = ServerDrivenUiLoaderFactory.createLoader(
                    context = context,
                    url = localizedUrl,
                    fallbackUrl = fallbackUrl,
                    analytics = analytics,
                    cachedOnly = { cachedOnlyProvider(context) }
                )

                // If load returns null, the state stays unchanged and no images are cached or
                // timed.
                loader.load()?.let { layout ->
                    layoutState.value = layout

                    // The layout is published before its images are cached, so subscribers can use
                    // it without waiting. Only the caching is timed, and it is reported under the
                    // fallback URL with its last segment removed.
                    measureTime { ImageCacher(context).fetchAndCacheImages(layout) }
                        .let { duration ->
                            analytics.trackLoadDuration(
                                urlLabel = ServerDrivenUrlProvider.removeLastSegment(fallbackUrl),
                                duration = duration
                            )
                        }
                }
            }
        } catch (e: Exception) {
            // Any cancellation is rethrown so the calling coroutine sees it, including the
            // TimeoutCancellationException from withTimeout. Only other exceptions reach the log
            // below.
            if (e is CancellationException) throw e

            Timber.e(e, "Failed to load SDU layout")
        }
    }
}
