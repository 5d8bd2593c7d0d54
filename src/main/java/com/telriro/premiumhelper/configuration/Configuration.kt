package com.telriro.premiumhelper.configuration

import com.telriro.ads.AdType
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.ConfigParam
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

/**
 * The configuration PremiumHelper runs with: the app's own settings plus the library's modes.
 */
class Configuration(private val appConfig: PremiumHelperConfiguration) {

    fun getAppConfig(): PremiumHelperConfiguration = appConfig

    fun isTestMode(): Boolean = appConfig.isDebugMode

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(param: ConfigParam<T>): T = appConfig.configValues[param.key] as T? ?: param.defaultValue

    val premiumLayoutId: Int get() = appConfig.premiumLayoutId
    val oneTimeOfferLayoutId: Int get() = appConfig.oneTimeOfferLayoutId
    val startLikeProLayoutId: Int get() = appConfig.startLikeProLayoutId

    /**
     * Whether the app shows this type of ad at all (PH_ALLOWED_AD_TYPES).
     */
    fun isAdAllowed(adType: AdType): Boolean {
        val allowed = this[ConfigKeys.PH_ALLOWED_AD_TYPES].split(',').map { it.trim().uppercase() }
        return "ALL" in allowed || adType.name in allowed
    }

    /**
     * The store SKU configured for one of the subscription periods (WEEKLY, MONTHLY, YEARLY).
     */
    fun skuFor(product: ConfigParam<String>): String = this[product]

    enum class AdsProvider { ADMOB, APPLOVIN }

    enum class CappingType { SESSION, GLOBAL }

    companion object {
        @JvmField val WEEKLY = ConfigParam("ph_weekly_sku", "")
        @JvmField val MONTHLY = ConfigParam("ph_monthly_sku", "")
        @JvmField val YEARLY = ConfigParam("ph_yearly_sku", "")
        @JvmField val DEBUG_PREMIUM = ConfigParam("ph_debug_premium", false)
        @JvmField val ASA_API_SKU = ConfigParam("ph_asa_api_sku", "")
    }
}
