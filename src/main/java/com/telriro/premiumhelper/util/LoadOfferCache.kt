/*
 * Fills the offer cache after one billing connection by loading an offer for each configured
 * weekly, monthly and yearly SKU, storing it under its SKU id. The performance tracker is told
 * when the run starts, when it finishes and when a product fails.
 */
package com.telriro.premiumhelper.util

import com.telriro.premiumhelper.SkuOffer
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.PerformanceTracker

internal suspend fun Billing.loadOfferCache() {
    try {
        PerformanceTracker.getInstance().startOfferCacheUpdate()
        val client = billingConnection.connect()

        for (productId in listOf(Configuration.WEEKLY, Configuration.MONTHLY, Configuration.YEARLY)) {
            // If one product fails, the error is logged with its key and the loop moves on to the
            // next product.
            try {
                val skuId = configuration.skuFor(productId)

                // Products without a configured SKU are skipped
                if (skuId.isEmpty()) {
                    continue
                }
                val offer = loadOffer(client, skuId)
                    .let { SkuOffer(it.sku, it.type, it) }
                logger.log("Offer cached: $offer")
                offerCache.put(skuId, offer)
            } catch (e: Exception) {
                logger.error(e, "Failed to load offer for sku: $productId")
                PerformanceTracker.getInstance().errorOfferCacheUpdate(productId.key)
            }
        }

        PerformanceTracker.getInstance().finishOfferCacheUpdate()
    } catch (e: Exception) {
        logger.error(e, "Offer cache update failed")
    }
}
