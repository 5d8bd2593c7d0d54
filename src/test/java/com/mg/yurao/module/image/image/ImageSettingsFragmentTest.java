package com.mg.yurao.module.image.image;

import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSettingsFragmentTest {

    @Test
    public void showsTheSettingsThePictureScreenReads() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageSettingsFragment fragment = new ImageSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        for (String key : new String[]{"ocr_type", "translate_type",
                "picture_source_country_language", "picture_translate_country_language"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
    }
}
