package com.telriro.premiumhelper.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * Something the user can buy: a store product, or one known by SKU and price only.
 */
sealed class ProductOffer(val sku: String) {
    /**
     * The store's details to launch the purchase with, when the offer holds them.
     */
    open val skuDetails: SkuDetails? get() = null

    open val skuType: String get() = BillingClient.SkuType.SUBS

    val isSkuless: Boolean get() = sku.isEmpty()

    class PlayOffer(val productDetails: ProductDetails) : ProductOffer(productDetails.productId) {
        override val skuType: String get() = productDetails.productType
    }

    class PresetOffer @JvmOverloads constructor(sku: String, val price: String, override val skuDetails: SkuDetails? = null) : ProductOffer(sku) {
        override val skuType: String get() = skuDetails?.type ?: BillingClient.SkuType.SUBS
    }

    class BasicOffer(sku: String) : ProductOffer(sku)

    override fun toString(): String = "${javaClass.simpleName}($sku)"
}
