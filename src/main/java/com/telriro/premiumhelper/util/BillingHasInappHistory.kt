/*
 * Checks in-app purchase history by delegating to hasPurchaseHistory with the INAPP type.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient

internal suspend fun Billing.hasInappHistory(client: BillingClient) =
    hasPurchaseHistory(client, BillingClient.SkuType.INAPP)
