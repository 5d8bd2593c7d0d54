/*
 * Builds the paywall view state for a server-driven layout by combining the premium delegate's
 * offer-loading state with layouts emitted by the layout manager. The delegate is created from
 * arguments held in the saved state. Collecting the delegate's state starts offer loading, and the
 * offers coordinator supplies both the offer keys and the mapping of offers to UI. Each load-state
 * and layout pair becomes a view state with the layout, the price text and close and CTA
 * callbacks. If there is no layout yet, it becomes a loading state instead.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.telriro.premium.base.LoadState
import com.telriro.premium.base.PremiumOffersCoordinator
import com.telriro.premium.base.PhPremiumUiSuccess
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.PriceFormatter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * The default arguments call PremiumHelper.getInstance() when the object is constructed, so only
 * the layout manager, application and saved state have to be passed in.
 */
internal class ServerDrivenViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val layoutManager: ServerDrivenLayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        context = application,
        priceFormatter = PriceFormatter(application),
        configuration = PremiumHelper.getInstance().configuration,
    ),
    val coordinator: RelaunchCoordinator = PremiumHelper.getInstance().relaunchCoordinator,
    vmDelegateProvider: ServerDrivenDelegateFactory = ServerDrivenDelegateFactory(
        configuration = PremiumHelper.getInstance().configuration,
        application = application,
    ),
) : ViewModel() {

    /**
     * Property initializers run in declaration order. This delegate must be declared above
     * uiState, because uiState reads it as soon as it starts.
     */
    val premiumDelegate: PremiumVMDelegate<PhPremiumUiSuccess> = vmDelegateProvider.createDelegate(
        scope = viewModelScope,
        args = PremiumArgs.fromSavedState(savedStateHandle),
    )

    /**
     * This is computed once and passed to both getOfferConfigKeys and buildUiState, so the keys
     * requested and the UI built from them use the same flag.
     */
    val isStartLikeProScreen = premiumDelegate.screenType == PremiumScreenType.START_LIKE_PRO

    /**
     * The relaunch check runs on the first read only, and its result is then reused.
     */
    val isRelaunchAvailable: Boolean by lazy { coordinator.isRelaunchAvailable() }

    init {
        Timber.v("[SERVER_DRIVEN] init, ${hashCode()}")
    }

    /**
     * Eagerly starts collecting in viewModelScope right away. DefaultState stays the value until
     * both flows have emitted at least once, since combine waits for a value from each.
     */
    val uiState: StateFlow<PaywallViewState> = combine(
        premiumDelegate.state.onStart {
            premiumDelegate.loadOffers(
                skuProvider = {
                    premiumOffersCoordinator.getOfferConfigKeys(
                        isOneTimeOfferAvailable = false,
                        isStartLikeAPro = isStartLikeProScreen,
                    )
                },
                uiMapper = { offers ->
                    premiumOffersCoordinator.buildUiState(
                        offers = offers,
                        isOneTimeOfferAvailable = false,
                        isStartLikeAPro = isStartLikeProScreen,
                    )
                },
            )
        },
        layoutManager.layoutFlow,
    ) { loadState, layoutState ->
        Timber.i("[SERVER_DRIVEN] uiState: $loadState, layoutState.variables: ${layoutState?.variablesMap}")
        layoutState?.let {
            PaywallViewState.PremiumJsonViewState(
                layoutWithVariables = it,
                priceText = (loadState as? LoadState.Success)?.data?.priceText.orEmpty(),
                onCloseButtonClick = { premiumDelegate.dispatchScreenAction() },
                onCtaButtonClick = { activity ->
                    premiumDelegate.offersList.firstOrNull()?.let { selectedProduct ->
                        premiumDelegate.purchase(
                            offer = selectedProduct,
                            activity = activity,
                        )
                    } ?: premiumDelegate.dispatchScreenAction()
                },
            )
        } ?: run {
            // A missing layout gives LoadingState, not DefaultState.
            Timber.w("[SERVER_DRIVEN] layoutState is null")
            PaywallViewState.LoadingState
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PaywallViewState.DefaultState)

    companion object {
        // Builds the ViewModel from the application context and a SavedStateHandle taken from the
        // creation extras.
        fun createFactory(context: Context) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: java.lang.Class<T>, extras: CreationExtras): T {
                val application = context.applicationContext as Application
                val savedStateHandle = extras.createSavedStateHandle()
                // Creation fails with IllegalArgumentException when PremiumHelper has no
                // server-driven layout manager.
                val layoutManager = PremiumHelper.getInstance().serverDrivenLayoutManager
                    ?: throw IllegalArgumentException("Required value was null.")

                return ServerDrivenViewModel(
                    application = application,
                    savedStateHandle = savedStateHandle,
                    layoutManager = layoutManager,
                ) as T
            }
        }
    }
}
