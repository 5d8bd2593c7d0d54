/*
 * Fetches in-app and subscription purchases concurrently and sets the active-purchases flag from
 * them. It then updates purchase state on the main dispatcher and, when any purchases exist,
 * queues acknowledgement and registration.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import com.telriro.premiumhelper.AcknowledgePurchaseWorker
import com.telriro.premiumhelper.billing.PurchaseRecord
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun Billing.fetchActivePurchases(client: BillingClient): PHResult<List<PurchaseRecord>> = coroutineScope {
    val inAppDeferred = async { queryPurchases(client, BillingClient.SkuType.INAPP) }
    val subDeferred = async { queryPurchases(client, BillingClient.SkuType.SUBS) }
    val purchases = inAppDeferred.await() + subDeferred.await()
    val debugPremium = PremiumHelperUtils.isDebugPremium(context, configuration.get(Configuration.DEBUG_PREMIUM))
    // True unless there are no purchases and debug premium is off, so debug premium alone yields
    // true.
    preferences.hasActivePurchases = !(purchases.isEmpty() && !debugPremium)
    hasActivePurchasesLiveData.value = preferences.hasActivePurchases
    // coroutineScope waits for this job, so the function returns only after it completes.
    launch(Dispatchers.Main) {
        updateActivePurchases(purchases)
        if(purchases.isNotEmpty()) {
                AcknowledgePurchaseWorker.enqueue(context)
                preferences.scheduleRegister()
            }

    }
    logger.debug("Purchases: $purchases")
    PHResult.success(purchases)
}
