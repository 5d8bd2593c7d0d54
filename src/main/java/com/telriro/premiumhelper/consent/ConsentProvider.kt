/*
 * Declares the consent operations callers use: gather consent, and check whether ads and privacy
 * options apply.
 */
package com.telriro.premiumhelper.consent

import android.app.Activity

interface ConsentProvider {
    suspend fun gatherConsent(activity: Activity): ConsentState

    fun canRequestAds(): Boolean

    fun isPrivacyOptionsRequired(): Boolean
}
