/*
 * Maps a SKU name to a free-trial length by text matching alone.
 */
package com.telriro.premiumhelper.util

/**
 * Reads the free trial a subscription SKU names, e.g. "premium_yearly_trial_7d" or
 * "monthly_3_days_trial".
 */
object SubscriptionUtils {
    enum class FreeTrialPeriod { NONE, THREE_DAYS, SEVEN_DAYS, THIRTY_DAYS }

    /**
     * Matches 3, 7 or 30 not after a digit, then d, day or days not followed by a letter: "_7d"
     * matches, but "37d" and "7dx" do not.
     */
    private val trialDays = Regex("(?:^|[^0-9])(3|7|30)[_-]?d(?:ays?)?(?:[^a-z]|$)")

    @JvmStatic
    fun getFreeTrialPeriod(sku: String): FreeTrialPeriod {
        val name = sku.lowercase()
        if (!name.contains("trial")) return FreeTrialPeriod.NONE
        return when (trialDays.find(name)?.groupValues?.get(1)) {
            "3" -> FreeTrialPeriod.THREE_DAYS
            "7" -> FreeTrialPeriod.SEVEN_DAYS
            "30" -> FreeTrialPeriod.THIRTY_DAYS
            else -> FreeTrialPeriod.NONE
        }
    }
}
