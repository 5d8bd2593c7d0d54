/*
 * Builds each helper event as a name plus a Bundle of parameters and passes it to logEvent.
 * logEvent adds a count counter and calls send on the resulting EventBuilder. Ad events share an
 * ad_type parameter from adBundle. Paywall events share the sku, screen, paywall type, placement
 * and UI mode keys from bundle, and null values are still written as entries.
 */
package com.telriro.premiumhelper

import android.os.Bundle
import com.telriro.ads.AdInfo
import com.telriro.ads.AdType
import com.telriro.blytics.model.Event
import com.telriro.blytics.model.EventBuilder
import com.telriro.premiumhelper.billing.PurchaseRecord
import com.telriro.premiumhelper.serverdriven.loading.ServerDrivenSource
import com.telriro.premiumhelper.util.PaywallType
import com.telriro.premiumhelper.util.theme.UiMode
import kotlin.time.Duration

/**
 * The helper's analytics events. Each is sent through Blytics, which counts it; no analytics
 * service is behind it.
 */
class Analytics {

    /**
     * A null params becomes an empty Bundle, so every event carries a bundle plus the count
     * counter of type Event.TYPE_NONE.
     */
    fun logEvent(name: String, params: Bundle?) {
        EventBuilder(name, params ?: Bundle()).addCounter(COUNT, Event.TYPE_NONE).send()
    }

    fun onAdShown(adType: AdType) = logEvent("ad_shown", adBundle(adType))

    fun onAdClick(adType: AdType) = logEvent("ad_clicked", adBundle(adType))

    fun trackAdImpression(adType: AdType) = logEvent("ad_impression", adBundle(adType))

    /**
     * Starts from the same ad_type bundle as the shown and clicked events, so revenue can be
     * grouped by ad type alongside them.
     */
    fun trackAdRevenue(adInfo: AdInfo) = logEvent("ad_revenue", adBundle(adInfo.adType).apply {
        putString("ad_unit", adInfo.adUnitId)
        putString("provider", adInfo.provider)
        putString("network", adInfo.network)
        putDouble("revenue", adInfo.revenue)
        putString("currency", adInfo.currency)
    })

    /**
     * Stores the enum name in lower case, so AdType.INTERSTITIAL becomes interstitial.
     */
    private fun adBundle(adType: AdType) = Bundle().apply { putString("ad_type", adType.name.lowercase()) }

    fun onOnboardingStarted() = logEvent("onboarding_started", null)

    fun onOnboardingFinished(offersAvailable: Boolean) =
        logEvent("onboarding_finished", Bundle().apply { putBoolean("offers_available", offersAvailable) })

    fun onRelaunchOffered(sku: String) = logEvent("relaunch_offered", bundle(sku))

    fun onOfferingViewed(sku: String, screenName: String, paywallType: PaywallType, backendPlacement: String?, uiMode: UiMode) =
        logEvent("offering_viewed", bundle(sku, screenName, paywallType, backendPlacement, uiMode))

    fun onOfferingPurchaseTapped(screenName: String, sku: String, paywallType: PaywallType, backendPlacement: String?, uiMode: UiMode) =
        logEvent("offering_purchase_tapped", bundle(sku, screenName, paywallType, backendPlacement, uiMode))

    /**
     * The screen is passed as null, so this event's screen entry is null, and order_id is added on
     * top of the shared keys.
     */
    fun onOfferingPurchase(sku: String, purchase: PurchaseRecord?, orderId: String?, paywallType: PaywallType, backendPlacement: String?, uiMode: UiMode) =
        logEvent("offering_purchase", bundle(sku, null, paywallType, backendPlacement, uiMode).apply { putString("order_id", orderId) })

    fun onOfferingPurchaseFailed(sku: String, responseCode: Int, debugMessage: String?, paywallType: PaywallType, backendPlacement: String?, uiMode: UiMode) =
        logEvent("offering_purchase_failed", bundle(sku, null, paywallType, backendPlacement, uiMode).apply {
            putInt("response_code", responseCode)
            putString("debug_message", debugMessage)
        })

    /**
     * Only the source's host is recorded, together with whether a fallback layout was used.
     */
    fun trackServerDrivenUiLoaded(screenName: String, durationMs: Long, source: ServerDrivenSource, isFallback: Boolean) =
        logEvent("sdu_loaded", Bundle().apply {
            putString("screen", screenName)
            putLong("duration_ms", durationMs)
            putString("host", source.host)
            putBoolean("fallback", isFallback)
        })

    fun trackServerDrivenUiLoadError(error: Exception) =
        logEvent("sdu_load_error", Bundle().apply { putString("error", error.toString()) })

    /**
     * Logged as sdu_images_cached, with the duration cut to whole milliseconds, so 1.8 ms becomes
     * 1.
     */
    fun trackLoadDuration(urlLabel: String, duration: Duration) =
        logEvent("sdu_images_cached", Bundle().apply {
            putString("layout", urlLabel)
            putLong("duration_ms", duration.inWholeMilliseconds)
        })

    /**
     * Every key is written even when its value is null, so all events built here carry the same
     * five keys.
     */
    private fun bundle(sku: String, screenName: String? = null, paywallType: PaywallType? = null, placement: String? = null, uiMode: UiMode? = null) =
        Bundle().apply {
            putString("sku", sku)
            putString("screen", screenName)
            putString("paywall_type", paywallType?.name)
            putString("placement", placement)
            putString("ui_mode", uiMode?.name)
        }

    private companion object {
        /**
         * Name of the counter that logEvent attaches to each event.
         */
        const val COUNT = "count"
    }
}
