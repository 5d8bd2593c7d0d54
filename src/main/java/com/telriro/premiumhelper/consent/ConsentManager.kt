/*
 * Runs the user-consent flow on top of the User Messaging Platform and publishes the outcome
 * through a state flow that starts out null. On construction, one coroutine publishes NotRequired
 * at once for premium users or when the config flag disables requests. Otherwise it waits for the
 * first started activity, refreshes consent info, and publishes only if ads may already be
 * requested. A second coroutine feeds every non-null state to a result collector. gatherConsent
 * repeats the skip check, returns an already resolved state, or refreshes info, shows the form and
 * publishes the mapped status.
 */
package com.telriro.premiumhelper.consent

import android.app.Activity
import android.app.Application
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.telriro.blytics.logConsentCheck
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.configuration.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

internal class ConsentManager(
    internal val application: Application,
    private val phScope: CoroutineScope,
    internal val analytics: Analytics,
    private val configuration: Configuration,
    private val preferences: Preferences
) : ConsentProvider {

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(application)

    /**
     * Set only by the first successful info refresh and never overwritten after that.
     * isConsentFormShownInCurrentSession compares the current status against it.
     */
    private var consentState: ConsentState? = null

    /**
     * Starts as null because consentState is null at construction, and later assignments to
     * consentState do not reach it. As a StateFlow it keeps only the latest value and skips a
     * value equal to the current one, so the collector sees each distinct state once in a row.
     */
    private val consentStateFlow = MutableStateFlow(consentState)

    init {
        phScope.launch {
            // Premium users or a disabled config flag end the work here with NotRequired, without
            // waiting for any activity.
            if (shouldSkipConsent()) {
                analytics.logConsentCheck()
                publishConsentState(ConsentState.NotRequired)
                return@launch
            }

            // Suspends until some activity starts, because the info update below needs one.
            val activity = waitForActivity()

            // A failure is returned, not thrown, so the check below still runs after an error.
            requestConsentInfoUpdate(activity)

            // Publishes only when ads can already be requested. Otherwise the flow stays null
            // until gatherConsent publishes, and getCurrentConsentState keeps waiting until then.
            if (consentInformation.canRequestAds()) {
                analytics.logConsentCheck()
                publishConsentState()
            }
        }

        phScope.launch {
            // Nulls are filtered out, so the collector only sees states that were actually
            // published.
            consentStateFlow.filterNotNull().collect(ConsentResultCollector(this@ConsentManager))
        }
    }

    /**
     * Any status other than these three maps to Unknown.
     */
    private fun mapConsentStatus(consentInformation: ConsentInformation): ConsentState {
        return when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.REQUIRED -> ConsentState.Required
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentState.NotRequired
            ConsentInformation.ConsentStatus.OBTAINED -> ConsentState.Obtained
            else -> ConsentState.Unknown
        }
    }

    /**
     * Waits for the next activity to be started
     *
     * @return the activity that was started
     */
    private suspend fun waitForActivity(): Activity = suspendCancellableCoroutine { continuation ->
        val activitiesDebugCallback = ActivityStartWaiter(continuation, this)

        // Cancelling the wait removes the callback. When an activity does start,
        // ActivityStartWaiter removes itself instead.
        continuation.invokeOnCancellation {
            application.unregisterActivityLifecycleCallbacks(activitiesDebugCallback)
        }

        application.registerActivityLifecycleCallbacks(activitiesDebugCallback)
    }

    private fun shouldSkipConsent(): Boolean {
        return preferences.isPremium || isConsentRequestDisabled()
    }

    private fun isConsentRequestDisabled(): Boolean {
        return !configuration.get(ConfigKeys.PH_CONSENT_REQUEST_ENABLED)
    }

    /**
     * Loads the consent info will show the consent form if needed
     *
     * @param activity Activity started instance
     */
    private suspend fun showConsentForm(activity: Activity): FormError? =
        suspendCancellableCoroutine { continuation ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity, ConsentFormDismissListener(continuation)
            )
        }

    private fun publishConsentState(consentState: ConsentState? = null) {
        // A null argument means the status is freshly mapped from the consent information, so
        // OBTAINED becomes Obtained. tryEmit on a MutableStateFlow just sets the value and never
        // suspends.
        consentStateFlow.tryEmit(consentState ?: mapConsentStatus(consentInformation))
    }

    /**
     * Suspends until some state has been published, then returns the first non-null one.
     */
    suspend fun getCurrentConsentState(): ConsentState {
        return consentStateFlow.filterNotNull().first()
    }

    override suspend fun gatherConsent(activity: Activity): ConsentState {
        if (shouldSkipConsent()) {
            analytics.logConsentCheck()
            val resultConsentState = ConsentState.NotRequired
            publishConsentState(resultConsentState)
            return resultConsentState
        }

        val consentStateFlowValue = consentStateFlow.value

        // A resolved state returns without touching the platform APIs. A null or unresolved state
        // falls through to a full refresh.
        if (consentStateFlowValue?.isResolved() == true) {
            return consentStateFlowValue
        }

        // Errors from the update and from the form are not inspected. The result comes from
        // whatever status the consent information holds afterwards.
        requestConsentInfoUpdate(activity)
        analytics.logConsentCheck()
        // Suspends until the dismissal listener fires.
        showConsentForm(activity)

        publishConsentState()

        // Reads back the state published just above.
        return consentStateFlow.value ?: ConsentState.Unknown
    }

    /**
     * Resumes with null on success and with the FormError on failure, so callers never need to
     * catch an exception.
     */
    private suspend fun requestConsentInfoUpdate(activity: Activity): FormError? = suspendCancellableCoroutine { continuation ->
        val debugSettings: ConsentDebugSettings = ConsentDebugSettings.Builder(application).build()

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .setConsentDebugSettings(debugSettings)
            .build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInfoSuccessListener {
                Timber.d("ConsentManager: requestConsentInfoUpdate SUCCESS")
                // Only the first successful refresh records a status, so later refreshes keep the
                // earlier value for the in-session comparison.
                if (consentState == null) {
                    consentState = mapConsentStatus(consentInformation)
                }
                continuation.resume(null)
            },
            ConsentInfoFailureListener(
                ConsentInfoFailureCallback(continuation)
            )
        )
    }

    override fun canRequestAds(): Boolean {
        return consentInformation.canRequestAds()
    }

    override fun isPrivacyOptionsRequired(): Boolean {
        // When consent is skipped, privacy options are never reported as required, whatever the
        // stored requirement status says.
        if (shouldSkipConsent()) return false
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * Return true if the consent form was shown
     */
    fun isConsentFormShown(): Boolean {
        // True whenever the current status is OBTAINED, including consent obtained in an earlier
        // session.
        val consentFormWasShown = mapConsentStatus(consentInformation) == ConsentState.Obtained
        Timber.d("ConsentManager: isConsentFormShown - $consentFormWasShown")
        return consentFormWasShown
    }

    fun isConsentFormShownInCurrentSession(): Boolean {
        val previousConsentStatusWasRequired: Boolean = consentState == ConsentState.Required
        val consentFormShown: Boolean = mapConsentStatus(consentInformation) == ConsentState.Obtained
        // Example: REQUIRED at the first refresh and OBTAINED now gives true, while OBTAINED at
        // both points gives false.
        val consentFormWasJustShown = previousConsentStatusWasRequired && consentFormShown
        Timber.d("ConsentManager: isConsentFormShownInCurrentSession - $consentFormWasJustShown")
        return consentFormWasJustShown
    }

    /**
     * Shows the privacy options form to the user.
     */
    fun showPrivacyOptionsForm(activity: Activity) {
        // The close callback only logs, so callers get no result from this call.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, ::onPrivacyOptionsFormClosed)
    }

    /**
     * Callback that is called once the dialog is closed
     */
    private fun onPrivacyOptionsFormClosed(error: FormError?) {
        Timber.d("ConsentManager: ConsentForm was closed")
    }
}
