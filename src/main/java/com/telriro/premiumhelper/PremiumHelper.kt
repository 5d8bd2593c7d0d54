package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.telriro.ads.AdRequestCallback
import com.telriro.ads.AdsModule
import com.telriro.premium.PremiumRouter
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.consent.ConsentProvider
import com.telriro.premiumhelper.consent.NoConsentProvider
import com.telriro.premiumhelper.ui.premium.PremiumOfferSheet
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.util.Billing
import timber.log.Timber

/**
 * Entry point of the monetisation helper: licence state, ads, consent and the premium screens.
 * The app calls initialize once from Application.onCreate; everything else reaches it through
 * getInstance.
 */
class PremiumHelper private constructor(
    val application: Application,
    appConfig: PremiumHelperConfiguration
) {
    val configuration = Configuration(appConfig)
    val preferences = Preferences(application)
    val billing = Billing(preferences)
    val ads = AdsModule(::isPremium)
    val consentProvider: ConsentProvider = NoConsentProvider()
    val rateHelper = RateHelper(preferences)

    /**
     * Opens the paywall screens. The route manager that implements it also routes to the
     * server-driven paywall, which is not part of the build yet; until it is, this stays null and
     * offers are only logged.
     */
    var premiumRouter: PremiumRouter? = null
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private var rateDialogShownInSession = false

    fun isPremium(): Boolean = preferences.isPremium

    fun isDebugMode(): Boolean = configuration.getAppConfig().isDebugMode

    fun showPremiumOffering(context: Context, source: String?) {
        premiumRouter?.showPremiumOffering(context, source)
            ?: Timber.w("PremiumHelper: no paywall available, offering from %s not shown", source)
    }

    /**
     * The one-time special offer, shown as its own task since there is no activity to start from.
     */
    fun showSpecialOffer() {
        val newTaskContext = object : ContextWrapper(application) {
            override fun startActivity(intent: Intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        showPremiumOffering(newTaskContext, SOURCE_SPECIAL_OFFER)
    }

    /**
     * The onboarding ("start like a pro") offer.
     */
    fun showPromoDialog(activity: Activity) {
        val intent = premiumRouter?.createStartLikeProIntent(activity)
        if (intent != null) activity.startActivity(intent) else showPremiumOffering(activity, SOURCE_PROMO)
    }

    /**
     * The onboarding offer, reporting back to [activity] under [requestCode].
     */
    fun showIntroOffer(activity: Activity, requestCode: Int) {
        val intent = premiumRouter?.createStartLikeProIntent(activity)
        if (intent != null) activity.startActivityForResult(intent, requestCode) else showPremiumOffering(activity, SOURCE_PROMO)
    }

    /**
     * A bottom sheet inviting the user to premium; its button opens the offering.
     *
     * @param theme sheet theme, or -1 for the default
     * @param onDismiss runs when the sheet is closed
     */
    fun showPremiumOffer(fm: FragmentManager, theme: Int, source: String?, onDismiss: Runnable?) {
        PremiumOfferSheet.newInstance(theme, source, onDismiss).show(fm, PremiumOfferSheet.TAG)
    }

    /**
     * A good moment in the app after [delayMs]: asks for a rating once per session until the user
     * rated, otherwise shows an interstitial to non-premium users.
     */
    fun showHappyMoment(activity: Activity, rateDialogTheme: Int, delayMs: Int) {
        mainHandler.postDelayed({
            if (activity.isFinishing || activity.isDestroyed) return@postDelayed
            if (!rateHelper.isRated() && !rateDialogShownInSession) {
                rateDialogShownInSession = true
                rateHelper.showRateDialog(activity, rateDialogTheme)
            } else if (!isPremium()) {
                ads.interstitial.showInterstitialAd(activity, AdRequestCallback())
            }
        }, delayMs.toLong())
    }

    /**
     * Before the user leaves: offers to rate the app, and closes the activity unless they go to
     * rate it.
     */
    fun showExitDialog(activity: Activity) {
        if (rateHelper.isRated()) {
            activity.finish()
        } else {
            rateHelper.showRateDialog(activity, laterText = R.string.ph_exit) { activity.finish() }
        }
    }

    /**
     * Opens the user's email app with a message to the app's support.
     */
    fun showContactSupport() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, application.getString(R.string.ph_support_subject, application.getString(R.string.app_name)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            application.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(application, R.string.ph_no_email_app, Toast.LENGTH_SHORT).show()
        }
    }

    fun showDebugInfo() {
        Toast.makeText(application, application.getString(R.string.ph_debug_info, isPremium(), isDebugMode()), Toast.LENGTH_LONG).show()
    }

    /**
     * The ads privacy options, for users whose consent the app has to ask for.
     */
    fun showPrivacyOptions(context: Context) {
        if (!consentProvider.isPrivacyOptionsRequired()) {
            Timber.d("PremiumHelper: privacy options not required")
            Toast.makeText(context, R.string.ph_privacy_options_not_required, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val SOURCE_SPECIAL_OFFER = "special_offer"
        const val SOURCE_PROMO = "promo"

        private var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper is not initialized, call initialize() first")

        @JvmStatic
        fun initialize(application: Application, configuration: PremiumHelperConfiguration) {
            instance = PremiumHelper(application, configuration)
        }
    }
}
