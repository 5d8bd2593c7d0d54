/*
 * Turns loaded product offers and configuration into paywall UI state. getOfferConfigKeys picks
 * which configured offer ids to request. buildUiState expects the loaded offers in that same
 * order, main offer first and old-price offer second, and builds a PhPremiumUiSuccess from them.
 * getCtaButtonResId chooses the button label from the main offer's free-trial period.
 * One-time-offer mode applies only when a one-time offer is available and the screen is not in
 * start-like-pro mode; the three methods test that condition the same way.
 */
package com.telriro.premium.base

import android.content.Context
import androidx.annotation.StringRes
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.billing.ProductOffer
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PriceFormatter
import com.telriro.premiumhelper.util.SubscriptionUtils

class PremiumOffersCoordinator(
    private val context: Context,
    private val priceFormatter: PriceFormatter,
    private val configuration: Configuration
) {

    @StringRes
    fun getCtaButtonResId(offer: ProductOffer): Int {
        val productDetails = (offer as? ProductOffer.PlayOffer)?.productDetails
        // Any offer that is neither a PlayOffer nor a PresetOffer returns the generic trial label
        // here, before any trial lookup.
        if (productDetails == null && offer !is ProductOffer.PresetOffer) {
            return R.string.ph_start_trial_cta
        }
        // Preset offers look the trial up by their sku and Play offers by their product id; a
        // basic offer counts as having no trial.
        val freeTrial = when (offer) {
            is ProductOffer.PresetOffer -> SubscriptionUtils.getFreeTrialPeriod(offer.sku)
            is ProductOffer.BasicOffer -> SubscriptionUtils.FreeTrialPeriod.NONE
            is ProductOffer.PlayOffer -> SubscriptionUtils.getFreeTrialPeriod(offer.productDetails.productId)
        }

        @StringRes
        val defaultResId = when (freeTrial) {
            SubscriptionUtils.FreeTrialPeriod.NONE -> R.string.ph_start_premium_cta
            SubscriptionUtils.FreeTrialPeriod.THREE_DAYS -> R.string.ph_start_3_day_trial_cta
            SubscriptionUtils.FreeTrialPeriod.SEVEN_DAYS -> R.string.ph_start_7_day_trial_cta
            SubscriptionUtils.FreeTrialPeriod.THIRTY_DAYS -> R.string.ph_start_30_day_trial_cta
        }

        // Checked in order: no trial always gives the plain premium label; otherwise a non-blank
        // start-like-pro string wins; then the config flag selects the length-specific label.
        // Example: SEVEN_DAYS, blank string and flag on gives ph_start_7_day_trial_cta; with the
        // flag off it gives ph_start_trial_cta.
        return when {
            freeTrial == SubscriptionUtils.FreeTrialPeriod.NONE -> R.string.ph_start_premium_cta
            context.getString(R.string.start_like_pro_text_trial).isNotBlank() -> R.string.start_like_pro_text_trial
            configuration.get(ConfigKeys.PH_SHOW_TRIAL_ON_CTA) -> defaultResId
            else -> R.string.ph_start_trial_cta
        }
    }

    fun buildUiState(
        offers: List<ProductOffer>,
        isOneTimeOfferAvailable: Boolean,
        isStartLikeAPro: Boolean
    ): PhPremiumUiSuccess {
        // An empty offer list is a hard failure, because every field below is derived from the
        // main offer.
        val mainOfferDetails = offers.firstOrNull()
            ?: throw RuntimeException("Main Offer details not found")
        // The second offer is optional and only used for the crossed-out price in one-time-offer
        // mode.
        val oldOfferDetails = offers.getOrNull(1)

        // One-time-offer mode replaces the trial-based label with the special-price label.
        val ctaResId = if (isOneTimeOfferAvailable && !isStartLikeAPro) {
            R.string.ph_get_special_price
        } else {
            getCtaButtonResId(mainOfferDetails)
        }

        val priceText = if (isOneTimeOfferAvailable && !isStartLikeAPro) {
            // In one-time-offer mode the price comes from the product's one-time purchase details
            // or the preset's fixed price; any other offer type yields no price text.
            when (mainOfferDetails) {
                is ProductOffer.PlayOffer -> mainOfferDetails.productDetails.getOneTimePurchaseOfferDetails()?.getFormattedPrice()
                is ProductOffer.PresetOffer -> mainOfferDetails.price
                else -> null
            }
        } else {
            // Outside one-time-offer mode the formatter builds the long price description from the
            // main offer.
            priceFormatter.formatPrice(mainOfferDetails, PriceFormatter.PriceFormat.LONG)
        }

        // The old price is filled only in one-time-offer mode, and only if a second offer was
        // loaded.
        val oldPriceText = if (isOneTimeOfferAvailable && !isStartLikeAPro) {
            when (oldOfferDetails) {
                is ProductOffer.PlayOffer -> oldOfferDetails.productDetails.getOneTimePurchaseOfferDetails()?.getFormattedPrice()
                is ProductOffer.PresetOffer -> oldOfferDetails.price
                else -> null
            }
        } else {
            null
        }

        return PhPremiumUiSuccess(
            isOneTimeOfferAvailable = isOneTimeOfferAvailable,
            isStartLikeAPro = isStartLikeAPro,
            ctaButtonText = ctaResId,
            priceText = priceText,
            oldPriceText = oldPriceText,
            termsUrl = configuration.get(ConfigKeys.PH_TERMS_URL),
            privacyUrl = configuration.get(ConfigKeys.PH_PRIVACY_URL)
        )
    }

    fun getOfferConfigKeys(isOneTimeOfferAvailable: Boolean, isStartLikeAPro: Boolean): List<String> {
        // Returns configured offer ids rather than keys. listOfNotNull drops the missing old-price
        // entry, so the result has two ids in one-time-offer mode and one otherwise.
        return listOfNotNull(
            if (isOneTimeOfferAvailable && !isStartLikeAPro) {
                ConfigKeys.PH_ONE_TIME_OFFER_ID
            } else {
                ConfigKeys.PH_MAIN_OFFER_ID
            },
            if (isOneTimeOfferAvailable && !isStartLikeAPro) {
                ConfigKeys.PH_ONE_TIME_OFFER_OLD_PRICE_ID
            } else {
                null
            }
        ).map { configuration.get(it) }
    }
}
