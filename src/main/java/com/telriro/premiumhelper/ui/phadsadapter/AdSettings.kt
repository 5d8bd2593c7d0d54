package com.telriro.premiumhelper.ui.phadsadapter

/**
 * Where a list shows ads: every [adInterval] items, when [settingFlag] is on, or at [adPositions].
 */
class AdSettings(
    val adType: PhAdsAdapter.AdType,
    val mode: Mode,
    val adInterval: Int = AdLoader.DEFAULT_INTERVAL,
    val settingFlag: Boolean = false,
    val adPositions: Set<Int> = emptySet()
) {
    enum class Mode(val value: Int) { FIXED_INTERVAL(0), SETTINGS_FLAG(1), CUSTOM_POSITIONS(2) }
}
