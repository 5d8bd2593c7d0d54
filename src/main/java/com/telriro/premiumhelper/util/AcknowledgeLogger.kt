/*
 * Logs the result of an automatic purchase acknowledgement and can be passed directly as a
 * (BillingResult) -> Unit callback.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal class AcknowledgeLogger(
    private val billing: Billing,
    private val purchase: Purchase
) : (BillingResult) -> Unit {

    /**
     * Both branches log the response code, and the purchase is shown through its toString.
     */
    override fun invoke(result: BillingResult) {
        if (result.isSuccess) {
            billing.logger.info("Auto Acknowledge $purchase result: ${result.responseCode}")
        } else {
            billing.logger.error("Auto Acknowledge $purchase failed ${result.responseCode}")
        }
    }
}
