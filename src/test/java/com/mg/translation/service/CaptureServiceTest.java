/*
 * Exercises CaptureService and the floating windows it adds, reading every added root view
 * straight from the shadow window manager. A helper starts the service the way TranslationActivity
 * does after consent, with a result code and a projection intent as extras. The tests check the
 * foreground notification and the float button, the text of a tip bubble, and a premium tap that
 * should end in a result window. For that last case, English-to-Spanish preferences are set and a
 * LocalServer is running.
 */
package com.mg.translation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mg.base.PreferenceHelper;
import com.mg.translation.LocalServer;
import com.mg.translation.R;
import com.mg.translation.floatview.FloatViewManager;
import com.mg.translation.floatview.FullTranslationView;
import com.mg.translation.floatview.TipsView;
import com.mg.translation.floatview.TranslationResultView;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureServiceTest {

    /**
     * Returns the root views added through the application's window manager, so tests can search
     * them for a view id or a view type.
     */
    private static List<View> windows(Context app) {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindows = Shadow.extract(windowManager);
        return shadowWindows.getViews();
    }

    /** The service as TranslationActivity starts it once the user allowed the screen capture. */
    private static CaptureService startService(Context app) {
        Intent intent = new Intent(app, CaptureService.class)
                .putExtra("code", Activity.RESULT_OK)
                .putExtra("data", new Intent("projection"));
        // create() and then startCommand with flags 0 and start id 1 delivers the intent to
        // onStartCommand, as a real start would.
        return Robolectric.buildService(CaptureService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void startedServiceGoesForegroundAndShowsTheFloatButton() {
        Context app = RuntimeEnvironment.getApplication();
        CaptureService service = startService(app);

        assertNotNull(shadowOf(service).getLastForegroundNotification());
        boolean floatButtonShown = false;
        for (View view : windows(app)) {
            // The or-assignment keeps the flag true once any window holds the iv_capture view,
            // whatever the order of the windows.
            floatButtonShown |= view.findViewById(R.id.iv_capture) != null;
        }
        assertTrue(floatButtonShown);
    }

    @Test
    public void aTipBubbleShowsItsMessage() {
        Context app = RuntimeEnvironment.getApplication();
        new FloatViewManager().showFirstBubble(app, "Select a larger area");
        TextView shown = null;
        for (View view : windows(app)) {
            // If several TipsView windows exist, the last one in the list supplies the title1
            // text.
            if (view instanceof TipsView) shown = view.findViewById(R.id.title1);
        }
        assertEquals("Select a larger area", shown.getText().toString());
    }

    @Test
    public void premiumTapOnTheFloatButtonShowsTheScreenTranslated() throws Exception {
        // The local server lives only for the try block and is closed even when an assertion
        // fails.
        try (LocalServer ignored = new LocalServer()) {
            Context app = RuntimeEnvironment.getApplication();
            // The premium flag and both language preferences are written before the service
            // starts, so they are already in place when the tap is handled.
            PremiumHelper.getInstance().getPreferences().setHasActivePurchases(true);
            PreferenceHelper.getInstance(app).putString("source_country_language", "English");
            PreferenceHelper.getInstance(app).putString("translate_country_language", "Spanish");
            startService(app);
            View button = null;
            for (View view : windows(app)) {
                if (view.findViewById(R.id.iv_capture) != null) button = view;
            }

            // Frames come as the test moves the clock: the button's busy animation would otherwise
            // drive it (each frame advances it) past the capture's 30 s timeout during the OCR.
            ShadowChoreographer.setPaused(true);
            long now = SystemClock.uptimeMillis();
            // A down and an up at (5, 5), 50 ms apart and sharing one down time, make a single tap
            // near the button's top-left corner.
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            // A one-element array lets the lambda store the view it finds, since a lambda can only
            // read effectively final locals.
            FullTranslationView[] result = new FullTranslationView[1];
            LocalServer.await(() -> {
                for (View view : windows(app)) {
                    if (view instanceof TranslationResultView) result[0] = view.findViewById(R.id.overlay);
                }
                // The wait ends only when a TranslationResultView window holds an overlay whose
                // result text is not empty.
                return result[0] != null && !result[0].getResultStr().isEmpty();
            });
            // Trimming drops surrounding whitespace, so the two translated lines must arrive
            // joined by a single newline.
            assertEquals("hola\nagua", result[0].getResultStr().trim());
        }
    }
}
