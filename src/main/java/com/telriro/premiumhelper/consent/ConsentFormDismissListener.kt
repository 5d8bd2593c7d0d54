/*
 * Bridges the consent form's dismissal callback to a suspended coroutine. After logging the
 * outcome, it resumes the coroutine with the form error, or with null when the dismissal carried
 * none.
 */
package com.telriro.premiumhelper.consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class ConsentFormDismissListener(
    private val continuation: CancellableContinuation<FormError?>
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        Timber.d("ConsentManager: loadAndShowConsentFormIfRequired completed. Error - ${formError?.message}")
        continuation.resume(formError)
    }
}
