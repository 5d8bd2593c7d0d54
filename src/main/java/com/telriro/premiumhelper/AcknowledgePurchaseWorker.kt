/*
 * Runs purchase acknowledgement as a coroutine in the billing scope, not as a scheduled job. It
 * connects and gathers subscription and one-time purchases. It then acknowledges each purchase not
 * yet acknowledged and logs each result. Any exception ends the whole run with an error log.
 */
package com.telriro.premiumhelper

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.telriro.premiumhelper.util.AcknowledgeLogger
import com.telriro.premiumhelper.util.acknowledgeActivePurchase
import kotlinx.coroutines.launch

/**
 * Acknowledges the store's purchases that are not yet acknowledged (the store refunds those after
 * three days), in the billing's own scope.
 */
object AcknowledgePurchaseWorker {

    /**
     * Returns at once while the work continues in billing.scope, and each call starts another
     * independent run.
     */
    @JvmStatic
    fun enqueue(context: Context) {
        val billing = PremiumHelper.getInstance().billing
        billing.scope.launch {
            try {
                val client = billing.billingConnection.connect()
                val purchases = billing.queryPurchases(client, BillingClient.SkuType.SUBS) +
                    billing.queryPurchases(client, BillingClient.SkuType.INAPP)
                purchases.map { it.getPurchase() }.filter { !it.isAcknowledged }.forEach {
                    AcknowledgeLogger(billing, it).invoke(billing.acknowledgeActivePurchase(client, it))
                }
            } catch (e: Exception) {
                // The context is used only to name the package in this log message.
                billing.logger.error(e, "Acknowledge for ${context.packageName} not done")
            }
        }
    }

    /**
     * Rescheduling is simply one more immediate run, whatever purchases exist.
     */
    @JvmStatic
    fun rescheduleIfUnacknowledgedPurchases(context: Context) = enqueue(context)
}
