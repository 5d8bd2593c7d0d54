package com.telriro.premiumhelper.util

import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.json.JSONObject

/**
 * Debug helpers of the billing layer. The licence comes from the store's purchases alone: no flag,
 * setting or debug purchase grants it here.
 */
object PremiumHelperUtils {
    /**
     * Debug premium is not granted in this build, whatever the flag says.
     */
    @JvmStatic
    fun isDebugPremium(context: Context, debugPremium: Boolean): Boolean = false

    /**
     * No purchase is made up from the configuration in this build.
     */
    @JvmStatic
    fun checkConfig(context: Context, sku: String): Boolean = false

    /**
     * There is no debug purchase to find: a purchase comes from the store.
     */
    @JvmStatic
    fun findPurchase(context: Context, sku: String): Purchase =
        throw IllegalStateException("No debug purchase for '$sku': purchases come from the store")

    /**
     * Product details for [sku] of [type] at [price], as the store would describe it.
     */
    @JvmStatic
    fun getSkuDetails(sku: String, type: String, price: String): SkuDetails =
        SkuDetails(JSONObject().put("productId", sku).put("type", type).put("price", price).toString())
}
