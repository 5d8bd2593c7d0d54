/*
 * Bundles a premium screen type with an optional source string. It can be rebuilt from an Intent's
 * extras or a SavedStateHandle under the same two keys, or created directly. Both readers fall
 * back to RELAUNCH when no type is stored.
 */
package com.telriro.premium.delegate

import android.content.Intent
import androidx.lifecycle.SavedStateHandle

/**
 * [PREMIUM_TYPE] - key of the premium screen type extra.
 *
 * [SOURCE_KEY] - key of the source string extra.
 *
 */
private const val PREMIUM_TYPE = "premium_screen_type"
private const val SOURCE_KEY = "source"

data class PremiumArgs(
    val screenType: PremiumScreenType,
    val source: String?
) {
    companion object {
        fun fromIntent(intent: Intent): PremiumArgs {
            // A missing key and a value that isn't a PremiumScreenType both end in RELAUNCH,
            // because the safe cast yields null.
            val type = intent.takeIf { it.hasExtra(PREMIUM_TYPE) }
                ?.getSerializableExtra(PREMIUM_TYPE) as? PremiumScreenType
                ?: PremiumScreenType.RELAUNCH

            return PremiumArgs(
                screenType = type,
                source = intent.getStringExtra(SOURCE_KEY)
            )
        }

        fun fromSavedState(handle: SavedStateHandle): PremiumArgs = PremiumArgs(
            screenType = handle.get<PremiumScreenType>(PREMIUM_TYPE) ?: PremiumScreenType.RELAUNCH,
            source = handle.get<String>(SOURCE_KEY)
        )

        /**
         * Source defaults to null, the same result as an Intent without that extra.
         */
        fun create(
            type: PremiumScreenType,
            source: String? = null
        ) = PremiumArgs(
            screenType = type,
            source = source
        )
    }
}
