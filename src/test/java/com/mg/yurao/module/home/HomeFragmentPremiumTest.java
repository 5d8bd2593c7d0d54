/*
 * Checks two routes on MainActivity's Home page. Watching a rewarded ad from the status_text
 * control must raise the shown recognition count by 30. A completed purchase handed to
 * PremiumHelper's purchase listener must make the app premium, turn ads off and let the capture
 * control open TranslationActivity. Before the purchase, that same control was held back by a zero
 * count.
 */
package com.mg.yurao.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.mg.translation.main.TranslationActivity;
import com.mg.yurao.R;
import com.mg.yurao.module.main.MainActivity;
import com.mg.yurao.utils.PremiumAdHelper;
import com.mg.yurao.utils.SecretStore;
import com.telriro.premiumhelper.PremiumHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentPremiumTest {

    /**
     * Builds MainActivity and drains the main looper so that work posted during setup has run
     * before a test touches the page.
     */
    private static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void getMoreShowsARewardedAdWhoseRewardRaisesTheCount() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = home.get().findViewById(R.id.subtitle_text);
        // The number shown in subtitle_text is the baseline that the reward must raise.
        int before = Integer.parseInt(count.getText().toString());

        // The status_text click starts the rewarded ad, and the looper idle lets it run.
        home.get().findViewById(R.id.status_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A full-screen ad is a screen of its own over Home (the stand-in's blank ad draws none).
        home.pause().resume();

        // For example, a baseline of 10 must now read 40; the count is read only after Home's
        // pause and resume.
        assertEquals(String.valueOf(before + 30), count.getText().toString());
    }

    @Test
    public void aPurchaseTheStoreReportsLiftsAdsAndTheOcrLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Adds the negative of the current count, bringing it to zero whatever it was; for
        // example, 7 plus -7.
        SecretStore.getInstance(app).addOcrCount(-SecretStore.getInstance(app).getOcrCount());
        assertTrue(PremiumAdHelper.isAdEnabled());

        MainActivity activity = home();
        activity.findViewById(R.id.avatar_image).performClick();
        // With zero recognitions left and ads enabled, the capture control only shows the
        // too-little toast and starts nothing.
        assertEquals(activity.getString(R.string.capture_data_to_little), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // As the store reports a completed purchase of this app after its purchase flow.
        String json = new JSONObject().put("orderId", "GPA.test").put("packageName", app.getPackageName())
                .put("productId", "premium").put("purchaseState", 0).put("purchaseToken", "token").toString();
        // Calls the listener registered with PremiumHelper's billing directly. It passes an OK
        // result and one purchase for this package with purchaseState 0.
        PremiumHelper.getInstance().getBilling().getPurchasesUpdatedListener().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase(json, "signature")));
        // Lets the purchase handling posted to the main looper finish before premium state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PremiumAdHelper.isPremium());
        assertFalse(PremiumAdHelper.isAdEnabled());
        activity.findViewById(R.id.avatar_image).performClick();
        // Once premium, the same click opens TranslationActivity instead of showing the toast.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), started.getComponent().getClassName());
    }
}
