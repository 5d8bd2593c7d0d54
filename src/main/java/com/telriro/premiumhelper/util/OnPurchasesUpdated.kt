/*
 * Handles a purchase update from billing. On an OK result with purchases, it verifies them, stores
 * the verified list (even if empty) and emits it. Any other result is emitted without purchases.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.telriro.premiumhelper.AcknowledgePurchaseWorker

internal suspend fun Billing.handlePurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
        val verifiedPurchases = verifyPurchases(purchases)

        storePurchases(verifiedPurchases)
        // Registration and acknowledgement rescheduling run only when verification keeps at least
        // one purchase.
        if (verifiedPurchases.isNotEmpty()) {
            preferences.scheduleRegister(setupConfig = true)
            AcknowledgePurchaseWorker.rescheduleIfUnacknowledgedPurchases(context)
        }

        mutablePurchaseFlow.emit(PurchaseUpdate(result, verifiedPurchases))
    } else {
        mutablePurchaseFlow.emit(PurchaseUpdate(result))
    }
}
