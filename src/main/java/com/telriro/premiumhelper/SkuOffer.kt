package com.telriro.premiumhelper

import com.android.billingclient.api.SkuDetails

/**
 * A store product kept in the billing's offer cache by its SKU.
 */
class SkuOffer(val sku: String, val skuType: String, val skuDetails: SkuDetails) {
    override fun toString(): String = "SkuOffer($sku, $skuType, ${skuDetails.price})"
}
