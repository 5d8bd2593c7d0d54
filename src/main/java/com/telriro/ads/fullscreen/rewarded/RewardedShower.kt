/*
 * Lets callers show a rewarded ad without depending on the manager class.
 */
package com.telriro.ads.fullscreen.rewarded

import android.app.Activity

interface RewardedShower {
    fun show(activity: Activity, requestCallback: RewardedCallback)
}
