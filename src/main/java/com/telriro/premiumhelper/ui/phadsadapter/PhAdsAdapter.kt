package com.telriro.premiumhelper.ui.phadsadapter

/**
 * Ads placed between the items of a list.
 */
class PhAdsAdapter private constructor() {
    enum class AdType { NATIVE, BANNER }
}
