/*
 * Receives each non-null consent state from the manager's flow and logs it. Whenever the state
 * reports itself resolved, it also records a resolved-consent analytics event.
 */
package com.telriro.premiumhelper.consent

import com.telriro.blytics.logConsentResolved
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ConsentResultCollector(private val manager: ConsentManager) : FlowCollector<ConsentState> {
    override suspend fun emit(value: ConsentState) {
        handleConsentResult(value)
    }

    private suspend fun handleConsentResult(result: ConsentState) {
        Timber.d("ConsentManager: New consent RESULT - $result")
        if (result.isResolved()) {
            manager.analytics.logConsentResolved()
        }
    }
}
