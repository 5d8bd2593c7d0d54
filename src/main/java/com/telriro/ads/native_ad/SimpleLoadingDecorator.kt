/*
 * Hides the one ad view while loading but keeps its layout space, then shows it again.
 */
package com.telriro.ads.native_ad

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

class SimpleLoadingDecorator(val view: View) : LoadingDecorator(view, view) {
    override fun showLoading() {
        view.isInvisible = true
    }

    override fun hideLoading() {
        view.isVisible = true
    }
}
