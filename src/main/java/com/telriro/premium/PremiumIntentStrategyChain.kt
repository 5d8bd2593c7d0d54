/*
 * Combines several intent strategies into one that asks each in list order and stops at the first
 * that returns an intent.
 */
package com.telriro.premium

import android.content.Context
import android.content.Intent
import com.telriro.premium.delegate.PremiumScreenType

internal class PremiumIntentStrategyChain(
    private val strategies: List<PremiumIntentStrategy>
) : PremiumIntentStrategy {

    // Returns the first non-null intent produced by the strategies, in order.
    override fun createIntent(
        context: Context,
        screenType: PremiumScreenType,
        source: String?
    ): Intent? {
        for (strategy in strategies) {
            strategy.createIntent(context, screenType, source)?.let { return it }
        }
        // Reached when the list is empty or every strategy returned null.
        return null
    }
}
