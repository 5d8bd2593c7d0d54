/*
 * Checks CommonDialog's confirm path. With the cancel button hidden, tapping confirm calls only
 * onClick on the listener and dismisses the dialog. The StringBuilder records the callback names
 * in call order, so reading "ok" proves one confirm call and no cancel call.
 */
package com.mg.yurao.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    @Test
    public void confirmClosesTheDialogAndTellsTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity, 0);
        final StringBuilder calls = new StringBuilder();
        dialog.setCommonClickListen(new CommonDialog.CommonClickListen() {
            @Override
            public void onClick() {
                calls.append("ok");
            }

            @Override
            public void onCancel() {
                calls.append("cancel");
            }
        });
        dialog.show();
        // hideCancel is called after show(), because a dialog's content views are only inflated by
        // then.
        dialog.hideCancel();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_textview).getVisibility());
        dialog.findViewById(R.id.comfirm_textview).performClick();
        // Drains posted work so that anything the click queued, such as the dismissal, has run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
