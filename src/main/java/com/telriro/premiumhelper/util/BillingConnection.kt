/*
 * Holds one BillingClient for the life of this object and turns its callback-based connection into
 * a suspend call. Callers get the client through connect() before each store query. A ready client
 * is returned at once; otherwise a connection is started and the caller waits for the setup
 * result.
 */
package com.telriro.premiumhelper.util

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The store's billing client, connected on demand.
 */
class BillingConnection(context: Context, listener: PurchasesUpdatedListener) {

    private val client: BillingClient = BillingClient.newBuilder(context)
        .setListener(listener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * The connected client; throws [BillingException] with the store's answer when it can't connect.
     */
    suspend fun connect(): BillingClient {
        // A client that lost its connection is no longer ready, so the next call starts a new
        // connection.
        if (client.isReady) return client
        return suspendCancellableCoroutine { cont ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // The isActive checks stop a second callback, such as a later disconnect, or a
                    // cancelled caller from resuming the continuation again, which would throw.
                    if (!cont.isActive) return
                    if (result.isSuccess) cont.resume(client) else cont.resumeWithException(BillingException(result))
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resumeWithException(BillingException(BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                        .setDebugMessage("Billing service disconnected").build()))
                }
            })
        }
    }
}

/**
 * Carries the store's BillingResult, so callers can turn it into a PHResult failure.
 */
class BillingException(val result: BillingResult) :
    Exception("Billing error ${result.responseCode}: ${result.debugMessage}")
