package com.mg.yurao.module.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.base.PreferenceHelper;
import com.mg.translation.LocalServer;
import com.mg.yurao.R;
import com.mg.yurao.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTranslateFragmentTest {

    @Test
    public void textPageTranslatesThroughTheServerStandIn() throws Exception {
        try (LocalServer local = new LocalServer()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            PreferenceHelper.getInstance(activity).putString("text_source_country_language", "English");
            PreferenceHelper.getInstance(activity).putString("text_translate_country_language", "Spanish");
            ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.text_translate_fragment);
            shadowOf(Looper.getMainLooper()).idle();

            ((EditText) activity.findViewById(R.id.input_text)).setText("hello");
            activity.findViewById(R.id.submit_button).performClick();
            TextView result = activity.findViewById(R.id.title_text);
            LocalServer.await(() -> result.getText().length() > 0);
            assertEquals("hola", result.getText().toString());
            assertEquals(1, local.server.hits("translate_a/single"));
        }
    }
}
