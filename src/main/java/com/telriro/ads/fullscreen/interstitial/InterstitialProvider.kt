/*
 * Binds the fullscreen provider base to AdRequestCallback for interstitials, leaving each
 * network's ad type open.
 */
package com.telriro.ads.fullscreen.interstitial

import com.telriro.ads.AdRequestCallback
import com.telriro.ads.fullscreen.FullscreenAdProvider
import kotlinx.coroutines.CoroutineScope

abstract class InterstitialProvider<AdType>(
    phScope: CoroutineScope
) : FullscreenAdProvider<AdType, AdRequestCallback>(phScope) {
    override val logTag: String = "[InterstitialManager]"
}
