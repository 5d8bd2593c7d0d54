package com.telriro.premiumhelper.configuration

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

/**
 * The configuration PremiumHelper runs with: the app's own settings plus the library's modes.
 */
class Configuration(private val appConfig: PremiumHelperConfiguration) {

    fun getAppConfig(): PremiumHelperConfiguration = appConfig

    fun isTestMode(): Boolean = appConfig.isDebugMode
}
