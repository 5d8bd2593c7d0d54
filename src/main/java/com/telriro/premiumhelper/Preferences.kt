package com.telriro.premiumhelper

import android.content.Context

/**
 * PremiumHelper's own persistent state. The licence state is the record of an active purchase,
 * which only billing writes.
 */
class Preferences(context: Context) {

    private val preferences =
        context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

    var hasActivePurchases: Boolean
        get() = preferences.getBoolean(KEY_HAS_ACTIVE_PURCHASES, false)
        set(value) = preferences.edit().putBoolean(KEY_HAS_ACTIVE_PURCHASES, value).apply()

    val isPremium: Boolean
        get() = hasActivePurchases

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    private companion object {
        const val KEY_HAS_ACTIVE_PURCHASES = "has_active_purchases"
    }
}
