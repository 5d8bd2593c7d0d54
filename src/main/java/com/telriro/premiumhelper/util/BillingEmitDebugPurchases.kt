/*
 * Builds a purchase record for an offer from a purchase found locally, then passes it through the
 * outputs that real purchases use. Those outputs are the stored active flag, the live data, the
 * active-purchase list, the registration and acknowledge work, and an OK update on the purchase
 * flow.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.telriro.premiumhelper.AcknowledgePurchaseWorker
import com.telriro.premiumhelper.billing.ProductOffer
import com.telriro.premiumhelper.billing.PurchaseRecord
import com.telriro.premiumhelper.configuration.Configuration

internal suspend fun Billing.emitDebugPurchases(offer: ProductOffer) {

    val purchases = listOf(PremiumHelperUtils.findPurchase(context, offer.sku))

    val purchaseEntries = purchases.map {
        // A failed details lookup is swallowed, so the record is still built with null details,
        // and purchaseStatus receives that null.
        val skuDetails = try {
            PremiumHelperUtils.getSkuDetails(it.skus[0], BillingClient.SkuType.SUBS, "")
        } catch (e: Exception) {
            null
        }
        PurchaseRecord(
            purchase = it,
            details = skuDetails,
            status = purchaseStatus(it, skuDetails)
        )
    }

    val hasConfigPurchase = PremiumHelperUtils.checkConfig(
        context,
        configuration.get(Configuration.ASA_API_SKU)
    )

    // The flag is also true when the configured SKU check passes, even with no entries; the live
    // data reads the stored value back, so both agree.
    preferences.hasActivePurchases = purchaseEntries.isNotEmpty() or hasConfigPurchase

    hasActivePurchasesLiveData.value = preferences.hasActivePurchases

    updateActivePurchases(purchaseEntries)

    // Registration and acknowledgement are queued only when at least one entry exists.
    if (purchaseEntries.isNotEmpty()) {
        preferences.scheduleRegister(true)
        AcknowledgePurchaseWorker.enqueue(context)
    }

    mutablePurchaseFlow.emit(
        PurchaseUpdate(
            billingResult = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK)
                .build(),
            purchases = purchaseEntries
        )
    )
}
