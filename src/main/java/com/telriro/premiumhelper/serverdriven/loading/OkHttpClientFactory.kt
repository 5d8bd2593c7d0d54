package com.telriro.premiumhelper.serverdriven.loading

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class OkHttpClientFactory {

    companion object {

        private const val CACHE_DIR_NAME = "sdu_cache"
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes, the most the HTTP response cache may hold on disk.
         */
        private const val CACHE_SIZE_BYTES = 50L * 1024 * 1024 // 50 MB
        private const val TIMEOUT_SECONDS = 30L

        /**
         * Creates a [HttpLoggingInterceptor] for network request/response logging.
         */
        private fun createLoggingInterceptor(
            level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.HEADERS
        ): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // HEADERS logs request and response lines with their headers, but no bodies.
            this.level = level
        }

        /**
         * Creates a pre-configured [OkHttpClient] with caching and logging.
         *
         * @param context Application context for cache directory
         */
        fun createOkHttpClient(
            context: Context
        ): OkHttpClient = createClient(
            context = context,
            interceptors = listOf(createLoggingInterceptor())
        )

        /**
         * Creates a pre-configured [OkHttpClient] with caching and optional interceptors.
         *
         * @param context Application context for cache directory
         * @param interceptors Additional interceptors (e.g., auth headers, logging)
         */
        @Suppress("MagicNumber")
        fun createClient(
            context: Context,
            interceptors: List<Interceptor>,
            cacheSize: Long = CACHE_SIZE_BYTES,
            cacheDirName: String = CACHE_DIR_NAME,
            connectTimeout: Long = TIMEOUT_SECONDS,
            readTimeout: Long = TIMEOUT_SECONDS,
            writeTimeout: Long = TIMEOUT_SECONDS
        ): OkHttpClient {
            // Each call opens a new Cache on this directory. ServerDrivenUiLoaderFactory keeps one
            // shared client, so a single Cache owns the default directory.
            val cacheDir = File(context.cacheDir, cacheDirName)
            val cache = Cache(cacheDir, cacheSize)

            return OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .cache(cache)
                .apply { interceptors.forEach { addInterceptor(it) } }
                .build()
        }
    }
}
