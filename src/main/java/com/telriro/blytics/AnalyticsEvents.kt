/*
 * Named helper that logs the premium offering being shown, with no parameters.
 */
package com.telriro.blytics

import com.telriro.premiumhelper.Analytics

object AnalyticsEvents {
    @JvmStatic
    fun onPremiumOfferingShown(analytics: Analytics) = analytics.logEvent("premium_offering_shown", null)
}
