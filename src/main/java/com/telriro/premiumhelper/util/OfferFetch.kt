/*
 * Returns whatever fetchOffer gives for the SKU, as a suspend call.
 */
package com.telriro.premiumhelper.util

internal suspend fun Billing.getOffer(sku: String) = fetchOffer(sku)
