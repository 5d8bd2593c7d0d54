/*
 * Receives start, success and failure notifications for fullscreen ad loads passed through the
 * provider's load calls.
 */
package com.telriro.ads.fullscreen

import android.app.Activity
import com.telriro.ads.AdError2

interface LoadingCallback {
    fun onLoadStarted()

    fun onLoadSucceeded()

    fun onLoadFailed(activity: Activity, error: AdError2.LoadError)
}
