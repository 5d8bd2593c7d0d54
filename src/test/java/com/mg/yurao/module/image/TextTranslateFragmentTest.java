/*
 * Checks on the text page that a target language chosen in LanguageSelectDialog is both stored and
 * used. The test seeds English to French, picks Spanish by searching the picker, then submits
 * hello and expects hola. It ends by asserting that LocalServer saw exactly one translate_a/single
 * request.
 */
package com.mg.yurao.module.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.base.PreferenceHelper;
import com.mg.translation.LocalServer;
import com.mg.yurao.R;
import com.mg.yurao.module.main.MainActivity;
import com.mg.yurao.pop.LanguageSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class TextTranslateFragmentTest {

    @Test
    public void targetPickedInThePickerIsTheLanguageTheTextIsTranslatedIntoThroughTheServerStandIn() throws Exception {
        try (LocalServer local = new LocalServer()) {
            PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
            // Stored before MainActivity is built, so the page starts at English to French and the
            // switch to Spanish can be observed.
            prefs.putString("text_source_country_language", "English");
            prefs.putString("text_translate_country_language", "French");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.text_translate_fragment);
            shadowOf(Looper.getMainLooper()).idle();
            View page = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TextTranslateFragment) page = f.requireView();
            }
            TextView target = page.findViewById(R.id.footer_text);

            target.performClick();
            // The footer click shows the picker; the cast fails if the latest dialog is of another
            // type.
            LanguageSelectDialog picker = (LanguageSelectDialog) ShadowDialog.getLatestDialog();
            RecyclerView list = picker.findViewById(R.id.list_view);
            // The search is typed only after the list has become visible.
            LocalServer.await(() -> list.getVisibility() == View.VISIBLE);
            ((EditText) picker.findViewById(R.id.search_input)).setText("Spanish");
            // Waits until filtering leaves Spanish as the first row, because a stale first row
            // would pick the wrong language.
            LocalServer.await(() -> list.getChildCount() > 0
                    && "Spanish".equals(((TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText().toString()));
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The pick must reach both the stored preference and the footer label.
            assertEquals("Spanish", prefs.getString("text_translate_country_language", null));
            assertEquals("Spanish", target.getText().toString());
            ((EditText) page.findViewById(R.id.input_text)).setText("hello");
            page.findViewById(R.id.submit_button).performClick();
            TextView result = page.findViewById(R.id.title_text);
            LocalServer.await(() -> result.getText().length() > 0);
            assertEquals("hola", result.getText().toString());
            // Counts every request to this path during the whole try block; only one is allowed.
            assertEquals(1, local.server.hits("translate_a/single"));
        }
    }
}
