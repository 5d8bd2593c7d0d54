// Stand-in: replaces the Google Play Billing client wrapper. There is no store here, so no offer
// loads and no purchase is ever made: the licence state stays what the preferences record (unpaid).
package com.telriro.premiumhelper.util

import com.telriro.premiumhelper.Preferences
import timber.log.Timber

class Billing(private val preferences: Preferences) {

    fun hasActiveSubscription(): Boolean = preferences.hasActivePurchases

    fun loadOffers() {
        Timber.d("Billing: no store available, no offers loaded")
    }
}
