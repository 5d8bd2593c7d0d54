// Stand-in: replaces the Google Play Billing client wrapper. There is no store here, so no offer
// loads and no purchase is ever made: the licence state stays what the preferences record (unpaid).
package com.telriro.premiumhelper.util

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.billing.ProductOffer
import com.telriro.premiumhelper.billing.PurchaseRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

class Billing(private val preferences: Preferences) {

    fun hasActiveSubscription(): Boolean = preferences.hasActivePurchases

    fun loadOffers() {
        Timber.d("Billing: no store available, no offers loaded")
    }

    fun retrieveOffer(sku: String): PHResult<ProductOffer> = PHResult.failure(unavailable("no offer for '$sku'"))

    fun purchase(activity: Activity, offer: ProductOffer): Flow<PHResult<List<PurchaseRecord>>> =
        flowOf(PHResult.failure(unavailable("cannot buy '${offer.sku}'")))

    private fun unavailable(message: String): BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        .setDebugMessage("No store in this build: $message")
        .build()
}
