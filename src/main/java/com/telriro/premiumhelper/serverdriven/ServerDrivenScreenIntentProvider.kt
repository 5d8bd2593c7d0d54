/*
 * Gives the premium screen an intent only after a server-driven layout has loaded. It returns an
 * intent for ServerDrivenActivity when the layout flow holds a value and null otherwise, ignoring
 * screenType and extra.
 */
package com.telriro.premiumhelper.serverdriven

import android.content.Context
import android.content.Intent
import com.telriro.premium.PremiumIntentStrategy
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premiumhelper.serverdriven.ui.ServerDrivenActivity

internal class ServerDrivenScreenIntentProvider(
    private val layoutManager: ServerDrivenLayoutManager
) : PremiumIntentStrategy {

    override fun createIntent(
        context: Context,
        screenType: PremiumScreenType,
        extra: String?
    ): Intent? = if (layoutManager.layoutFlow.value != null) {
        Intent(context, ServerDrivenActivity::class.java)
    } else null
}
