package com.telriro.ads.native_ad

import android.view.View

/**
 * decorator is optional; viewBinder gives the ids of the ad's parts inside view.
 */
class NativeAdView2(
    val view: View,
    val viewBinder: ViewBinder,
    val decorator: LoadingDecorator? = null
) {
    // The decorator's source view when decorated, otherwise the plain view
    val displayView: View
        get() = decorator?.sourceView ?: view
}
