package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.telriro.ads.AdRequestCallback
import com.telriro.ads.AdsModule
import com.telriro.premiumhelper.ui.rate.InAppReview
import android.net.ConnectivityManager
import com.telriro.premium.PremiumRouteManager
import com.telriro.premium.PremiumRouter
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.billing.ProductOffer
import com.telriro.premiumhelper.billing.PurchaseRecord
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.consent.ConsentManager
import com.telriro.premiumhelper.consent.ConsentProvider
import com.telriro.premiumhelper.offers.IntroController
import com.telriro.premiumhelper.offers.OfferManager
import com.telriro.premiumhelper.offers.OfferingInteractor
import com.telriro.premiumhelper.support.ContactSupportActivity
import com.telriro.premiumhelper.ui.premium.PremiumOfferSheet
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.util.Billing
import com.telriro.premiumhelper.util.PHResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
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
    val analytics = Analytics()
    private val phScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val billing = Billing(application, configuration, preferences)

    /**
     * The ad managers: interstitial, rewarded, native, banner and app-open ads.
     */
    val ads = AdsModule(phScope, application, configuration, preferences, analytics)
    val rateHelper = RateHelper(preferences)
    private val consentManager = ConsentManager(application, phScope, analytics, configuration, preferences)
    val consentProvider: ConsentProvider = consentManager
    val offerManager = OfferManager(configuration, preferences)
    private val offeringInteractor = OfferingInteractor(preferences)
    private val introController = IntroController(preferences)

    val relaunchCoordinator = RelaunchCoordinator()

    /**
     * Loads the server-driven paywall layout; only there when the configuration names its URL
     * (PH_PAYWALL). Without a network connection the layout is taken from the HTTP cache only.
     */
    internal val serverDrivenLayoutManager: ServerDrivenLayoutManager? =
        if (configuration[ConfigKeys.PH_PAYWALL].isEmpty()) null
        else ServerDrivenLayoutManager(configuration, analytics) { context ->
            context.getSystemService(ConnectivityManager::class.java)?.activeNetwork == null
        }

    /**
     * Opens the paywall screens: the server-driven paywall once its layout is loaded, else the
     * library's own screens.
     */
    val premiumRouter: PremiumRouter = PremiumRouteManager().apply { setServerDrivenManager(serverDrivenLayoutManager) }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var rateDialogShownInSession = false

    init {
        billing.refreshActivePurchases()
        InAppReview.requestReviewFlow(application)
    }

    fun isPremium(): Boolean = preferences.isPremium

    fun isDebugMode(): Boolean = configuration.getAppConfig().isDebugMode

    fun getAnalyticsLogger(): Analytics = analytics

    fun getOfferingInteractor(): OfferingInteractor = offeringInteractor

    fun getIntroController(): IntroController = introController

    /**
     * The user went through onboarding, so the app itself comes next rather than the intro.
     */
    fun isHappyMomentValid(): Boolean = introController.isIntroFinished()

    suspend fun retrieveOffer(sku: String): PHResult<ProductOffer> = billing.retrieveOffer(sku)

    fun purchase(activity: Activity, offer: ProductOffer): Flow<PHResult<List<PurchaseRecord>>> =
        billing.purchase(activity, offer)

    /**
     * In debug mode only: the main SKU's offer shows [defaultPriceString] without asking the store.
     * Buying it still goes through the store.
     */
    fun setTestMainSku(mainSku: String, defaultPriceString: String) {
        if (!isDebugMode()) {
            Timber.w("PremiumHelper: test SKU ignored outside debug mode")
            return
        }
        billing.testOffer = ProductOffer.PresetOffer(mainSku, defaultPriceString)
    }

    fun showPremiumOffering(context: Context, source: String?) {
        premiumRouter.showPremiumOffering(context, source)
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
        activity.startActivity(premiumRouter.createStartLikeProIntent(activity))
    }

    /**
     * The onboarding offer, reporting back to [activity] under [requestCode].
     */
    fun showIntroOffer(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(premiumRouter.createStartLikeProIntent(activity), requestCode)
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
     * Opens the screen where the user writes to the app's support.
     */
    fun showContactSupport() {
        application.startActivity(
            Intent(application, ContactSupportActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun showDebugInfo() {
        Toast.makeText(application, application.getString(R.string.ph_debug_info, isPremium(), isDebugMode()), Toast.LENGTH_LONG).show()
    }

    /**
     * Before the app sends the user to another app (e.g. a share sheet): the ad due when they come
     * back is skipped. Nothing built shows an ad when the user comes back, so there is none to
     * skip here.
     */
    fun skipNextAd() = Timber.d("PremiumHelper: next ad skipped")

    /**
     * The ads privacy options, for users whose consent the app has to ask for.
     */
    fun showPrivacyOptions(context: Context) {
        if (consentProvider.isPrivacyOptionsRequired() && context is Activity) {
            consentManager.showPrivacyOptionsForm(context)
        } else {
            Timber.d("PremiumHelper: privacy options not required")
            Toast.makeText(context, R.string.ph_privacy_options_not_required, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val SOURCE_SPECIAL_OFFER = "special_offer"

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
