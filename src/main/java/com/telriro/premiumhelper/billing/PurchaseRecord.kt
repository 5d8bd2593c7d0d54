package com.telriro.premiumhelper.billing

import com.android.billingclient.api.Purchase

/**
 * A purchase the store reported for this app.
 */
class PurchaseRecord(private val purchase: Purchase) {
    fun getPurchase(): Purchase = purchase
}
