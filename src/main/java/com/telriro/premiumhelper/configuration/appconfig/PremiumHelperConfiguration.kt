package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import android.content.Context

/**
 * What the app hands to PremiumHelper.initialize: build mode and the screen the app starts on after
 * the splash. The main activity is kept by class name, so it can be set before its class is known.
 */
class PremiumHelperConfiguration private constructor(
    val isDebugMode: Boolean,
    val mainActivityClassName: String?
) {

    class ConfigurationBuilder(context: Context, private var debugMode: Boolean) {
        private val packageName: String = context.packageName
        private var mainActivityClassName: String? = null

        fun debugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }

        fun mainActivityClass(mainActivityClass: Class<out Activity>) =
            apply { mainActivityClassName = mainActivityClass.name }

        /**
         * A name starting with '.' is taken relative to the app's package.
         */
        fun mainActivityClass(className: String) = apply {
            mainActivityClassName = if (className.startsWith(".")) packageName + className else className
        }

        fun build() = PremiumHelperConfiguration(debugMode, mainActivityClassName)
    }
}
