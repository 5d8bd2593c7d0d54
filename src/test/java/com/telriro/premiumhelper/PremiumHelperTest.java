/*
 * Covers three PremiumHelper behaviours. Premium status follows a recorded purchase. The exit
 * dialog's behaviour depends on whether a review was requested. A loaded native ad replaces its
 * shimmer placeholder with content. Premium status is read after initializing again, so a purchase
 * flag written to the preferences is picked up when the helper is set up anew.
 */
package com.telriro.premiumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.RuntimeEnvironment;

import com.telriro.ads.native_ad.NativeAd2;
import com.telriro.ads.native_ad.NativeAdLoader;
import com.telriro.ads.native_ad.NativeAdLoadingDecorationType;
import com.telriro.ads.native_ad.NativeAdView2;
import com.telriro.ads.native_ad.NativeAdViewType;
import com.telriro.ads.native_ad.NoOpNativeAdListener;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumHelperTest {
    @Test
    public void premiumOnlyAfterRecordedPurchase() {
        Application app = RuntimeEnvironment.getApplication();
        PremiumHelper.initialize(app, new PremiumHelperConfiguration.ConfigurationBuilder(app, false).build());
        PremiumHelper helper = PremiumHelper.getInstance();
        assertFalse(helper.isPremium());
        // Before anything is recorded, there is no premium status and no active subscription.
        assertFalse(helper.getBilling().hasActiveSubscription());

        helper.getPreferences().setHasActivePurchases(true);

        // Initializes again before isPremium is read, so the check covers the flag being honoured
        // at setup time.
        PremiumHelper.initialize(app, new PremiumHelperConfiguration.ConfigurationBuilder(app, false).build());
        assertTrue(PremiumHelper.getInstance().isPremium());
    }

    @Test
    public void exitAsksForARatingUntilTheUserRated() {
        Application app = RuntimeEnvironment.getApplication();
        PremiumHelper.initialize(app, new PremiumHelperConfiguration.ConfigurationBuilder(app, false).build());
        PremiumHelper helper = PremiumHelper.getInstance();

        Activity first = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Before any review request, showExitDialog leaves the activity running.
        helper.showExitDialog(first);
        assertFalse(first.isFinishing());

        // After a review request, a new activity is finished straight away by showExitDialog.
        helper.getRateHelper().requestReview(first);
        Activity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        helper.showExitDialog(second);
        assertTrue(second.isFinishing());
    }

    @Test
    public void aLoadedNativeAdShowsItsContentInsteadOfTheShimmer() {
        NativeAdLoader loader = PremiumHelper.getInstance().getAds().createNativeLoader();
        // Creates a small ad view whose loading decoration is a shimmer.
        NativeAdView2 view = loader.createAdView(NativeAdViewType.SMALL, NativeAdLoadingDecorationType.SHIMMER);
        NativeAd2[] loaded = new NativeAd2[1];

        loader.loadAdIntoView(view, new NoOpNativeAdListener() {
            @Override
            public void onNativeAdLoaded(NativeAd2 nativeAd) {
                loaded[0] = nativeAd;
            }
        });
        // Lets the loader deliver its result on the main thread before loaded[0] is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(loaded[0]);
        // Once an ad has loaded, the content view is visible and the shimmer is gone.
        assertEquals(View.VISIBLE, view.getView().findViewById(R.id.native_ad_content).getVisibility());
        assertEquals(View.GONE, view.getView().findViewById(R.id.native_ad_shimmer).getVisibility());
    }
}
