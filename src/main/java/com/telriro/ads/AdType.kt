package com.telriro.ads

/**
 * The kinds of ads the helper shows.
 */
enum class AdType {
    INTERSTITIAL, REWARDED, NATIVE, BANNER, APP_OPEN
}
