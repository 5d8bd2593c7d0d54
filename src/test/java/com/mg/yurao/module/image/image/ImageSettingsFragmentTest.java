/*
 * Shows that a target language picked in ImageSettingsFragment is what ImageActivity later
 * displays. The fragment is hosted in a bare activity and its picture_translate_country_language
 * list is opened. German is clicked in the resulting dialog, and a freshly built ImageActivity
 * must then show German in timer_text.
 */
package com.mg.yurao.module.image.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;

import com.mg.yurao.R;
import com.mg.yurao.module.image.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageSettingsFragmentTest {

    @Test
    public void pickedTargetLanguageIsReadBackByTheImagePage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageSettingsFragment fragment = new ImageSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        ListPreference target = fragment.findPreference("picture_translate_country_language");
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog rows follow the preference's entry order, so the index of the value German is
        // also the row to click. findIndexOfValue gives -1 if German is absent.
        int german = target.findIndexOfValue("German");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, german, german);
        shadowOf(Looper.getMainLooper()).idle();

        // A new activity can only show German if the choice was stored, not merely held by the
        // fragment.
        ImageActivity page = Robolectric.buildActivity(ImageActivity.class).setup().get();
        assertEquals("German", ((TextView) page.findViewById(R.id.timer_text)).getText().toString());
    }
}
