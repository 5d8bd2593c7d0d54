/*
 * Follows one start of screen capture from CaptureLauncher.start to CaptureService. The launcher
 * opens TranslationActivity. With overlay drawing allowed and the media-projection foreground
 * permission granted, the activity asks for the capture consent for a result. The test answers
 * with RESULT_OK and an intent of its own, then checks that the started service carries the result
 * code under "code" and that same intent under "data".
 */
package com.mg.translation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mg.translation.service.CaptureService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class CaptureLauncherTest {

    @Test
    public void startOpensTheActivityWhichStartsTheServiceAfterConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric the launch is recorded on the application's shadow rather than run, so
        // the next line can read the intent back.
        CaptureLauncher.start(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), opened.getComponent().getClassName());

        // With the overlay allowed, the activity goes straight to the screen-capture consent.
        ShadowSettings.setCanDrawOverlays(true);
        // Granted at install on a device, as the manifest asks for it.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION");
        // setup() runs the activity through create, start and resume, and the consent request is
        // expected to be fired during that sequence.
        TranslationActivity activity = Robolectric.buildActivity(TranslationActivity.class, opened).setup().get();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(consent);

        Intent projection = new Intent("projection");
        // The returned intent has the distinct action "projection", so the service's "data" extra
        // can be matched to it.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, projection);
        // Idling lets any work that the result handler posted to the main looper run before the
        // started service is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CaptureService.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, service.getIntExtra("code", 0));
        assertEquals("projection", service.<Intent>getParcelableExtra("data").getAction());
    }
}
