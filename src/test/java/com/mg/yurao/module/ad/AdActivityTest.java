package com.mg.yurao.module.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.mg.ad_module.video.VideoAdManager;
import com.mg.yurao.R;
import com.mg.yurao.utils.SecretStore;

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
        int before = SecretStore.getInstance(app).getOcrCount();
        AdActivity activity = Robolectric.buildActivity(AdActivity.class,
                new Intent("com.newmg.yurao.pro.ad.AdActivity").setPackage(app.getPackageName())).setup().get();
        // The ad SDK's reward reaches the video's reward callback before the show gives up waiting
        // for a fill.

        VideoAdManager.getInstance().onUserEarnedReward(1);

        assertEquals(before + 30, SecretStore.getInstance(app).getOcrCount());
        assertEquals(activity.getString(R.string.watch_video_to_receive_ads_successfull), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
