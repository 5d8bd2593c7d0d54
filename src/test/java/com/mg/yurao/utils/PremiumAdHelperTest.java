package com.mg.yurao.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telriro.ads.AdRequestCallback;
import com.telriro.premium.base.relaunch.RelaunchActivity;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
}
