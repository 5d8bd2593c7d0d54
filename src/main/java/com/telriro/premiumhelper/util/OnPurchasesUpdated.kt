package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.telriro.premiumhelper.AcknowledgePurchaseWorker
import com.telriro.premiumhelper.PremiumHelper

/**
 * Any non-OK response code, or a null or empty list, emits an event without purchases.
 */
internal suspend fun Billing.handlePurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
        val verifiedPurchases = verifyPurchases(purchases)

        // Stored even when verification rejects every purchase.
        storePurchases(verifiedPurchases)
        if (verifiedPurchases.isNotEmpty()) {
            PremiumHelper.getInstance().preferences.scheduleRegister(setupConfig = true)
            AcknowledgePurchaseWorker.rescheduleIfUnacknowledgedPurchases(appContext)
        }

        // The event carries only verified purchases.
        purchaseEvents.emit(PurchasesUpdateEvent(result, verifiedPurchases))
    } else {
        purchaseEvents.emit(PurchasesUpdateEvent(result))
    }
}
