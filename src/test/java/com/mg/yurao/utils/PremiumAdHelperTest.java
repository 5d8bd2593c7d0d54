package com.mg.yurao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumAdHelperTest {
    private final int[] failures = new int[1];
    private final PremiumAdHelper.RewardCallback callback = new PremiumAdHelper.RewardCallback() {
        @Override
        public void onUserEarnedReward(int value) {
        }

        @Override
        public void onAdFailed() {
            failures[0]++;
        }
    };

    @Test
    public void rewardedAdIsRequestedOnlyForUnpaidUsers() {
        PremiumAdHelper.initPremiumHelper(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PremiumAdHelper.showRewardedAd2(activity, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdRequestCallback.DEFAULT_TIMEOUT_MILLIS + 1));
        assertEquals(1, failures[0]);

        PremiumHelper.getInstance().getPreferences().setHasActivePurchases(true);
        PremiumAdHelper.showRewardedAd2(activity, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdRequestCallback.DEFAULT_TIMEOUT_MILLIS + 1));
        assertEquals(1, failures[0]);
    }

    @Test
    public void upgradeOpensTheRelaunchPaywallWithItsSource() {
        PremiumAdHelper.initPremiumHelper(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PremiumAdHelper.showNativeAd(activity, "toolbar");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("toolbar", started.getStringExtra("source"));
    }

    @Test
    public void interstitialIsRefusedInsideItsCappingInterval() {
        PremiumHelper helper = PremiumHelper.getInstance();
        // An interstitial closed just now, as InterstitialManager records it.
        helper.getPreferences().putLong("interstitial_capping_timestamp", System.currentTimeMillis());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AdError2> errors = new ArrayList<>();

        helper.getAds().getInterstitial().showInterstitialAd(activity, new AdRequestCallback() {
            @Override
            public void onError(AdError2 error) {
                errors.add(error);
            }
        });
        helper.getAds().getInterstitial().showInterstitialAd(activity, new AdRequestCallback(true) {
            @Override
            public void onError(AdError2 error) {
                errors.add(error);
            }
        });

        // The capping bypass lets the second request past capping, on to the next rule.
        assertEquals(AdError2.Capping.INSTANCE, errors.get(0));
        assertNotEquals(AdError2.Capping.INSTANCE, errors.get(1));
    }
}
