/*
 * Wraps Google Play Billing in coroutines: each store call is a suspendCancellableCoroutine that
 * resumes with the store's answer or with a BillingException, and BillingConnection hands out a
 * connected client on demand. Work runs on a Main-dispatcher scope with a SupervisorJob. Purchase
 * answers pass through mutablePurchaseFlow, which purchase() listens to. storePurchases can only
 * turn the premium flag on. fetchOffer answers from the test offer, then the offer cache, then the
 * store.
 */
package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.SkuOffer
import com.telriro.premiumhelper.billing.ProductOffer
import com.telriro.premiumhelper.billing.PurchaseRecord
import com.telriro.premiumhelper.configuration.Configuration
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The helper's Google Play Billing layer: loads offers, launches purchases and keeps the licence
 * state (Preferences.hasActivePurchases) to what the store reports.
 */
class Billing(
    internal val context: Context,
    internal val configuration: Configuration,
    internal val preferences: Preferences
) {
    internal val logger = BillingLogger()
    /**
     * Main dispatcher, because hasActivePurchasesLiveData.value may only be set on the main
     * thread; with SupervisorJob one failed launch does not cancel the others.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Starts from the stored flag, so observers see the last known state before the store answers.
     */
    val hasActivePurchasesLiveData = MutableLiveData(preferences.hasActivePurchases)

    /**
     * The purchases the store last reported as active.
     */
    private val activePurchases = MutableStateFlow<List<PurchaseRecord>>(emptyList())

    /**
     * Every purchase update the store or the billing flow reports.
     */
    internal val mutablePurchaseFlow = MutableSharedFlow<PurchaseUpdate>(extraBufferCapacity = 8)

    /**
     * Keyed by SKU; fetchOffer serves an entry here instead of querying the store.
     */
    internal val offerCache = ConcurrentHashMap<String, SkuOffer>()

    /**
     * An offer answered without the store, set only by PremiumHelper.setTestMainSku in debug mode.
     */
    internal var testOffer: ProductOffer? = null
    internal val appInstanceId = AppInstanceId(preferences)

    /**
     * What the store reports after a purchase flow.
     */
    val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        preferences.setBillingInitiatedPurchase(false)
        // The flag is cleared before handling, whatever the result. The handling is launched on
        // scope because the listener itself can't suspend.
        scope.launch { handlePurchasesUpdated(result, purchases) }
    }

    /**
     * Built once with purchasesUpdatedListener, so every purchase flow on this client reports
     * there.
     */
    internal val billingConnection = BillingConnection(context, purchasesUpdatedListener)

    fun hasActiveSubscription(): Boolean = preferences.hasActivePurchases

    /**
     * Fills the offer cache with the configured subscriptions.
     */
    fun loadOffers() = updateOfferCache(scope)

    /**
     * Asks the store for the active purchases, which then decide the licence state. Without a
     * store connection the recorded state stays.
     */
    fun refreshActivePurchases() {
        scope.launch {
            try {
                // connect() throws BillingException when the store can't be reached; catching
                // Exception also covers whatever fetchActivePurchases throws, and in both cases
                // the recorded state stays.
                fetchActivePurchases(billingConnection.connect())
            } catch (e: Exception) {
                logger.error(e, "Active purchases not refreshed")
            }
        }
    }

    suspend fun retrieveOffer(sku: String): PHResult<ProductOffer> = getOffer(sku)

    /**
     * Starts the store's purchase flow for [offer]; the flow gives the store's one answer.
     */
    fun purchase(activity: Activity, offer: ProductOffer): Flow<PHResult<List<PurchaseRecord>>> =
        mutablePurchaseFlow
            .onSubscription {
                // onSubscription runs once the collector is subscribed, so an answer emitted into
                // mutablePurchaseFlow after launch can't be missed. Each collection of the
                // returned flow launches its own billing flow, and take(1) ends it after the first
                // update, success or failure.
                preferences.setBillingInitiatedPurchase(true)
                launchBillingFlow(offer, activity)
            }
            .take(1)
            .map { update ->
                if (update.billingResult.isSuccess) PHResult.success(update.purchases)
                else PHResult.failure(update.billingResult)
            }

    /**
     * Only BillingException becomes a failure result; other exceptions, such as cancellation,
     * propagate to the caller.
     */
    internal suspend fun fetchOffer(sku: String): PHResult<ProductOffer> = try {
        val cached = offerCache[sku]
        val test = testOffer
        if (test != null && test.sku == sku) {
            PHResult.success(test)
        } else if (cached != null) {
            // Wraps the cached SkuDetails and its price string, so no store call is made.
            PHResult.success(ProductOffer.PresetOffer(cached.sku, cached.skuDetails.price, cached.skuDetails))
        } else {
            PHResult.success(ProductOffer.PlayOffer(queryProductDetails(billingConnection.connect(), sku)))
        }
    } catch (e: BillingException) {
        logger.error(e, "Offer $sku not loaded")
        PHResult.failure(e.result)
    }

    /**
     * Replaces the whole list; StateFlow collectors see no new value when the new list equals the
     * old one.
     */
    internal fun updateActivePurchases(purchases: List<PurchaseRecord>) {
        activePurchases.value = purchases
    }

    /**
     * Keeps the purchases the store just reported; any of them makes the user premium.
     */
    internal fun storePurchases(purchases: List<PurchaseRecord>) {
        updateActivePurchases(purchases)
        // An empty list leaves the premium flag as it was, so this method never turns premium off.
        if (purchases.isNotEmpty()) {
            preferences.hasActivePurchases = true
            hasActivePurchasesLiveData.value = true
        }
    }

    /**
     * Only completed purchases of this app count.
     */
    internal fun verifyPurchases(purchases: List<Purchase>): List<PurchaseRecord> =
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.packageName == context.packageName }
            .map { PurchaseRecord(it, null, purchaseStatus(it, null)) }

    /**
     * Maps the store's purchase state directly to a status; any other value, such as
     * UNSPECIFIED_STATE, becomes UNKNOWN.
     */
    internal fun purchaseStatus(purchase: Purchase, details: SkuDetails?): PurchaseRecord.PurchaseStatus =
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> PurchaseRecord.PurchaseStatus.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseRecord.PurchaseStatus.PENDING
            else -> PurchaseRecord.PurchaseStatus.UNKNOWN
        }

    /**
     * On success, resumes with the verified records only, so pending purchases and those of other
     * packages drop out; a failed result resumes with BillingException.
     */
    internal suspend fun queryPurchases(client: BillingClient, type: String): List<PurchaseRecord> =
        suspendCancellableCoroutine { cont ->
            client.queryPurchasesAsync(type) { result, purchases ->
                if (result.isSuccess) cont.resume(verifyPurchases(purchases))
                else cont.resumeWith(Result.failure(BillingException(result)))
            }
        }

    /**
     * True when the store lists any past purchase of this type; a null or empty history counts as
     * none.
     */
    internal suspend fun hasPurchaseHistory(client: BillingClient, type: String): Boolean =
        suspendCancellableCoroutine { cont ->
            client.queryPurchaseHistoryAsync(type) { result, records ->
                if (result.isSuccess) cont.resume(!records.isNullOrEmpty())
                else cont.resumeWith(Result.failure(BillingException(result)))
            }
        }

    /**
     * Resumes with the store's result even when it failed; the caller has to check isSuccess.
     */
    internal suspend fun acknowledgePurchase(client: BillingClient, purchaseToken: String): BillingResult =
        suspendCancellableCoroutine { cont ->
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()) {
                cont.resume(it)
            }
        }

    internal suspend fun querySkuDetails(client: BillingClient, sku: String, type: String): SkuDetails =
        suspendCancellableCoroutine { cont ->
            val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(type).build()
            // Only an exact SKU match among the returned details counts; a successful answer
            // without it is turned into ITEM_UNAVAILABLE.
            client.querySkuDetailsAsync(params) { result, details ->
                val found = details?.firstOrNull { it.sku == sku }
                when {
                    !result.isSuccess -> cont.resumeWith(Result.failure(BillingException(result)))
                    found == null -> cont.resumeWith(Result.failure(BillingException(itemUnavailable(sku))))
                    else -> cont.resume(found)
                }
            }
        }

    /**
     * A configured SKU is a subscription, or else a one-time product.
     */
    internal suspend fun loadOffer(client: BillingClient, sku: String): SkuDetails = try {
        // Any BillingException from the SUBS query, not only a missing product, leads on to the
        // INAPP query, and that query's failure goes to the caller.
        querySkuDetails(client, sku, BillingClient.SkuType.SUBS)
    } catch (e: BillingException) {
        querySkuDetails(client, sku, BillingClient.SkuType.INAPP)
    }

    private suspend fun queryProductDetails(client: BillingClient, sku: String): ProductDetails {
        // SUBS first, then INAPP. A store error on either type ends the lookup with a
        // BillingException, while an empty answer moves on to the next type. Example: a one-time
        // product yields null for SUBS and its details for INAPP.
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val details = suspendCancellableCoroutine { cont ->
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build()
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, list ->
                    if (result.isSuccess) cont.resume(list.firstOrNull())
                    else cont.resumeWith(Result.failure(BillingException(result)))
                }
            }
            if (details != null) return details
        }
        // Reached only when neither type returned the product.
        throw BillingException(itemUnavailable(sku))
    }

    /**
     * An offer without a SKU can't be bought: there is nothing to ask the store for.
     */
    internal suspend fun launchDebugBillingFlow(activity: Activity, offer: ProductOffer) {
        // Emits a failure so that a purchase() collector gets its one answer and completes; with
        // no collector, the update is dropped, since the flow has no replay.
        logger.error("No store product for $offer in ${activity.javaClass.simpleName}")
        mutablePurchaseFlow.emit(PurchaseUpdate(itemUnavailable(offer.sku)))
    }

    /**
     * Builds ITEM_UNAVAILABLE locally, so a missing product travels the same way as a store error.
     */
    private fun itemUnavailable(sku: String): BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
        .setDebugMessage("No store product '$sku'")
        .build()

    /**
     * Every entry goes under one Timber tag; log and debug both write at debug level.
     */
    internal class BillingLogger {
        fun info(message: String) = Timber.tag(TAG).i(message)
        fun debug(message: String) = Timber.tag(TAG).d(message)
        fun log(message: String) = Timber.tag(TAG).d(message)
        fun error(message: String) = Timber.tag(TAG).e(message)
        fun error(e: Throwable, message: String? = null) = Timber.tag(TAG).e(e, message)

        private companion object {
            const val TAG = "PremiumHelper.Billing"
        }
    }
}

/**
 * One answer of the store about purchases: its result, and the purchases it reported.
 */
class PurchaseUpdate(val billingResult: BillingResult, val purchases: List<PurchaseRecord> = emptyList())

/**
 * Only OK counts as success; every other response code, ITEM_ALREADY_OWNED included, is a failure.
 */
val BillingResult.isSuccess: Boolean get() = responseCode == BillingClient.BillingResponseCode.OK
