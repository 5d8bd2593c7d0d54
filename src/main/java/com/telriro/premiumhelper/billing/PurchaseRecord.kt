package com.telriro.premiumhelper.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * A purchase the store reported for this app, with its product's details when they were fetched.
 */
class PurchaseRecord(
    private val purchase: Purchase,
    val details: SkuDetails? = null,
    val status: PurchaseStatus = PurchaseStatus.UNKNOWN
) {
    fun getPurchase(): Purchase = purchase

    override fun toString(): String = "PurchaseRecord(${purchase.products}, $status)"

    enum class PurchaseStatus { PURCHASED, PENDING, UNKNOWN }
}
