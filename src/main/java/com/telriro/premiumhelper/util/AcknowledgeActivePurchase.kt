/*
 * Acknowledges an active purchase by passing the client and the purchase's token to
 * acknowledgePurchase.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

internal suspend fun Billing.acknowledgeActivePurchase(
    client: BillingClient,
    purchase: Purchase
) = acknowledgePurchase(client, purchase.purchaseToken)
