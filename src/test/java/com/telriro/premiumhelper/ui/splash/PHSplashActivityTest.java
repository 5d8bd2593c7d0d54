package com.telriro.premiumhelper.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PHSplashActivityTest {
    public static class TestMainActivity extends Activity {
    }

    @Test
    public void splashGoesOnToConfiguredMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        PremiumHelper.initialize(app, new PremiumHelperConfiguration.ConfigurationBuilder(app, false)
                .mainActivityClass(TestMainActivity.class)
                .build());

        PHSplashActivity splash = Robolectric.buildActivity(PHSplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TestMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
