/*
 * Keeps a running count of relaunch offer showings in the preferences, so the count survives app
 * restarts.
 */
package com.telriro.premiumhelper.offers

import com.telriro.premiumhelper.Preferences

/**
 * Counts how often the relaunch offer was shown.
 */
class OfferingInteractor(private val preferences: Preferences) {
    /**
     * A missing key reads as 0, so the first call stores 1.
     */
    fun incrementRelaunchShownCount() {
        preferences.putInt(KEY_RELAUNCH_SHOWN_COUNT, preferences.getInt(KEY_RELAUNCH_SHOWN_COUNT, 0) + 1)
    }

    private companion object {
        const val KEY_RELAUNCH_SHOWN_COUNT = "relaunch_shown_count"
    }
}
