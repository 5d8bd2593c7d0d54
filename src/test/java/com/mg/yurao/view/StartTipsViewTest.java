package com.mg.yurao.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTipsViewTest {

    @Test
    public void showsTheTip() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(new StartTipsView(activity, "Tap the ball to translate"));
        TextView tip = activity.findViewById(R.id.tips_view);
        assertEquals("Tap the ball to translate", tip.getText().toString());
    }
}
