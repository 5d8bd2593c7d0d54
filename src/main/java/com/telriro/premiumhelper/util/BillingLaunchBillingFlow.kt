/*
 * Starts a purchase for an offer. Skuless offers go to the debug flow; other offers use a
 * connected client, SKU details and the app instance id. Any exception is logged and emitted as a
 * DEVELOPER_ERROR update instead of being thrown.
 */
package com.telriro.premiumhelper.util

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.telriro.premiumhelper.billing.ProductOffer

internal suspend fun Billing.launchBillingFlow(offer: ProductOffer, activity: Activity) {
    try {
        if (offer.isSkuless) {
            launchDebugBillingFlow(activity, offer)
        } else {
            val client = billingConnection.connect()
            // Details already carried by the offer skip the querySkuDetails call.
            val skuDetails = offer.skuDetails
                ?: querySkuDetails(client, offer.sku, offer.skuType)

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(appInstanceId.awaitId())
                .setIsOfferPersonalized(true)
                .build()

            logger.info("Launching billing flow for offer: $offer")
            client.launchBillingFlow(activity, billingFlowParams)
        }
    } catch (e: Exception) {
        logger.error(e)
        // The update has no purchases and carries the exception message, or an empty message when
        // it is null, so collectors still see the failure.
        mutablePurchaseFlow.emit(
            PurchaseUpdate(
                billingResult = BillingResult.newBuilder()
                    .setDebugMessage(e.message.orEmpty())
                    .setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR)
                    .build()
            )
        )
    }
}
