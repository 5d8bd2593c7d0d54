package com.telriro.premiumhelper

import android.app.Application
import com.telriro.ads.AdsModule
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.consent.ConsentProvider
import com.telriro.premiumhelper.consent.NoConsentProvider
import com.telriro.premiumhelper.util.Billing

/**
 * Entry point of the monetisation helper: licence state, ads, consent and the premium screens.
 * The app calls initialize once from Application.onCreate; everything else reaches it through
 * getInstance.
 */
class PremiumHelper private constructor(
    val application: Application,
    appConfig: PremiumHelperConfiguration
) {
    val configuration = Configuration(appConfig)
    val preferences = Preferences(application)
    val billing = Billing(preferences)
    val ads = AdsModule(::isPremium)
    val consentProvider: ConsentProvider = NoConsentProvider()

    fun isPremium(): Boolean = preferences.isPremium

    fun isDebugMode(): Boolean = configuration.getAppConfig().isDebugMode

    companion object {
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper is not initialized, call initialize() first")

        @JvmStatic
        fun initialize(application: Application, configuration: PremiumHelperConfiguration) {
            instance = PremiumHelper(application, configuration)
        }
    }
}
