/*
 * Checks how PremiumAdHelper drives the premium helper library. It covers three cases: rewarded
 * ads for users without purchases only, the upgrade entry opening RelaunchActivity with its
 * source, and interstitial capping after a happy moment. The shared callback adds one to answers
 * for either a reward or a failure, so each rewarded request that ends with an answer raises the
 * count by exactly one. The main looper is advanced past the ad-request timeout, so a request with
 * no ad available can end inside the test.
 */
package com.mg.yurao.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;

import com.telriro.ads.AdError2;
import com.telriro.ads.AdRequestCallback;
import com.telriro.premium.base.relaunch.RelaunchActivity;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumAdHelperTest {
    /**
     * A one-element array, so the anonymous callback can change the count from inside.
     */
    private final int[] answers = new int[1];
    private final PremiumAdHelper.RewardCallback callback = new PremiumAdHelper.RewardCallback() {
        @Override
        public void onUserEarnedReward(int value) {
            answers[0]++;
        }

        @Override
        public void onAdFailed() {
            answers[0]++;
        }
    };

    @Test
    public void rewardedAdIsRequestedOnlyForUnpaidUsers() {
        PremiumAdHelper.initPremiumHelper(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PremiumAdHelper.showRewardedAd2(activity, callback);
        // Waits one millisecond past the default timeout. By then the unpaid user's request has
        // answered once, bringing the count to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdRequestCallback.DEFAULT_TIMEOUT_MILLIS + 1));
        assertEquals(1, answers[0]);

        // Once an active purchase is recorded, the second request gives no callback, so the count
        // stays at 1 after the same wait.
        PremiumHelper.getInstance().getPreferences().setHasActivePurchases(true);
        PremiumAdHelper.showRewardedAd2(activity, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdRequestCallback.DEFAULT_TIMEOUT_MILLIS + 1));
        assertEquals(1, answers[0]);
    }

    @Test
    public void upgradeOpensTheRelaunchPaywallWithItsSource() {
        PremiumAdHelper.initPremiumHelper(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // When called with a source string, showNativeAd starts RelaunchActivity and passes the
        // string along as the "source" extra.
        PremiumAdHelper.showNativeAd(activity, "toolbar");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("toolbar", started.getStringExtra("source"));
    }

    @Test
    public void happyMomentShowsAnInterstitialOnceThenCappingRefusesTheNext() {
        // The host creates the manifest's providers at process start; Robolectric leaves it here.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.mg.yurao.androidx-startup");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PremiumHelper helper = PremiumHelper.getInstance();
        // The user rated the app, so a happy moment goes on to the interstitial.
        helper.getRateHelper().requestReview(activity);
        List<AdError2> errors = new ArrayList<>();

        // The looper is advanced by the same 500 ms that is passed here, so the work the happy
        // moment scheduled has run before the next interstitial is tried.
        PremiumAdHelper.requestHappyMoment(activity, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Tries a second interstitial right away and collects every error it reports through
        // onError.
        helper.getAds().getInterstitial().showInterstitialAd(activity, new AdRequestCallback() {
            @Override
            public void onError(AdError2 error) {
                errors.add(error);
            }
        });

        // The capping interval runs from the happy moment's ad closing.
        assertEquals(Collections.singletonList(AdError2.Capping.INSTANCE), errors);
    }
}
