// Stand-in: replaces Google Play's in-app review flow (Play Core review), which needs the Play
// Store on the device. It is never available here, so callers fall back to the library's own rate
// dialog; launching it goes to the store page instead.
package com.telriro.premiumhelper.ui.rate

import android.app.Activity
import com.telriro.premiumhelper.PremiumHelper

object InAppReview {
    @JvmStatic
    fun isAvailable(): Boolean = false

    @JvmStatic
    fun launch(activity: Activity) = PremiumHelper.getInstance().rateHelper.requestReview(activity)
}
