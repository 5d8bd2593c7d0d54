/*
 * Checks that a picture reaching ImageActivity, whether picked from the gallery or taken with the
 * shutter, is recognised and translated from English to Spanish while a LocalServer is open. Both
 * tests end in assertHelloWaterInSpanish, which waits for the translation view and opens the
 * compare page. It then reads the two results ContrastActivity receives. The shutter test runs in
 * native graphics mode with the camera permission granted, and waits for the preview before
 * shooting.
 */
package com.mg.yurao.module.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.mg.base.PreferenceHelper;
import com.mg.translation.LocalServer;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {

    @Test
    public void galleryPictureIsRecognisedAndTranslatedIntoTheOverlay() throws Exception {
        try (LocalServer ignored = new LocalServer()) {
            ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
            // The pair is stored after setup, so it only takes effect if the page reads it when
            // the picture is processed.
            PreferenceHelper.getInstance(activity).putString("picture_source_country_language", "English");
            PreferenceHelper.getInstance(activity).putString("picture_translate_country_language", "Spanish");

            activity.findViewById(R.id.mode_icon).performClick();
            // Clicking mode_icon may start other requests first, so requests are drained until the
            // ACTION_PICK one. If none remains, the loop hits null and throws a
            // NullPointerException.
            ShadowActivity.IntentForResult pick;
            do {
                pick = shadowOf(activity).getNextStartedActivityForResult();
            } while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
            // A relative path, resolved against the test run's working directory.
            Uri picture = Uri.fromFile(new File("stubs/standin/screen.png"));
            // Hands the file URI back as the picker's OK result, as a gallery app would.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

            assertHelloWaterInSpanish(activity);
        }
    }

    /** Waits for the page's translation, then reads the recognised and translated lines from the compare page. */
    private static void assertHelloWaterInSpanish(ImageActivity activity) throws InterruptedException {
        View compare = activity.findViewById(R.id.settings_icon);
        // Polls until translation_view becomes visible, which marks the translation as finished.
        LocalServer.await(() -> activity.findViewById(R.id.translation_view).getVisibility() == View.VISIBLE);
        compare.performClick();
        // Started intents are skipped until the one for ContrastActivity. If none is found, the
        // loop throws a NullPointerException.
        Intent contrast = shadowOf(activity).getNextStartedActivity();
        while (!ContrastActivity.class.getName().equals(contrast.getComponent().getClassName())) {
            contrast = shadowOf(activity).getNextStartedActivity();
        }
        // Exactly two results are expected, in order: HELLO translated to hola, then a second line
        // translated to agua.
        List<OcrResultVO> results = contrast.getParcelableArrayListExtra("result");
        assertEquals(2, results.size());
        assertEquals("HELLO", results.get(0).getSourceStr());
        assertEquals("hola", results.get(0).getDestStr());
        assertEquals("agua", results.get(1).getDestStr());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shutterPictureIsRecognisedAndTranslatedIntoTheOverlay() throws Exception {
        try (LocalServer ignored = new LocalServer()) {
            // Granted before setup so the camera preview can start while the activity is created.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
            PreferenceHelper.getInstance(activity).putString("picture_source_country_language", "English");
            PreferenceHelper.getInstance(activity).putString("picture_translate_country_language", "Spanish");
            ViewGroup preview = activity.findViewById(R.id.preview_view);
            // The shutter is clicked only once the preview holds a child view.
            LocalServer.await(() -> preview.getChildCount() > 0);

            activity.findViewById(R.id.shutter_icon).performClick();
            assertHelloWaterInSpanish(activity);
        }
    }
}
