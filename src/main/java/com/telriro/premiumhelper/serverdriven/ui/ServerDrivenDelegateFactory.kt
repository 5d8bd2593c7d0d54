package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import com.telriro.premium.base.PhPremiumUiSuccess
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenUrlProvider
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.theme.getUiMode
import kotlinx.coroutines.CoroutineScope

internal class ServerDrivenDelegateFactory(
    private val configuration: Configuration,
    private val application: Application,
    private val premiumHelper: PremiumHelper = PremiumHelper.getInstance()
) {

    /**
     * Builds a delegate for the SDUI paywall. The layout version, reported as the delegate's source
     * (backend placement), is the folder of the layout URL that ServerDrivenUrlProvider builds from
     * the configuration. The UI mode comes from the
     * application, so both are fixed when the delegate is created.
     */
    fun createDelegate(
        scope: CoroutineScope,
        args: PremiumArgs
    ): PremiumVMDelegate<PhPremiumUiSuccess> = PremiumVMDelegate(
        scope = scope,
        args = args,
        premiumHelper = premiumHelper,
        paywallType = PaywallType.SDUI,
        source = ServerDrivenUrlProvider(configuration)
            .buildUrls(context = application)
            .localizedUrl
            .let { ServerDrivenUrlProvider.removeLastSegment(it) },
        uiMode = application.getUiMode()
    )
}
