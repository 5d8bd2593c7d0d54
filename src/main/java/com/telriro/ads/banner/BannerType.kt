package com.telriro.ads.banner

/**
 * Banner sizes: adaptive ones take the full width, the others keep their standard size.
 */
enum class BannerType {
    ADAPTIVE_ANCHORED, ADAPTIVE, BANNER, MEDIUM_RECTANGLE
}
