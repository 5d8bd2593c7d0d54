package com.mg.translation.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.mg.translation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CaptureServiceTest {

    @Test
    public void startedServiceGoesForegroundAndShowsTheFloatButton() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CaptureService.class)
                .putExtra("code", Activity.RESULT_OK)
                .putExtra("data", new Intent("projection"));
        CaptureService service = Robolectric.buildService(CaptureService.class, intent).create().startCommand(0, 1).get();

        assertNotNull(shadowOf(service).getLastForegroundNotification());
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindows = Shadow.extract(windowManager);
        boolean floatButtonShown = false;
        for (View view : shadowWindows.getViews()) {
            floatButtonShown |= view.findViewById(R.id.iv_capture) != null;
        }
        assertTrue(floatButtonShown);
    }
}
