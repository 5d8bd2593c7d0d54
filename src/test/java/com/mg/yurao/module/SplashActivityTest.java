/*
 * Runs SplashActivity under an English locale on a first start. It checks that the activity seeds
 * the default language pair into preferences during creation and later hands off to MainActivity.
 * It also checks that an interstitial ad was loaded along the way.
 */
package com.mg.yurao.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mg.base.PreferenceHelper;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class SplashActivityTest {

    @Test
    public void firstStartSeedsLanguagesAndGoesOnToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The languages are read right after setup(), so the splash must write them while it is
        // being created, before any delayed work runs.
        PreferenceHelper prefs = PreferenceHelper.getInstance(splash.getApplicationContext());
        assertEquals("English", prefs.getString("translate_country_language", null));
        assertEquals("Japanese", prefs.getString("source_country_language", null));

        // The hand-off is scheduled on the main looper, so the clock is advanced in 100 ms steps
        // and the recorded intents are checked after each step. The loop gives up after 100 steps,
        // that is 10 seconds of simulated time.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash started no activity", next);
        assertEquals("com.mg.yurao.module.main.MainActivity", next.getComponent().getClassName());
        // Consent allowed ads, so the ad network started and cached the first interstitial.
        assertTrue(PremiumHelper.getInstance().getAds().getInterstitial().isLoaded());
    }
}
