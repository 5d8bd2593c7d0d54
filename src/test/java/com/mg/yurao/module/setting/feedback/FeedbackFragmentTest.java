/*
 * Exercises FeedbackFragment hosted in a bare AppCompatActivity. It covers three cases: sending a
 * description with a picked picture, the add tile opening the album picker, and an empty
 * description being refused. open() must run first, because it sets the activity field that send()
 * and stored() read. send() types the description, taps commit and drains the main looper, so
 * toasts and the finishing state can be checked right after it returns. Stored records are checked
 * as files in a per-class folder under the activity's files directory.
 */
package com.mg.yurao.module.setting.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mg.yurao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    private AppCompatActivity activity;

    /**
     * commitNow attaches the fragment and builds its views before returning; the idle call that
     * follows flushes any work the fragment posted while starting.
     */
    private FeedbackFragment open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedbackFragment fragment = FeedbackFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private void send(String description) {
        ((EditText) activity.findViewById(R.id.et_desc)).setText(description);
        activity.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists only the plain files in the named record folder. listFiles returns null when the
     * folder does not exist, and that becomes an empty array, so "nothing stored" reads as length
     * 0.
     */
    private File[] stored(String className) {
        File[] files = new File(activity.getFilesDir(), "leancloud/" + className).listFiles(f -> f.isFile());
        return files == null ? new File[0] : files;
    }

    @Test
    public void sendsTheMessageWithThePickedPicture() throws Exception {
        FeedbackFragment fragment = open();
        File picture = new File(activity.getCacheDir(), "screen.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setId(31);
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Puts the picked list straight into the view model scoped to the fragment, so the picker
        // screen is skipped.
        new ViewModelProvider(fragment).get(FeedbackViewModel.class).setData(picked);

        send("The camera result is empty");

        assertEquals(activity.getString(R.string.feedback_upload_sucessfull), ShadowToast.getTextOfLatestToast());
        // A successful send shows the success toast and closes the hosting activity.
        assertTrue(activity.isFinishing());
        File[] feedback = stored("Feedback");
        assertEquals(1, feedback.length);
        JSONObject record = new JSONObject(new String(Files.readAllBytes(feedback[0].toPath()), "UTF-8"));
        assertEquals("The camera result is empty", record.getString("content"));
        // With one picture, the images field is a single URI followed by ";". Dropping that last
        // character leaves the URI, and its path locates the uploaded copy, which must match the
        // written bytes exactly.
        String images = record.getString("images");
        assertTrue(images.endsWith(";"));
        File upload = new File(Uri.parse(images.substring(0, images.length() - 1)).getPath());
        assertArrayEquals(bytes, Files.readAllBytes(upload.toPath()));
    }

    @Test
    public void addTileOpensTheAlbum() {
        open();
        // The album tap is checked with the camera permission already held by the application.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the grid at 1080x600 makes the RecyclerView create its child
        // views; without this step getChildAt(0) would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        // the picker ignores taps within 0.6 s of the last one (or of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No picture is picked in this test, so the first child is the add tile.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyDescriptionSendsNothing() {
        open();
        send("");
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // An empty description shows the "empty" toast, keeps the screen open and writes no
        // Feedback record.
        assertFalse(activity.isFinishing());
        assertEquals(0, stored("Feedback").length);
    }
}
