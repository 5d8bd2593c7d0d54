package com.telriro.premiumhelper

import android.app.Application
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

/**
 * Base class for extending [Application]. Use this as base class for your app [Application] class.
 *
 * @param debugMode if true, the configuration is built in debug mode and the main SKU is set up for testing
 */
@Suppress("EmptyMethod")
abstract class PremiumApplication(
    private val debugMode: Boolean
) : Application() {

    override fun onCreate() {
        super.onCreate()
        // Initialization comes first so the getInstance call in setupMainSku sees the configured
        // instance.
        PremiumHelper.initialize(this, buildConfiguration().build())

        if (debugMode) {
            setupMainSku()
        }
    }

    /**
     * Build configuration object for premium helper
     */
    private fun buildConfiguration(): PremiumHelperConfiguration.ConfigurationBuilder {
        val builder = PremiumHelperConfiguration.ConfigurationBuilder(this, debugMode)
            .debugMode(debugMode)

        // Runs after debugMode has been applied, so an override sees that default and can change
        // it before build.
        onConfigure(builder)

        return builder
    }

    /**
     * Called from [onCreate] of the app.
     *
     * Override to customize the configuration. Use [PremiumHelperConfiguration.ConfigurationBuilder] to build the configuration.
     */
    open fun onConfigure(builder: PremiumHelperConfiguration.ConfigurationBuilder) {}

    /**
     * Sets up the main SKU for testing
     */
    open fun setupMainSku() {
        // Only reached from onCreate when debugMode is true.
        PremiumHelper.getInstance()
            .setTestMainSku(
                mainSku = getString(R.string.main_sku),
                defaultPriceString = "$10"
            )
    }
}
