/*
 * Runs the in-app and subscription history checks concurrently in one scope and reports success
 * when either finds purchases.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun Billing.hasHistoryPurchases(client: BillingClient) = coroutineScope {
    val inppAsync = async { hasInappHistory(client) }
    val subsAsync = async { hasSubsHistory(client) }

    PHResult.success(inppAsync.await() || subsAsync.await())
}
