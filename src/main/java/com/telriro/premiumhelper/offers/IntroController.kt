package com.telriro.premiumhelper.offers

import com.telriro.premiumhelper.Preferences

/**
 * Remembers whether the user went through the onboarding offer.
 */
class IntroController(private val preferences: Preferences) {
    fun isIntroFinished(): Boolean = preferences.getBoolean(KEY_INTRO_FINISHED, false)

    fun onIntroFinished() = preferences.putBoolean(KEY_INTRO_FINISHED, true)

    private companion object {
        const val KEY_INTRO_FINISHED = "intro_complete"
    }
}
