/*
 * Checks subscription purchase history by delegating to hasPurchaseHistory with the SUBS type.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient

internal suspend fun Billing.hasSubsHistory(client: BillingClient) =
    hasPurchaseHistory(client, BillingClient.SkuType.SUBS)
