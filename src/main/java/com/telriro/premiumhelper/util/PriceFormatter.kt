/*
 * Formats an offer's price: preset offers keep theirs, basic offers get none, and store offers use
 * the subscription's recurring phase or else the one-time price.
 */
package com.telriro.premiumhelper.util

import android.content.Context
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.billing.ProductOffer

/**
 * Shows an offer's price, with its billing period for subscriptions in the LONG format.
 */
class PriceFormatter(private val context: Context) {

    enum class PriceFormat { SHORT, LONG }

    fun formatPrice(offer: ProductOffer, format: PriceFormat): String? = when (offer) {
        is ProductOffer.PresetOffer -> offer.price
        is ProductOffer.BasicOffer -> null
        is ProductOffer.PlayOffer -> {
            val details = offer.productDetails
            // The last phase follows any free or introductory phases, so it holds the recurring
            // price.
            val phase = details.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.lastOrNull()
            when {
                phase == null -> details.oneTimePurchaseOfferDetails?.formattedPrice
                format == PriceFormat.SHORT -> phase.formattedPrice
                else -> context.getString(periodText(phase.billingPeriod), phase.formattedPrice)
            }
        }
    }

    /**
     * Only the period's final letter counts: "P1W" is weekly, "P1Y" yearly, and anything else,
     * such as "P3M", monthly.
     */
    private fun periodText(billingPeriod: String): Int = when (billingPeriod.lastOrNull()) {
        'W' -> R.string.ph_price_per_week
        'Y' -> R.string.ph_price_per_year
        else -> R.string.ph_price_per_month
    }
}
