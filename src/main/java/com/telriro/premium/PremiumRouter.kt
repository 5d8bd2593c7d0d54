/*
 * Public contract for opening premium screens, plus the extra keys that carry the screen type and
 * source in intents.
 */
package com.telriro.premium

import android.content.Context
import android.content.Intent

interface PremiumRouter  {

    companion object Constants {
        const val screenTypeKey = "premium_screen_type"
        const val sourceKey = "source"
    }

    fun setStrategy(strategy: PremiumIntentStrategy)

    fun createStartLikeProIntent(context: Context): Intent

    fun showPremiumOffering(context: Context, source: String? = null)
}
