package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import android.content.Context
import com.telriro.premiumhelper.R

/**
 * What the app hands to PremiumHelper.initialize: build mode and the screen the app starts on after
 * the splash. The main activity is kept by class name, so it can be set before its class is known.
 */
class PremiumHelperConfiguration private constructor(
    val isDebugMode: Boolean,
    val mainActivityClassName: String?,
    val introActivityClass: Class<out Activity>?,
    val premiumLayoutId: Int,
    val oneTimeOfferLayoutId: Int,
    val startLikeProLayoutId: Int,
    val configValues: Map<String, Any>
) {
    /**
     * The main activity named by [mainActivityClassName], looked up when first asked for.
     */
    val mainActivityClass: Class<out Activity>? by lazy {
        mainActivityClassName?.let { Class.forName(it).asSubclass(Activity::class.java) }
    }

    class ConfigurationBuilder(context: Context, private var debugMode: Boolean) {
        private val packageName: String = context.packageName
        private var mainActivityClassName: String? = null
        private val configValues = mutableMapOf<String, Any>()

        fun debugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }

        fun mainActivityClass(mainActivityClass: Class<out Activity>) =
            apply { mainActivityClassName = mainActivityClass.name }

        /**
         * A name starting with '.' is taken relative to the app's package.
         */
        fun mainActivityClass(className: String) = apply {
            mainActivityClassName = if (className.startsWith(".")) packageName + className else className
        }

        /**
         * Sets a library setting (a ConfigKeys key) in place of its default.
         */
        fun configValue(key: String, value: Any) = apply { configValues[key] = value }

        fun build() = PremiumHelperConfiguration(
            debugMode, mainActivityClassName, null,
            R.layout.ph_activity_premium, R.layout.ph_activity_premium, R.layout.ph_activity_premium,
            configValues.toMap()
        )
    }
}
