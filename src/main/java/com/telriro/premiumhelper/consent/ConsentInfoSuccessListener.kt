/*
 * Lets a no-argument function act as the consent info update success listener.
 */
package com.telriro.premiumhelper.consent

import com.google.android.ump.ConsentInformation

internal class ConsentInfoSuccessListener(
    private val callback: () -> Unit
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        callback()
    }
}
