/*
 * Base for showing and hiding a loading state on ad views.
 */
package com.telriro.ads.native_ad

import android.view.View

abstract class LoadingDecorator(val sourceView: View, val wrappedView: View) {
    abstract fun showLoading()
    abstract fun hideLoading()
}
