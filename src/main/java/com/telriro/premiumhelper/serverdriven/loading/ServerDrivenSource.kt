package com.telriro.premiumhelper.serverdriven.loading

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Where a server-driven layout was requested from, as reported to analytics: the host of the
 * layout URL, empty when the URL cannot be parsed.
 */
data class ServerDrivenSource(val host: String) {

    companion object {
        fun fromUrl(url: String): ServerDrivenSource = ServerDrivenSource(url.toHttpUrlOrNull()?.host.orEmpty())
    }
}
