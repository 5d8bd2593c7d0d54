/*
 * Android view model for the default paywall screen. At construction it asks the delegate to load
 * offers whose ids come from the coordinator, and to map them into PhPremiumUiSuccess; state and
 * events are forwarded from the delegate. In one-time-offer mode, outside start-like-pro,
 * finishing the load starts a countdown to one day after the offer start and publishes HH:MM:SS
 * text through countdown. The layout resource is chosen from the same mode flags.
 */
package com.telriro.premium.base

import android.app.Activity
import android.app.Application
import android.os.CountDownTimer
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premium.delegate.PremiumStateHolder
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ConfigKeys
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.PriceFormatter
import com.telriro.premiumhelper.util.theme.RuntimeContrastChecker
import com.telriro.premiumhelper.util.theme.getUiMode
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

public abstract class PremiumViewModel protected constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    protected val offersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        application,
        PriceFormatter(application),
        PremiumHelper.getInstance().configuration
    ),
) : AndroidViewModel(application), PremiumStateHolder<PhPremiumUiSuccess> {

    /**
     * Evaluated once on first use and cached, so the one-time-offer flag stays fixed for this view
     * model's lifetime.
     */
    private val isPremiumLazy by lazy {
        PremiumHelper.getInstance().offerManager.isOneTimeOfferAvailable()
    }
    protected val delegate = PremiumVMDelegate<PhPremiumUiSuccess>(
        scope = viewModelScope,
        args = PremiumArgs.fromSavedState(savedStateHandle),
        paywallType = PaywallType.DEFAULT,
        uiMode = application.getUiMode()
    )

    /**
     * Must stay below delegate: property initializers run top to bottom, and this reads the
     * delegate's screen type. It is also set before init runs the load below.
     */
    private val isStartLikePro = delegate.screenType == PremiumScreenType.START_LIKE_PRO
    private var countDownTimer: CountDownTimer? = null
    private val mutableCountdown = MutableStateFlow<String?>(null)
    public val countdown: StateFlow<String?> = mutableCountdown.asStateFlow()

    override val state: StateFlow<LoadState<PhPremiumUiSuccess>>
        get() = delegate.state

    override val events: Flow<ScreenEvent>
        get() = delegate.events

    public open val layoutResId: Int
        get() = when {
            // Start-like-pro takes priority over the one-time-offer layout when both apply.
            isStartLikePro -> PremiumHelper.getInstance().configuration.startLikeProLayoutId
            isPremium() -> PremiumHelper.getInstance().configuration.oneTimeOfferLayoutId
            else -> PremiumHelper.getInstance().configuration.premiumLayoutId
        }

    init {
        // The sku and mapper lambdas read the same mode flags, so the requested ids and the parsed
        // offer order match what buildUiState expects.
        delegate.loadOffers(
            skuProvider = {
                offersCoordinator.getOfferConfigKeys(isPremium(), isStartLikeProMode())
            },
            uiMapper = { offers -> offersCoordinator.buildUiState(offers, isPremium(), isStartLikePro) },
            onOffersLoaded = { handleOffersLoaded() }
        )
    }

    private suspend fun handleOffersLoaded() {
        if (isPremium() && !isStartLikePro) {
            // CountDownTimer schedules its ticks through a Handler on the creating thread's
            // Looper, so it is created on the main thread.
            withContext(Dispatchers.Main.immediate) {
                setCountDownTimer()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending ticks, since the timer holds a reference to this model.
        countDownTimer?.cancel()
    }

    public fun isPremium(): Boolean = isPremiumLazy

    public fun isStartLikeProMode(): Boolean = isStartLikePro

    public open fun onCountdownFinished() {
        delegate.dispatchScreenAction { /* no-op */ }
    }

    public fun purchase(activity: Activity) {
        // Buys the first loaded offer, the main one; does nothing while no offers are loaded.
        val offer = delegate.offersList.firstOrNull() ?: return
        delegate.purchase(offer, activity)
    }

    private fun setCountDownTimer() {
        // Guards against a second timer if offers load again while one is running.
        if (countDownTimer != null) return
        PremiumHelper.getInstance().offerManager.startOneTimeOffer()
        // Time left until one day has passed since the offer started
        val updatedOfferStartTimeMs = PremiumHelper.getInstance().preferences.oneTimeOfferStartTime + DateUtils.DAY_IN_MILLIS - System.currentTimeMillis()
        // Example: an offer started 2 hours ago leaves 79,200,000 ms, so the first tick shows
        // about 22:00:00. A value that is already past leads CountDownTimer to finish without
        // ticking.
        val countDownTimer = OffersCountdownTimer(updatedOfferStartTimeMs, this)
        this.countDownTimer = countDownTimer
        countDownTimer.start()
    }

    public fun checkContrast(activity: AppCompatActivity) {
        val premiumHelper = PremiumHelper.getInstance()
        // Runs only in debug mode and only when the config flag enables the checker.
        if (!premiumHelper.isDebugMode()) {
            return
        }
        if (!premiumHelper.configuration.get(ConfigKeys.PH_ENABLE_CONTRAST_CHECKER)) {
            return
        }
        RuntimeContrastChecker().verifyPremiumOfferContrast(activity)
    }

    private class OffersCountdownTimer(
        millisInFuture: Long,
        private val model: PremiumViewModel
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Each unit is reduced modulo the next larger one. For example, 3,723,000 ms gives 1
            // hour, 2 minutes and 3 seconds, shown as 01:02:03.
            val msInHour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
            val msInMinute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
            val msInSecond = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            val countDownText = String.format(
                locale = Locale.getDefault(),
                format = "%02d:%02d:%02d",
                msInHour,
                msInMinute,
                msInSecond
            )
            model.mutableCountdown.value = countDownText
        }

        override fun onFinish() {
            // Clearing the reference lets a later setCountDownTimer start a fresh timer; the open
            // hook then runs, which by default dispatches a no-op action.
            model.countDownTimer = null
            model.onCountdownFinished()
        }
    }
}
