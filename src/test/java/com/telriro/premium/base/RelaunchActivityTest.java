/*
 * Initializes PremiumHelper with a default configuration, then opens RelaunchActivity. It checks
 * that the screen keeps showing its progress indicator while no offers are available. It also
 * checks that the close button still finishes the activity. The helper is initialized before the
 * activity is built.
 */
package com.telriro.premium.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.telriro.premium.base.relaunch.RelaunchActivity;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.R;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RelaunchActivityTest {
    @Test
    public void paywallWaitsForOffersAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        PremiumHelper.initialize(app, new PremiumHelperConfiguration.ConfigurationBuilder(app, false).build());

        RelaunchActivity paywall = Robolectric.buildActivity(RelaunchActivity.class).setup().get();
        // Drains the startup work so the offer request has answered before the progress view's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The store client answers that billing is unavailable, so no offer loads and the screen
        // keeps showing progress.
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.progress).getVisibility());
        // Closing works even while the offers are still unavailable.
        paywall.findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paywall.isFinishing());
    }
}
