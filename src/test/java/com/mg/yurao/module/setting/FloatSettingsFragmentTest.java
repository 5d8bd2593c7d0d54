/*
 * Checks that setting the floating button's transparency to its extreme on the settings page still
 * leaves the capture service's floating button partly visible. The test opens MainActivity and
 * switches the bottom navigation to the float-settings tab. It then finds the alpha seek-bar
 * preference in the float-settings fragment and starts CaptureService with a result code and a
 * projection intent. It reads the button window's alpha before and after changing the setting.
 * floatButtonAlpha reads from the shadowed window manager, so the service must have added its
 * window before that helper is called.
 */
package com.mg.yurao.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.preference.SeekBarPreference;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.translation.service.CaptureService;
import com.mg.yurao.R;
import com.mg.yurao.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatSettingsFragmentTest {

    /**
     * Scans every view that the shadowed window manager holds and returns the layout-params alpha
     * of the first one containing the capture icon. If no window has that icon, for example
     * because the service never added its window, the test fails with an AssertionError.
     */
    private static float floatButtonAlpha(Context app) {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.iv_capture) != null) {
                return ((WindowManager.LayoutParams) view.getLayoutParams()).alpha;
            }
        }
        throw new AssertionError("no float button");
    }

    @Test
    public void transparencyFromTheSettingsPageLeavesTheFloatButtonVisible() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_floating_settings);
        // Runs the queued main-looper work so the fragment change from the tab switch has
        // completed before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBarPreference alpha = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FloatSettingsFragment) alpha = ((FloatSettingsFragment) f).findPreference("key_float_alpha");
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, CaptureService.class)
                .putExtra("code", Activity.RESULT_OK)
                .putExtra("data", new Intent("projection"));
        // The extras pass a RESULT_OK code and a projection intent, as a granted screen-capture
        // result would; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(CaptureService.class, start).create().startCommand(0, 1);
        // Before any change the button is fully opaque, checked within a 0.001 tolerance.
        assertEquals(1.0f, floatButtonAlpha(app), 0.001f);

        // The most transparent the seek bar goes, as a drag to its end sets it.
        int most = alpha.getMax();
        // The value goes through the change listener first, as a user's drag does, so it is stored
        // only if the listener accepts it.
        if (alpha.callChangeListener(most)) alpha.setValue(most);
        shadowOf(Looper.getMainLooper()).idle();
        float shown = floatButtonAlpha(app);
        // The alpha must be strictly between 0 and 1, meaning the button is dimmed but still not
        // invisible.
        assertTrue("alpha " + shown, shown > 0f && shown < 1f);
    }
}
