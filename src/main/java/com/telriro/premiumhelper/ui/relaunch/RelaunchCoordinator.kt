package com.telriro.premiumhelper.ui.relaunch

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
}
