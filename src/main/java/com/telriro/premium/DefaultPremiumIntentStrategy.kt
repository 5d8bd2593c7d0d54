/*
 * Builds an explicit activity intent for each premium screen type, and its return type is
 * non-null, which lets the route manager end its chain here.
 */
package com.telriro.premium

import android.content.Context
import android.content.Intent
import com.telriro.premium.base.relaunch.RelaunchActivity
import com.telriro.premium.base.startLikePro.StartLikeProActivity
import com.telriro.premium.delegate.PremiumScreenType

internal class DefaultPremiumIntentStrategy : PremiumIntentStrategy {

    override fun createIntent(
        context: Context,
        screenType: PremiumScreenType,
        source: String?
    ): Intent = when (screenType) {
        PremiumScreenType.START_LIKE_PRO -> Intent(context, StartLikeProActivity::class.java)
        // Only the relaunch screen gets the source extra, and that extra may be null.
        PremiumScreenType.RELAUNCH -> Intent(context, RelaunchActivity::class.java).apply {
            putExtra(PremiumRouter.Constants.sourceKey, source)
        }
    }
}
