/*
 * Declares one hook that turns a screen type and optional source into an intent, or null to
 * decline.
 */
package com.telriro.premium

import android.content.Context
import android.content.Intent
import com.telriro.premium.delegate.PremiumScreenType

interface PremiumIntentStrategy {

    fun createIntent(
        context: Context,
        screenType: PremiumScreenType,
        source: String?
    ): Intent?
}
