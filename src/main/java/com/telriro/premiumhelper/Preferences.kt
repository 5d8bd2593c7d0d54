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

    var oneTimeOfferStartTime: Long
        get() = preferences.getLong(KEY_ONE_TIME_OFFER_START_TIME, 0L)
        set(value) = preferences.edit().putLong(KEY_ONE_TIME_OFFER_START_TIME, value).apply()

    /**
     * Whether the app ran before this process started.
     */
    private val launchedBefore = preferences.getBoolean(KEY_LAUNCHED_BEFORE, false)
        .also { preferences.edit().putBoolean(KEY_LAUNCHED_BEFORE, true).apply() }

    fun hasLaunchedBefore(): Boolean = launchedBefore

    /**
     * Whether the user is in the store's purchase flow, where no interstitial may interrupt.
     */
    fun billingInitiatedPurchase(): Boolean = preferences.getBoolean(KEY_BILLING_INITIATED_PURCHASE, false)

    fun setBillingInitiatedPurchase(value: Boolean) = putBoolean(KEY_BILLING_INITIATED_PURCHASE, value)

    /**
     * Records that the purchase is to be registered with the helper's backend (with its
     * configuration when [setupConfig]); no backend is part of this build, so the record stays.
     */
    fun scheduleRegister(setupConfig: Boolean = false) {
        preferences.edit().putBoolean(KEY_REGISTER_PENDING, true).putBoolean(KEY_REGISTER_SETUP_CONFIG, setupConfig).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    private companion object {
        const val KEY_HAS_ACTIVE_PURCHASES = "has_active_purchases"
        const val KEY_ONE_TIME_OFFER_START_TIME = "one_time_offer_start_time"
        const val KEY_LAUNCHED_BEFORE = "launched_before"
        const val KEY_BILLING_INITIATED_PURCHASE = "billing_initiated_purchase"
        const val KEY_REGISTER_PENDING = "register_pending"
        const val KEY_REGISTER_SETUP_CONFIG = "register_setup_config"
    }
}
