/*
 * Queries one-time in-app purchases through the shared queryPurchases helper.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient

internal suspend fun Billing.queryInAppPurchases(client: BillingClient) = queryPurchases(client, BillingClient.SkuType.INAPP)
