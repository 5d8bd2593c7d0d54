package com.telriro.premiumhelper.consent

/**
 * The user's ads consent as the consent provider reports it.
 */
enum class ConsentState {
    Required, NotRequired, Obtained, Unknown;

    /**
     * Ads may be requested once consent is either obtained or not needed at all.
     */
    fun isResolved(): Boolean = this == NotRequired || this == Obtained
}
