package com.telriro.premiumhelper.configuration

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
}
