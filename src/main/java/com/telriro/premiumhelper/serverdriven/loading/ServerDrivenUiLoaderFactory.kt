package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import app.layout.getDefaultJson
import com.telriro.premiumhelper.Analytics
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

internal class ServerDrivenUiLoaderFactory {

    companion object {

        /**
         * Volatile so that the unlocked first read sees a client fully published by another
         * thread.
         */
        @Volatile
        private var sharedClient: OkHttpClient? = null

        /**
         * Returns a lazily-created, shared [OkHttpClient] instance.
         */
        fun getOrCreateOkHttpClient(
            context: Context
        ): OkHttpClient = sharedClient ?: synchronized(this) {
            // Checked again under the lock because two threads can both see null outside it. Only
            // the first builds the client and its cache, and the context passed on later calls is
            // ignored.
            sharedClient ?: OkHttpClientFactory.createOkHttpClient(context).also {
                sharedClient = it
            }
        }

        /**
         * Creates a [NetworkServerDrivenUiLoader] for the given URLs.
         *
         * @param context Application context for creating the HTTP client
         * @param url SDU layout URL (localized)
         * @param fallbackUrl Fallback (English) URL if the localized URL fails
         * @param cachedOnly Suspending check whether only the cache should be used
         * @param okHttpClient Shared network client for SDU loading
         */
        fun createLoader(
            context: Context,
            url: String,
            fallbackUrl: String,
            analytics: Analytics,
            cachedOnly: suspend () -> Boolean,
            okHttpClient: OkHttpClient = getOrCreateOkHttpClient(context)
        ): ServerDrivenUiLoader =
            NetworkServerDrivenUiLoader(
                okHttpClient,
                Dispatchers.IO,
                getDefaultJson(),
                analytics,
                NetworkServerDrivenUiLoader.LoaderParams(url, fallbackUrl, cachedOnly)
            )
    }
}
