/*
 * Reports revenue to the Singular SDK. initialize() starts the SDK in the background, using the
 * app instance id as the custom user id. onPaidAdImpression2 forwards ad revenue above zero, and
 * reportPurchaseRevenue forwards the price of a purchased product. Both initialize() and
 * onPaidAdImpression2 read the configuration flag first; when it is off they only log and return.
 */
package com.telriro.premiumhelper.singular

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import com.singular.sdk.SingularConfig
import com.telriro.ads.AdInfo
import com.telriro.premiumhelper.R
import com.telriro.premiumhelper.SettingsFragment
import com.telriro.premiumhelper.billing.PurchaseRecord
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.AppInstanceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SingularManager(
    private val application: Application,
    private val phScope: CoroutineScope,
    private val configuration: Configuration,
    private val appInstanceId: AppInstanceId,
) {

    /**
     * The getter reads the configuration on every access, so a changed flag takes effect at the
     * next call.
     */
    private val isSingularEnabled: Boolean
        get() = configuration[SettingsFragment.PH_SINGULAR_ENABLED] as Boolean

    @Suppress("MagicNumber")
    internal fun initialize() {
        if (!isSingularEnabled) {
            Timber.a("[SingularManager] initializeSingular() called. Singular disabled by configuration.")
            return
        }

        try {
            // Singular.init runs only after appInstanceId.getId() returns, so the SDK starts with
            // the custom user id already set; initialize() itself returns without waiting for this
            // coroutine.
            phScope.launch {
                Timber.a("[SingularManager] Starting to fetch userId")
                val userId = appInstanceId.getId()
                Timber.a("[SingularManager] userId fetched, value=$userId")
                val singularConfig = SingularConfig(
                    application.getString(R.string.ph_singular_api_key),
                    application.getString(R.string.ph_singular_secret_key)
                ).withCustomUserId(userId)

                Singular.init(application, singularConfig)
                Timber.a("[SingularManager] SDK initialized successfully")
            }
        } catch (e: Exception) {
            Timber.a("[SingularManager] SDK initialization failed:" + e.message)
        }
    }

    internal fun onPaidAdImpression2(paidImpressionData: AdInfo) {
        if (!isSingularEnabled) {
            Timber.a("[SingularManager] onPaidAdImpression() called. Singular disabled by configuration.")
            return
        }

        val revenue = paidImpressionData.revenue
        // Impressions with zero or negative revenue are dropped, so only paid impressions reach
        // Singular.adRevenue.
        if (revenue <= 0) {
            Timber.a("[SingularManager] onPaidAdImpression() called. Revenue <= 0. Return.")
            return
        }

        // This when has no else branch, so adding an AdsProvider value stops it compiling until
        // the new value is mapped to a platform name.
        val platform = when (paidImpressionData.adsProvider) {
            Configuration.AdsProvider.ADMOB -> "AdMob"
            Configuration.AdsProvider.APPLOVIN -> "AppLovin"
        }

        val singularImpression = SingularAdData(platform, paidImpressionData.currencyCode, revenue).apply {
            withAdUnitId(paidImpressionData.adUnitId)
            // A missing network name is sent as "unknown".
            withNetworkName(paidImpressionData.networkName ?: "unknown")
            withAdType(paidImpressionData.adType.toString())
            // The same fixed version string is attached to purchase revenue in
            // reportPurchaseRevenue.
            put("premium_helper_version", "5.2.3")
        }

        Singular.adRevenue(singularImpression)
    }

    internal fun reportPurchaseRevenue(purchase: PurchaseRecord) {
        // Purchases without product details are not reported; each branch below also returns
        // silently when the offer or pricing data it needs is absent.
        val productDetails = purchase.productDetails ?: return

        // price receives the currency code and priceUsd the amount in micros, both taken from the
        // same offer or pricing phase.
        val price: String
        val priceUsd: Long
        if (productDetails.productType == BillingClient.ProductType.INAPP) {
            val original = productDetails.oneTimePurchaseOfferDetails ?: return
            price = original.priceCurrencyCode
            priceUsd = original.priceAmountMicros
        } else {
            // Any product that is not INAPP is treated as a subscription and uses the first
            // pricing phase of its first offer.
            val original = productDetails.subscriptionOfferDetails?.firstOrNull() ?: return
            val pricingPhases = original.pricingPhases ?: return
            val pricingPhase = pricingPhases.pricingPhaseList?.firstOrNull() ?: return
            price = pricingPhase.priceCurrencyCode
            // Amounts stay in micros until the call below divides them; for example, 4_990_000
            // micros is reported as 4.99.
            priceUsd = pricingPhase.priceAmountMicros
        }

        // Prices are reported in micros; convert to whole currency units
        Singular.revenue(
            /*currencyCode =*/ price,
            /*amount =*/ priceUsd / 1_000_000.0,
            purchase,
            /*extras =*/ mapOf("premium_helper_version" to "5.2.3")
        )
    }
}
