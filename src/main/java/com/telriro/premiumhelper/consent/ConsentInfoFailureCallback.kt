/*
 * Turns a failed consent info update into a function value. It logs the error message and resumes
 * the waiting coroutine with that error instead of throwing.
 */
package com.telriro.premiumhelper.consent

import com.google.android.ump.FormError
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class ConsentInfoFailureCallback(
    private val continuation: CancellableContinuation<FormError?>
): (FormError) -> Unit {
    override fun invoke(error: FormError) {
        handleFailure(error)
    }

    private fun handleFailure(error: FormError) {
        Timber.d("ConsentManager: requestConsentInfoUpdate FAILED. Error - ${error.message}")
        continuation.resume(error)
    }
}
