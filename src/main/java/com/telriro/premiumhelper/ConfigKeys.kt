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
    /** The ad network the ads are requested from: "admob" or "applovin". */
    @JvmField val PH_ADS_PROVIDER = ConfigParam("ph_ads_provider", "admob")
    /** Comma-separated ad types (AdType names) the app shows, or "all". */
    @JvmField val PH_ALLOWED_AD_TYPES = ConfigParam("ph_allowed_ad_types", "all")
    /** "session": the capping interval starts anew with each launch; "global": it carries over. */
    @JvmField val PH_INTERSTITIAL_CAPPING_TYPE = ConfigParam("ph_interstitial_capping_type", "session")
    @JvmField val PH_INTERSTITIAL_CAPPING_SECONDS = ConfigParam("ph_interstitial_capping_seconds", 30L)
    /** Milliseconds after a return to the foreground during which no interstitial is shown. */
    @JvmField val PH_BACKGROUND_INTERSTITIAL_THRESHOLD = ConfigParam("ph_background_interstitial_threshold", 0L)
    @JvmField val PH_PREVENT_AD_FRAUD = ConfigParam("ph_prevent_ad_fraud", false)
    @JvmField val PH_REWARDED_AD_PRECACHE_ENABLED = ConfigParam("ph_rewarded_ad_precache_enabled", true)
    /** Ad units; the defaults are AdMob's published sample units, which the app replaces with its own. */
    @JvmField val PH_INTERSTITIAL_AD_UNIT = ConfigParam("ph_interstitial_ad_unit", "ca-app-pub-3940256099942544/1033173712")
    @JvmField val PH_REWARDED_AD_UNIT = ConfigParam("ph_rewarded_ad_unit", "ca-app-pub-3940256099942544/5224354917")
    @JvmField val PH_NATIVE_AD_UNIT = ConfigParam("ph_native_ad_unit", "ca-app-pub-3940256099942544/2247696110")
    @JvmField val PH_BANNER_AD_UNIT = ConfigParam("ph_banner_ad_unit", "ca-app-pub-3940256099942544/9214589741")
    @JvmField val PH_APP_OPEN_AD_UNIT = ConfigParam("ph_app_open_ad_unit", "ca-app-pub-3940256099942544/9257395921")
}
