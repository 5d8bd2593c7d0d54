/*
 * Runs a premium offer screen. It resolves a list of SKUs into offers on a background dispatcher,
 * publishes them as LoadState through a StateFlow, and reports one-shot navigation through a
 * channel of ScreenEvents. loadOffers fills the shared offer list and moves the state to Success.
 * purchase collects billing results. On success, dispatchScreenAction either closes the screen or
 * opens the next one, depending on the screen type.
 */
package com.telriro.premium.delegate

import android.app.Activity
import com.telriro.premium.base.LoadState
import com.telriro.premium.base.ScreenEvent
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.billing.ProductOffer
import com.telriro.premiumhelper.performance.PerformanceTracker
import com.telriro.premiumhelper.util.PHResultUtils
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.theme.UiMode
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * SS is the screen-specific UI model, produced by the uiMapper passed to loadOffers.
 */
class PremiumVMDelegate<SS : Any>(
    private val scope: CoroutineScope,
    private val args: PremiumArgs,
    private val premiumHelper: PremiumHelper = PremiumHelper.getInstance(),
    private val performanceTracker: PerformanceTracker = PerformanceTracker.getInstance(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val paywallType: PaywallType = PaywallType.APP_DEFINED,
    private val source: String? = null,
    private val uiMode: UiMode = UiMode.UNKNOWN
) : PremiumStateHolder<SS> {
    /**
     * Keeps the current purchase collection so that a repeated tap cancels the earlier one before
     * starting a new one.
     */
    private var offersJob: Job? = null

    /**
     * Starts as Loading and is only set to Success here. If no offers resolve or an exception
     * occurs, the state stays as it was.
     */
    private val mutableUiState = MutableStateFlow<LoadState<SS>>(LoadState.Loading)
    override val state = mutableUiState.asStateFlow()

    /**
     * receiveAsFlow hands each event to one collector once. The buffer lets trySend succeed from
     * non-suspending code while nobody is collecting.
     */
    private val mutableEvents = Channel<ScreenEvent>(Channel.BUFFERED)
    override val events = mutableEvents.receiveAsFlow()

    // Onboarding always reports as "onboarding"; otherwise the source from the arguments is used
    private val screenName = if (args.screenType == PremiumScreenType.START_LIKE_PRO) ONBOARDING_SCREEN_NAME
            else args.source ?: DEFAULT_SCREEN_NAME

    val screenType = args.screenType

    /**
     * Written on ioDispatcher and read through offersList from other threads, so it uses a
     * copy-on-write list.
     */
    private val offers = CopyOnWriteArrayList<ProductOffer>()
    val offersList: List<ProductOffer> get() = offers

    init {
        // Runs once for each delegate constructed for the onboarding screen.
        if (args.screenType == PremiumScreenType.START_LIKE_PRO) premiumHelper.getAnalyticsLogger().onOnboardingStarted()
    }

    /**
     * onDone runs before any analytics or events.
     */
    fun dispatchScreenAction(onDone: (() -> Unit)? = null) {
        onDone?.invoke()
        when (args.screenType) {
            PremiumScreenType.RELAUNCH -> {
                premiumHelper.getOfferingInteractor().incrementRelaunchShownCount()
                mutableEvents.trySend(ScreenEvent.CloseScreen)
            }
            PremiumScreenType.START_LIKE_PRO -> {
                premiumHelper.getIntroController().onIntroFinished()
                // The result is true only when the first offer is a PlayOffer. An empty list gives
                // null, which yields false.
                val isOffersAvailable = offersList.firstOrNull().let { o -> o is ProductOffer.PlayOffer}
                premiumHelper.getAnalyticsLogger().onOnboardingFinished(isOffersAvailable)

                // Goes to the main activity when the happy moment is valid, otherwise to the intro
                // activity. If the chosen class is null, the screen closes instead.
                val nextScreenClass = if (premiumHelper.isHappyMomentValid())
                    premiumHelper.configuration.getAppConfig().mainActivityClass
                else premiumHelper.configuration.getAppConfig().introActivityClass

                if (nextScreenClass != null) mutableEvents.trySend(ScreenEvent.OpenNewScreen(nextScreenClass))
                else mutableEvents.trySend(ScreenEvent.CloseScreen)
            }
        }
    }

    fun loadOffers(skuProvider: suspend () -> List<String>,
                   uiMapper: (List<ProductOffer>) -> SS,
                   onOffersLoaded: (suspend () -> Unit)? = null)
    {
        scope.launch(ioDispatcher) {
            try {
                performanceTracker.startCompleteOfferingDataTracking()

                // This name is separate from screenName: onboarding tracks as "start_like_pro" and
                // every other type as "relaunch".
                val performanceScreenName = if (args.screenType == PremiumScreenType.START_LIKE_PRO) START_LIKE_PRO_SCREEN_NAME
                    else RELAUNCH_SCREEN_NAME
                performanceTracker.startOfferingApiTracking(performanceScreenName)

                val offersProvided = skuProvider()
                // Each call replaces the previous offers rather than adding to them.
                offers.clear()
                // SKUs whose retrieval fails are dropped. For example, SKUs [a, b, c] with b
                // failing give [a, c], so a becomes the main offer.
                offers.addAll(offersProvided.mapNotNull { sku ->
                    val offer = PHResultUtils.getSuccessOrNull(premiumHelper.retrieveOffer(sku))
                    if (offer == null) {
                        Timber.d("[PREMIUM_DELEGATE] failed to load offer for sku: $sku")
                        null
                    }
                    else offer
                })
                if (offersList.isNotEmpty()) {
                    val mainOffer = offersList.first()

                    when (screenType) {
                        PremiumScreenType.RELAUNCH -> premiumHelper.getAnalyticsLogger().onRelaunchOffered(mainOffer.sku)
                        PremiumScreenType.START_LIKE_PRO -> {}
                    }

                    // State is published before the viewed event is logged and before
                    // onOffersLoaded runs.
                    mutableUiState.value = LoadState.Success(uiMapper(offersList))

                    premiumHelper.getAnalyticsLogger().onOfferingViewed(mainOffer.sku,
                        screenName = screenName,
                        paywallType = paywallType,
                        backendPlacement = source,
                        uiMode = uiMode)

                    onOffersLoaded?.invoke()
                }
                else Timber.w("[PREMIUM_DELEGATE] no offers fetched")
            } catch (e: Exception) {
                Timber.e(e, "[PREMIUM_DELEGATE] exception")
            } finally {
                // Runs on success, on an empty result and on an exception alike.
                performanceTracker.finishOfferingApiTracking()
            }
        }
    }

    fun purchase(offer: ProductOffer, activity: Activity) {
        premiumHelper.getAnalyticsLogger().onOfferingPurchaseTapped(screenName, offer.sku,
            paywallType = paywallType,
            backendPlacement = source,
            uiMode = uiMode)

        // In test mode an empty SKU skips billing and finishes the screen as if the purchase had
        // succeeded.
        if (premiumHelper.configuration.isTestMode() && offer.sku.isEmpty()) {
            dispatchScreenAction()
        } else {
            offersJob?.cancel()
            // Uses the scope's own dispatcher, not ioDispatcher, because the purchase flow needs
            // the activity.
            offersJob = scope.launch {
                premiumHelper.purchase(activity, offer).collect { result ->
                    if (result.isSuccess()) {
                        // Takes the last purchase from the success list, which may be null when
                        // the list is empty.
                        val purchase = result.getSuccessOrNull()?.lastOrNull()
                        premiumHelper.getAnalyticsLogger().onOfferingPurchase(offer.sku,
                            purchase = purchase,
                            orderId = purchase?.getPurchase()?.orderId,
                            paywallType = paywallType,
                            backendPlacement = source,
                            uiMode = uiMode)
                        // Called for every successful emission of the purchase flow.
                        dispatchScreenAction()
                    } else {
                        // A failure is only logged. No event is sent, so the screen stays open for
                        // another attempt.
                        premiumHelper.getAnalyticsLogger().onOfferingPurchaseFailed(
                            offer.sku, result.getErrorOrNull().responseCode, result.getErrorOrNull().debugMessage,
                            paywallType = paywallType,
                            backendPlacement = source,
                            uiMode = uiMode)
                    }
                }
            }
        }
    }

    companion object {
        const val ONBOARDING_SCREEN_NAME = "onboarding"
        const val RELAUNCH_SCREEN_NAME = "relaunch"
        const val START_LIKE_PRO_SCREEN_NAME = "start_like_pro"
        /**
         * Has the same value as RELAUNCH_SCREEN_NAME, so a relaunch screen without a source
         * reports as "relaunch".
         */
        const val DEFAULT_SCREEN_NAME = "relaunch"
    }
}
