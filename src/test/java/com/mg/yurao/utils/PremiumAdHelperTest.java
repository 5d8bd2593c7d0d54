package com.mg.yurao.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(1, failures[0]);

        PremiumHelper.getInstance().getPreferences().setHasActivePurchases(true);
        PremiumAdHelper.showRewardedAd2(activity, callback);
        assertEquals(1, failures[0]);
    }
}
