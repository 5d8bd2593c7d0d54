/*
 * Queries subscription purchases through the shared queryPurchases helper.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient

internal suspend fun Billing.querySubsPurchases(client: BillingClient) = queryPurchases(client, BillingClient.SkuType.SUBS)
