/*
 * Verifies OcrTypeDialog's list. Tapping a row other than the current mode saves that row's mode
 * under "ocr_type" and closes the dialog. Tapping the row of the current mode leaves the dialog
 * open. Each test lays the RecyclerView out by hand at 1000x2000, so view holders exist for
 * findViewHolderForAdapterPosition. Both tests start with nothing stored, so the current mode is
 * the default.
 */
package com.mg.yurao.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.base.PreferenceHelper;
import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OcrTypeDialogTest {
    @Test
    public void pickingAnotherModeStoresItAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OcrTypeDialog dialog = new OcrTypeDialog(activity);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recyclerView2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Lets the adapter bind its rows before any holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The stored mode defaults to 2 (the first row); the second row is another mode.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second row stores 9. The read uses the default 2, so an unwritten key would return 2
        // and fail the check.
        assertEquals(9, PreferenceHelper.getInstance(activity).getInt("ocr_type", 2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickingTheCurrentModeLeavesTheDialogOpen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OcrTypeDialog dialog = new OcrTypeDialog(activity);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recyclerView2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the mode already in effect, so the tap saves nothing new and the dialog stays
        // showing.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
