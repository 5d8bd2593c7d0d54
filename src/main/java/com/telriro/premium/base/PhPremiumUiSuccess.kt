/*
 * Immutable screen state for a loaded paywall: CTA label resource, price texts and the legal links
 * shown on the screen.
 */
package com.telriro.premium.base

import androidx.annotation.StringRes

public data class PhPremiumUiSuccess(
    public val isOneTimeOfferAvailable: Boolean,
    public val isStartLikeAPro: Boolean,
    @StringRes public val ctaButtonText: Int,
    public val priceText: String?,
    public val oldPriceText: String?,
    public val termsUrl: String,
    public val privacyUrl: String
)
