package com.telriro.premiumhelper.ui.phadsadapter

/**
 * Told when an AdLoader has loaded the ads it preloads.
 */
fun interface AdLoadedListener {
    fun onAdsLoaded()
}
