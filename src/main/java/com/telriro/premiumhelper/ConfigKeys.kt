package com.telriro.premiumhelper

/**
 * One setting of the library: its key and the value used when nothing else is configured.
 */
class ConfigParam<T>(val key: String, val defaultValue: T)

/**
 * The library's settings. The remote configuration service that would override them is not part
 * of this build, so each reads as the value the app set in its configuration, else its default.
 */
object ConfigKeys {
    @JvmField val PH_CONSENT_REQUEST_ENABLED = ConfigParam("ph_consent_request_enabled", true)
    @JvmField val PH_IS_PAYWALL_FULLSCREEN = ConfigParam("ph_is_paywall_fullscreen", false)
    @JvmField val PH_ENABLE_CONTRAST_CHECKER = ConfigParam("ph_enable_contrast_checker", true)
    @JvmField val PH_SHOW_TRIAL_ON_CTA = ConfigParam("ph_show_trial_on_cta", true)
    @JvmField val PH_TERMS_URL = ConfigParam("ph_terms_url", "")
    @JvmField val PH_PRIVACY_URL = ConfigParam("ph_privacy_url", "")
    @JvmField val PH_MAIN_OFFER_ID = ConfigParam("ph_main_offer_id", "")
    @JvmField val PH_ONE_TIME_OFFER_ID = ConfigParam("ph_one_time_offer_id", "")
    @JvmField val PH_ONE_TIME_OFFER_OLD_PRICE_ID = ConfigParam("ph_one_time_offer_old_price_id", "")
    /** Base URL of the server-driven paywall layouts ({base}/{lang}.json); empty turns that paywall off. */
    @JvmField val PH_PAYWALL = ConfigParam("ph_paywall", "")
}
