package com.telriro.premiumhelper.serverdriven.loading

import com.evritec.composeremote.component.LayoutWithVariables
import com.telriro.premiumhelper.Analytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.measureTimedValue

/**
 * Loads remote layout JSON from backend with offline support.
 *
 * ## Caching Strategy
 *
 * - When [LoaderParams.cachedOnly] returns true, requests are answered from cache only (no network)
 * - Otherwise requests go to the network and accept cached responses up to 1 day stale
 *
 * ## Fallback Flow
 *
 * 1. Try primary URL
 * 2. If it fails with IOException → Try fallback URL
 * 3. If fallback also fails → Report the error to analytics and return null
 */
internal class NetworkServerDrivenUiLoader(
    private val okHttpClient: OkHttpClient,
    private val dispatcher: CoroutineDispatcher,
    private val json: Json,
    private val analytics: Analytics,
    private val params: LoaderParams,
) : ServerDrivenUiLoader {

    class LoaderParams(
        val url: String,
        val fallbackUrl: String,
        val cachedOnly: suspend () -> Boolean, // true = force-cache
    )

    private data class LoadResult(
        val jsonString: String,
        val usedUrl: String,
        val isFallback: Boolean
    )

    override suspend fun load(): LayoutWithVariables? = withContext(dispatcher) {
        try {
            // The measured duration covers the primary attempt plus any fallback attempt.
            val (result, duration) = measureTimedValue {
                loadWithFallback(params.url, params.fallbackUrl)
            }
            // Decoding runs after the fallback step, so a malformed primary body is not retried on
            // the fallback URL. The parse error is reported and the result is null.
            val layout = json.decodeFromString<LayoutWithVariables>(result.jsonString)
            analytics.trackServerDrivenUiLoaded(
                parseScreenName(result.usedUrl),
                duration.inWholeMilliseconds,
                ServerDrivenSource.fromUrl(params.url),
                result.isFallback,
            )
            layout
        } catch (e: Exception) {
            // Cancellation must propagate rather than be reported as a load error and turned into
            // a null result.
            if (e is CancellationException) throw e
            analytics.trackServerDrivenUiLoadError(e)
            null
        }
    }

    /**
     * Parse screen name from the file name of the URL, "en" if it cannot be parsed.
     */
    private fun parseScreenName(url: String): String {
        return try {
            url.substringAfterLast('/').substringBefore('.')
        } catch (e: Exception) {
            "en"
        }
    }

    /**
     * Load layout JSON from the given URL.
     *
     * - **Cached only**: answered from cache, no network requests
     * - **Otherwise**: loaded from network, accepting stale cache up to 1 day
     *
     * @param url The backend URL to load from
     * @return JSON string from cache or network
     * @throws IOException if load fails
     */
    private suspend fun load(url: String): String {
        return when {
            // cachedOnly is evaluated on each load, so the primary and fallback attempts may use
            // different modes.
            params.cachedOnly() -> loadFromCache(url)
            else -> loadFromNetwork(url)
        }
    }

    /**
     * Load from cache only (offline mode).
     *
     * Uses a force-cache request on [okHttpClient].
     * Throws IOException if no cached response available.
     *
     * @param url Backend URL
     * @return Cached JSON response
     * @throws IOException if no cache available or response empty
     */
    private fun loadFromCache(url: String): String {
        val request = Request.Builder()
            .url(url)
            .cacheControl(CacheControl.FORCE_CACHE)
            .build()

        // execute blocks, which is acceptable because load runs on the given dispatcher.
        val response = okHttpClient.newCall(request).execute()
        // A force-cache request with no usable cached entry comes back unsuccessful, which is
        // turned into an IOException so the fallback runs.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("No cached response available for URL: $url")
        }
        return response.body?.string() ?: throw IOException("Empty response body from cache for URL: $url")
    }

    /**
     * Load from network, accepting cached responses up to 1 day stale.
     *
     * The call is cancelled when the coroutine is cancelled.
     *
     * @param url Backend URL
     * @return JSON response body, empty if there is no body
     * @throws IOException if the request fails or the response is not successful
     */
    private suspend fun loadFromNetwork(url: String): String =
        suspendCancellableCoroutine { cont ->
            val request = Request.Builder().url(url)
                .cacheControl(CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build())
                .build()

            val call = okHttpClient.newCall(request)

            // Cancelling the OkHttp call stops the in-flight request. The resulting onFailure
            // resume is ignored by the already cancelled continuation.
            cont.invokeOnCancellation {
                call.cancel()
            }

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early return for
                    // non-success codes.
                    response.use { resp ->
                        if (!resp.isSuccessful) {
                            cont.resumeWithException(IOException("HTTP ${resp.code}"))
                            return
                        }
                        // A missing body resumes with an empty string instead of failing, so it
                        // surfaces later as a decode error, not as a fallback.
                        cont.resume(resp.body?.string() ?: "")
                    }
                }
            })
        }

    /**
     * Attempts to load from primary URL, falls back to the fallback URL on failure.
     *
     * ## Fallback Strategy
     *
     * 1. **Try primary URL**
     * 2. **On IOException**: Try fallback URL with the same loading logic
     * 3. **On fallback failure**: Throw the fallback IOException
     *
     * @param url Primary backend URL to try first
     * @param fallbackUrl URL to use when primary fails
     *
     * @return LoadResult containing jsonString, usedUrl, isFallback
     *
     * @throws IOException if both primary and fallback fail
     */
    private suspend fun loadWithFallback(url: String, fallbackUrl: String): LoadResult {
        // Try primary URL
        return try {
            LoadResult(load(url), url, false)
        } catch (e: IOException) {
            // Only IOException triggers the fallback. Any other exception skips it and goes
            // straight to the caller.
            Timber.w(e, "Failed to load from primary URL: $url")

            // Try fallback URL
            try {
                Timber.d("Trying fallback URL: $fallbackUrl")
                LoadResult(load(fallbackUrl), fallbackUrl, true)
            } catch (fallbackError: IOException) {
                Timber.e(fallbackError, "Failed to load from fallback URL: $fallbackUrl")
                // Both failed - throw exception
                throw fallbackError
            }
        }
    }
}
