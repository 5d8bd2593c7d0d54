package com.mg.yurao.module.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.mg.ad_module.video.VideoAdManager;
import com.mg.yurao.R;
import com.mg.yurao.utils.SecretStore;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    @Test
    public void rewardedVideoAddsThirtyRecognitions() {
        Context app = RuntimeEnvironment.getApplication();
        // Paid, so the ad helper asks no ad network (this build has none to answer); the test then
        // plays the ad SDK and delivers the reward to the video's reward callback.
        PremiumHelper.getInstance().getPreferences().setHasActivePurchases(true);
        int before = SecretStore.getInstance(app).getOcrCount();
        AdActivity activity = Robolectric.buildActivity(AdActivity.class,
                new Intent("com.newmg.yurao.pro.ad.AdActivity").setPackage(app.getPackageName())).setup().get();

        VideoAdManager.getInstance().onUserEarnedReward(1);

        assertEquals(before + 30, SecretStore.getInstance(app).getOcrCount());
        assertEquals(activity.getString(R.string.watch_video_to_receive_ads_successfull), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
