/*
 * Wraps a plain function so it can act as the consent info update failure listener, forwarding
 * each error unchanged.
 */
package com.telriro.premiumhelper.consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

internal class ConsentInfoFailureListener(
    private val callback: (FormError) -> Unit
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        callback(error)
    }
}
