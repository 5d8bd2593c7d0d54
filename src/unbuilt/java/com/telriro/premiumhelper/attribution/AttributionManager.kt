/*
 * Sends a one-time campaign attribution request in the background and reports the outcome as
 * analytics events. When the config flag allows it, a coroutine waits for the consent result. It
 * then gathers the advertising id, the configured link id, device and app details and an IP
 * address, and sends them through AttributionService. A stored boolean flag, set only after a
 * successful HTTP response, stops later launches from sending again. Attempts with missing params,
 * error responses or exceptions leave the flag unset, so a later start tries again.
 */
package com.telriro.premiumhelper.attribution

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.os.bundleOf
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.ConfigParams
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.consent.ConsentManager
import com.telriro.premiumhelper.consent.ConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.net.NetworkInterface
import java.net.URL
import java.time.Instant
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Building an instance starts the work, since everything runs from init on phScope and there is no
 * public entry point.
 */
internal class AttributionManager(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val configuration: Configuration,
    private val preferences: Preferences,
    private val analytics: Analytics,
    private val consentManager: ConsentManager
) {
    /**
     * Built eagerly for each instance. Connect, read and whole-call time are each capped at 30
     * seconds, and BODY logging writes full headers and bodies of every request and response to
     * the log.
     */
    private val attributionService = Retrofit.Builder()
        .baseUrl("https://www.googleadservices.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .callTimeout(30000, TimeUnit.MILLISECONDS)
                .build()
        )
        .build()
        .create(AttributionService::class.java)


    init {
        Timber.d("[AttributionManager] init")
        // With the flag off, nothing is launched and no event is logged.
        if (!configuration.get(ConfigParams.PH_CAMPAIGN_ATTRIBUTION_ENABLED)) {
            Timber.d("[AttributionManager] Campaign attributions disabled in config. Return.")
        } else {
            // The Default dispatcher keeps the blocking lookups below off the calling thread. The
            // request is made only after awaitConsent returns, because its state sets the eea
            // field.
            phScope.launch(Dispatchers.Default) {
                val consentResult = consentManager.awaitConsent()
                makeAttributionRequest(consentResult)
            }
        }
    }

    /**
     * Defaults to false, so a fresh install or cleared preferences allows one send.
     */
    private fun isAttributionSent(): Boolean {
        return preferences.getBoolean(ATTR_SENT_KEY, false)
    }

    private fun buildTimeStamp(): String {
        val now = Instant.now()
        val seconds = now.epochSecond
        // Fraction part is microseconds, so it must keep its leading zeros
        val microseconds = (now.nano / 1_000).toString().padStart(6, '0')
        return "$seconds.$microseconds"
    }

    private fun buildUserAgent(): String {
        val appId = application.packageName
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        val locale = Locale.getDefault().toString()
        val device = Build.MODEL
        val build = "Build/${Build.ID}"
        // The Android version appears twice, before and inside the parentheses: pkg/Android 14
        // (Android 14; en_US; model; Build/id).
        return "$appId/$androidVersion ($androidVersion; $locale; $device; $build)"
    }

    /**
     * This is a blocking call. Any exception becomes null, and a null or empty id later aborts the
     * request with the insufficient-params event.
     */
    private fun getAdvertisingId(): String? {
        return try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
            Timber.d("[AttributionManager] getAdvertisingId. Result = ${adInfo.id}")
            adInfo.id
        } catch (e: Exception) {
            Timber.e(e, "[AttributionManager] Failed to getAdvertisingId")
            null
        }
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6. Any exception, such as a null enumeration, ends in null.
     */
    private fun getLocalIpAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in interfaces) {
                val inetAddresses = networkInterface.inetAddresses
                for (inetAddress in inetAddresses) {
                    if (!inetAddress.isLoopbackAddress) {
                        Timber.d("[AttributionManager] getLocalIpAddress. Result = ${inetAddress.hostAddress}")
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "[AttributionManager] Failed to getLocalIpAddress")
        }
        Timber.d("[AttributionManager] getLocalIpAddress. Result = null")
        return null
    }

    /**
     * Reads the whole plain-text response and trims surrounding whitespace. Any failure yields
     * null, so the caller falls back to the local address.
     */
    private fun getPublicIpAddress(): String? {
        try {
            val publicIpUrl = URL("https://api.ipify.org")
            return String(publicIpUrl.readBytes()).trim().apply {
                Timber.d("[AttributionManager] getPublicIPAddress. Result = $this")
            }
        } catch (e: Exception) {
            Timber.e(e, "[AttributionManager] Failed to getPublicIPAddress")
        }
        return null
    }

    /**
     * The events form a funnel. A null body logs a bad response with the raw HTTP message.
     * Otherwise it logs a valid response, then either not attributed or attributed with the first
     * ad event's fields.
     */
    private fun handleAttributionResponse(response: AttributionResponse?, rawResponse: Response) {
        if (response == null) {
            // Bad response
            analytics.logEvent("campaign_bad_response", bundleOf("response" to rawResponse.message))
            return
        }

        analytics.logEvent("campaign_valid_response", bundleOf("response" to response.toString()))

        if (!response.attributed) {
            // Organic response
            analytics.logEvent("campaign_not_attributed")
            return
        }

        // An attributed response with an empty adEvents list logs no attributed event, and entries
        // after the first are never reported.
        val adEvent = response.adEvents.firstOrNull() ?: return

        analytics.logEvent(
            "campaign_attributed",
            bundleOf(
                "ad_event_id" to adEvent.adEventId,
                "conversion_metric" to adEvent.conversionMetric,
                "campaign_type" to adEvent.campaignType,
                "campaign_id" to adEvent.campaignId,
                "campaign_name" to adEvent.campaignName,
                "ad_type" to adEvent.adType,
                "external_customer_id" to adEvent.externalCustomerId,
                "location" to adEvent.location,
                "network_type" to adEvent.networkType,
                "network_subtype" to adEvent.networkSubtype,
                "ad_group_id" to adEvent.adGroupId
            )
        )
    }

    /**
     * The steps run in order: check the sent flag, log ph_open, validate link id and advertising
     * id, collect headers and versions, then send. Only a successful response stores the flag.
     */
    private suspend fun makeAttributionRequest(consentResult: ConsentState) {
        Timber.d("[AttributionManager] makeAttributionRequest")
        if (isAttributionSent()) {
            Timber.d("[AttributionManager] attributes were sent before. Return")
            return
        }
        // Logged on every start until a send succeeds, including starts that then stop for missing
        // params.
        analytics.logEvent("ph_open")

        // An empty configured link counts as missing, just like an absent advertising id.
        val linkId = configuration.get(ConfigParams.PH_CAMPAIGN_ATTRIBUTION_LINK).takeIf { it.isNotEmpty() }
        val rdid = getAdvertisingId()

        if (rdid.isNullOrEmpty() || linkId.isNullOrEmpty()) {
            Timber.w("[AttributionManager] Insufficient params:linkId=$linkId,rdid=$rdid")
            analytics.logEvent(
                "campaign_insufficient_params",
                bundleOf("rdid" to rdid, "linkId" to linkId)
            )
            return
        }

        val userAgent = buildUserAgent()
        // The public address is tried first. The local one is used only when that lookup returns
        // null, and an empty string is sent when both fail.
        val xForwardedFor = getPublicIpAddress() ?: getLocalIpAddress()
        val packageInfo =
            application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_META_DATA)

        val appVersion = packageInfo.versionName
        // Unknown consent maps to 0, and every other state maps to 1.
        val eea = if (consentResult is ConsentState.Unknown) 0 else 1
        val osVersion = Build.VERSION.RELEASE
        // The same versionName is sent twice, as appVersion and packageVersion. A null value
        // becomes an empty string in the call.
        val packageVersion = packageInfo.versionName
        val timeStamp = buildTimeStamp()

        try {
            Timber.d("[AttributionManager] Sending request")
            val response = attributionService.getAttribution(
                userAgent = userAgent,
                xForwardedFor = xForwardedFor ?: "",
                linkId = linkId,
                rdid = rdid,
                eea = eea,
                appVersion = appVersion ?: "",
                osVersion = osVersion,
                packageVersion = packageVersion ?: "",
                timeStamp = timeStamp
            )

            // The flag is stored before the body is examined, so any successful response, even one
            // whose body is null, counts as sent.
            if (response.isSuccessful) {
                markAttributionSent()
                handleAttributionResponse(response.body(), response.raw())
            } else {
                // Non-success responses leave the flag unset. The error body text, which may be
                // null, goes into the network error event.
                val responseText = response.errorBody()?.string()
                Timber.w("[AttributionManager] Not a success response:$responseText")
                analytics.logEvent("campaign_network_error", bundleOf("response" to responseText))
            }
        } catch (e: Exception) {
            Timber.e(e, "[AttributionManager] Failed to send request.")
            analytics.logEvent("campaign_attribution_crash", bundleOf("msg" to e.message))
        }
    }

    /**
     * Reached only from a successful response in makeAttributionRequest.
     */
    private fun markAttributionSent() {
        preferences.putBoolean(ATTR_SENT_KEY, true)
    }

    companion object {
        private const val ATTR_SENT_KEY = "PH_ATTR_SENT"
    }
}
