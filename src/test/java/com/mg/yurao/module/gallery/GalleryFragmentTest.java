package com.mg.yurao.module.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    @Test
    public void pageShowsTheViewModelText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GalleryFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(R.id.text_gallery);
        assertEquals("This is gallery fragment", text.getText().toString());
    }
}
