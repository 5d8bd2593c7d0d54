/*
 * Robolectric test that puts one HTML file in the ph_logs folder of the app's files dir and
 * attaches LogsFragment to a bare FragmentActivity. It waits until the fragment's RecyclerView has
 * an adapter and checks that it lists exactly that file by name. It then clicks the row, checks
 * that the open-log layout is visible, clicks the share icon and checks the latest toast.
 */
package com.telriro.premiumhelper.ui.settings.secret.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.premiumhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogsFragmentTest {

    @Test
    public void listsTheLogFilesAndOpensOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File dir = new File(activity.getFilesDir(), "ph_logs");
        // mkdirs returns false when the folder already exists, so this assertion also requires
        // that the files dir starts without ph_logs.
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "ads.html").toPath(), "<p>ad loaded</p>".getBytes(StandardCharsets.UTF_8));

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LogsFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rvLogs);
        // The adapter can arrive only after queued work has run, so the loop idles the main looper
        // every 10 ms for up to 10 s; if time runs out, the null adapter makes the next line
        // throw.
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates its rows only during layout, so without this measure and layout
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("ads.html", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        row.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logsOpenLayout).getVisibility());
        activity.findViewById(R.id.ivShareLog).performClick();
        assertEquals("No app available to handle this action", ShadowToast.getTextOfLatestToast());
    }
}
