// Stand-in: replaces the consent manager built on Google's User Messaging Platform, which no
// registry serves. Without it there is no consent form to show, so consent is never required.
package com.telriro.premiumhelper.consent

import android.app.Activity

internal class NoConsentProvider : ConsentProvider {
    override suspend fun gatherConsent(activity: Activity): ConsentState = ConsentState.NotRequired

    override fun canRequestAds(): Boolean = true

    override fun isPrivacyOptionsRequired(): Boolean = false
}
