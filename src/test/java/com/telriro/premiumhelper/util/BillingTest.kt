package com.telriro.premiumhelper.util

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.billing.ProductOffer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @Test
    fun offersAndPurchasesFailThroughTheStoreClientWithoutAStore() {
        val helper = PremiumHelper.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var offer: PHResult<ProductOffer>? = null
        var purchase: PHResult<*>? = null

        MainScope().launch {
            offer = helper.retrieveOffer("premium_monthly")
            purchase = helper.purchase(activity, ProductOffer.BasicOffer("premium_monthly")).first()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, offer!!.errorOrNull.responseCode)
        assertFalse(purchase!!.isSuccess)
        assertFalse(helper.isPremium())
    }
}
