package com.telriro.premiumhelper.offers

import android.text.format.DateUtils
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration

/**
 * The one-time offer: a special price shown to unpaid users for one day from its first showing.
 */
class OfferManager(private val configuration: Configuration, private val preferences: Preferences) {

    fun isOneTimeOfferAvailable(): Boolean {
        if (preferences.isPremium || configuration.get(ConfigKeys.PH_ONE_TIME_OFFER_ID).isEmpty()) return false
        val start = preferences.oneTimeOfferStartTime
        return start == 0L || System.currentTimeMillis() < start + DateUtils.DAY_IN_MILLIS
    }

    /**
     * Starts the offer's day the first time it is shown; later calls keep the first start.
     */
    fun startOneTimeOffer() {
        if (preferences.oneTimeOfferStartTime == 0L) {
            preferences.oneTimeOfferStartTime = System.currentTimeMillis()
        }
    }
}
