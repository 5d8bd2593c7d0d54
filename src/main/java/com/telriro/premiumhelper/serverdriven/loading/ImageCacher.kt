/*
 * Preloads the image assets named in a server-driven layout through the image loader. URLs with
 * image extensions are read from the layout's assets variable, each is enqueued as a request, and
 * the call suspends until every request finishes.
 */
package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.evritec.composeremote.component.LayoutWithVariables
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class ImageCacher(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val imageLoader: ImageLoader = SingletonImageLoader.get(context)
) {

    suspend fun fetchAndCacheImages(layoutWithVariables: LayoutWithVariables) = withContext(dispatcher) {
        // A layout with no assets entry, or one that is not a map, yields an empty list and starts
        // no requests.
        val assets = layoutWithVariables.variablesMap["assets"] as? Map<String, *> ?: return@withContext emptyList()

        //todo: there should be some type class to represent asset
        val urls = assets.mapNotNull { (key, value) ->
            val valueMap = value as? Map<*, *>
            // Entries with no map or no value key are dropped, and the suffix check is
            // case-sensitive, so a URL ending in JPG is skipped.
            val url = valueMap?.get("value") as String?

            url?.takeIf { url.endsWith("jpg") || url.endsWith("png") || url.endsWith("jpeg") || url.endsWith("svg") }
        }
        // Requests bypass the disk cache, and each job's result is kept in the same order as the
        // filtered URLs.
        val deferreds = urls.map { url ->
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .decoderFactory(BitmapFactoryDecoder.Factory())
                    .build()
            ).job
        }
        return@withContext deferreds.awaitAll()
    }
}
