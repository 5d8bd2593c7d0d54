package com.telriro.premiumhelper.util

import com.telriro.premiumhelper.Preferences
import java.util.UUID

/**
 * A random id of this app install, kept in the preferences; the store gets it as the purchase's
 * obfuscated account id.
 */
class AppInstanceId(private val preferences: Preferences) {
    suspend fun awaitId(): String =
        preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also { preferences.putString(KEY, it) }

    private companion object {
        const val KEY = "app_instance_id"
    }
}
