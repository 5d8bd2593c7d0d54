package com.mg.yurao.module.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mg.base.PreferenceHelper;
import com.mg.translation.LocalServer;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {

    @Test
    public void galleryPictureIsRecognisedAndTranslatedIntoTheOverlay() throws Exception {
        try (LocalServer ignored = new LocalServer()) {
            ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
            PreferenceHelper.getInstance(activity).putString("picture_source_country_language", "English");
            PreferenceHelper.getInstance(activity).putString("picture_translate_country_language", "Spanish");

            activity.findViewById(R.id.mode_icon).performClick();
            ShadowActivity.IntentForResult pick;
            do {
                pick = shadowOf(activity).getNextStartedActivityForResult();
            } while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
            Uri picture = Uri.fromFile(new File("stubs/standin/screen.png"));
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

            View compare = activity.findViewById(R.id.settings_icon);
            LocalServer.await(() -> activity.findViewById(R.id.translation_view).getVisibility() == View.VISIBLE);
            compare.performClick();
            Intent contrast = shadowOf(activity).getNextStartedActivity();
            while (!ContrastActivity.class.getName().equals(contrast.getComponent().getClassName())) {
                contrast = shadowOf(activity).getNextStartedActivity();
            }
            List<OcrResultVO> results = contrast.getParcelableArrayListExtra("result");
            assertEquals(2, results.size());
            assertEquals("HELLO", results.get(0).getSourceStr());
            assertEquals("hola", results.get(0).getDestStr());
            assertEquals("agua", results.get(1).getDestStr());
        }
    }
}
