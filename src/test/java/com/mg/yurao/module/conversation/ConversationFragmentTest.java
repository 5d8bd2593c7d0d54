/*
 * Checks the conversation page end to end while a LocalServer is open. Speech recognised on the
 * source side must become a list row showing the heard text and its translation, and that row's
 * share button must share the translation. The language pair is seeded in preferences and an
 * activity for the speech action is registered so the request resolves. The recognizer's answer is
 * fed back through receiveResult, and the test polls until the translation appears.
 */
package com.mg.yurao.module.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.base.PreferenceHelper;
import com.mg.translation.LocalServer;
import com.mg.yurao.R;
import com.mg.yurao.databinding.ConversationLeftBinding;
import com.mg.yurao.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ConversationFragmentTest {

    @Test
    public void speechOnTheSourceSideBecomesARowTranslatedThroughTheServerStandIn() throws Exception {
        try (LocalServer local = new LocalServer()) {
            PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
            // English to Spanish is stored before MainActivity is built, so the page is created
            // with this pair already in place.
            prefs.putString("conversation_source_country_language", "English");
            prefs.putString("conversation_translate_country_language", "Spanish");
            // Registers an activity with an intent filter for ACTION_RECOGNIZE_SPEECH, so a lookup
            // for a speech recognizer finds one.
            ComponentName recognizer = new ComponentName("speech.recognizer", "speech.recognizer.Listen");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(recognizer);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.translate_image_fragment);
            shadowOf(Looper.getMainLooper()).idle();
            // Picks the ConversationFragment out of the attached fragments. If none is attached,
            // page stays null and the click below throws a NullPointerException.
            View page = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConversationFragment) page = f.requireView();
            }

            // Clicking the view with id loading_animation must start the speech request for a
            // result, which is captured next.
            page.findViewById(R.id.loading_animation).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
            // Simulates the recognizer answering with a single hypothesis, water, under
            // EXTRA_RESULTS.
            Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                    new ArrayList<>(Collections.singletonList("water")));
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, heard);

            RecyclerView list = page.findViewById(R.id.list_view);
            // The translation arrives asynchronously, so LocalServer.await polls until there is
            // exactly one row and its time_text view holds text.
            LocalServer.await(() -> list.getChildCount() == 1
                    && ((TextView) list.getChildAt(0).findViewById(R.id.time_text)).getText().length() > 0);
            View row = list.getChildAt(0);
            assertEquals("water", ((TextView) row.findViewById(R.id.content_text)).getText().toString());
            // In this row, content_text carries the recognised text and time_text carries the
            // translation.
            assertEquals("agua", ((TextView) row.findViewById(R.id.time_text)).getText().toString());

            // The row's binding hands its share button to the translation's share.
            ConversationLeftBinding.bind(row).shareButton.performClick();
            // The share click may record several intents. All are drained, keeping EXTRA_TEXT from
            // the intent wrapped in the last chooser; shared stays null if no chooser was started.
            Intent started;
            String shared = null;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                    shared = ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
                }
            }
            assertEquals("agua", shared);
        }
    }
}
