package com.telriro.premiumhelper.ui.relaunch

import com.telriro.premiumhelper.PremiumHelper

/**
 * Screens' roles towards the relaunch offer shown when the app comes back.
 */
class RelaunchCoordinator {
    /**
     * A screen that wants to hear about relaunch offers.
     */
    interface Listener

    /**
     * A screen over which no relaunch offer is shown (e.g. a paywall itself).
     */
    interface IgnoredScreen

    /**
     * The relaunch offer is only for users without premium.
     */
    fun isRelaunchAvailable(): Boolean = !PremiumHelper.getInstance().isPremium()
}
