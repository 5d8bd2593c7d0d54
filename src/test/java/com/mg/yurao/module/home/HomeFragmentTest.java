/*
 * Exercises Home's controls through real touch events. tap finds the shown view whose text is
 * exactly a given label, sends a down and up pair at its centre through the root view, then drains
 * the looper. The test seeds English to Spanish and checks three things: Swap exchanges the stored
 * languages and the shown source, plus and minus step the text size by one and store it, and
 * tapping the footer label opens TranslateTypeDialog. The 360 by 1000 dp screen qualifier fixes
 * the layout from which tap coordinates are taken.
 */
package com.mg.yurao.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mg.base.PreferenceHelper;
import com.mg.yurao.R;
import com.mg.yurao.module.main.MainActivity;
import com.mg.yurao.pop.TranslateTypeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-w360dp-h1000dp")
public class HomeFragmentTest {

    /** A finger's tap at the middle of the shown view whose text is {@code word}. */
    private static void tap(View page, String word) {
        // findViewsWithText matches on case-insensitive containment, so hits are narrowed to shown
        // views whose text equals word exactly. If several match, the last one wins.
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        View shown = null;
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(word)) shown = v;
        }
        assertNotNull(word, shown);
        // Window coordinates match the root view the events are sent to. For example, a view at
        // (20, 300) sized 100 by 40 is tapped at (70, 320).
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event is stamped 50 ms after DOWN, far below the long-press timeout, so the view
        // handles the pair as a click.
        shown.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeControlsDoWhatTheirLabelsSay() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("source_country_language", "English");
        prefs.putString("translate_country_language", "Spanish");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) page = f.requireView();
        }
        TextView size = page.findViewById(R.id.value_text);

        tap(page, "Swap");
        assertEquals("Spanish", prefs.getString("source_country_language", null));
        assertEquals("English", prefs.getString("translate_country_language", null));
        assertEquals("Spanish", ((TextView) page.findViewById(R.id.detail_text)).getText().toString());

        // The size starts at 12 here. Plus gives 13, both on screen and in TEXTSIZE_AUTO_SIZE_KEY,
        // and the minus-sign label then brings it back to 12.
        tap(page, "+");
        assertEquals("13", size.getText().toString());
        assertEquals(13, prefs.getInt("TEXTSIZE_AUTO_SIZE_KEY", 0));
        tap(page, "\u2212");
        assertEquals("12", size.getText().toString());

        // The footer is tapped by whatever label it currently shows, so this does not depend on
        // which mode is set.
        tap(page, ((TextView) page.findViewById(R.id.footer_text)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TranslateTypeDialog);
    }
}
