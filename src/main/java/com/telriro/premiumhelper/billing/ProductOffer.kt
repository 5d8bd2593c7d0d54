package com.telriro.premiumhelper.billing

import com.android.billingclient.api.ProductDetails

/**
 * Something the user can buy: a store product, or one known by SKU and price only.
 */
sealed class ProductOffer(val sku: String) {
    class PlayOffer(val productDetails: ProductDetails) : ProductOffer(productDetails.productId)

    class PresetOffer(sku: String, val price: String) : ProductOffer(sku)

    class BasicOffer(sku: String) : ProductOffer(sku)
}
