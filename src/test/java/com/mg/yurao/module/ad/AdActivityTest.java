/*
 * Drives AdActivity the way the float button's tip does. It builds the intent from the action name
 * ActivityNames gives, checks that the intent resolves to AdActivity, launches the activity with
 * it and lets the main looper run. The rewarded video's reward must add 30 to SecretStore's OCR
 * count, show the success toast and finish the activity.
 */
package com.mg.yurao.module.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mg.translation.utils.ActivityNames;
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
    public void floatTipOpensTheRewardedVideoWhoseRewardAddsThirtyRecognitions() {
        Context app = RuntimeEnvironment.getApplication();
        // The count is taken before launch so the check holds whatever value the store already
        // has; for example, 5 before must read 35 after.
        int before = SecretStore.getInstance(app).getOcrCount();
        // The float button's ad tip, as CaptureService sends it.
        Intent tip = new Intent(ActivityNames.getAdActivity(app)).setPackage(app.getPackageName());
        // resolveActivity asks the package manager, so this fails unless an activity declared for
        // this action in this package is AdActivity.
        assertEquals(AdActivity.class.getName(), tip.resolveActivity(app.getPackageManager()).getClassName());

        AdActivity activity = Robolectric.buildActivity(AdActivity.class, tip).setup().get();
        // Runs the work the activity posted to the main looper; the reward assertions below depend
        // on it having run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 30, SecretStore.getInstance(app).getOcrCount());
        assertEquals(activity.getString(R.string.watch_video_to_receive_ads_successfull), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
