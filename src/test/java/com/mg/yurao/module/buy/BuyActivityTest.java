/*
 * Follows the route from VipDialog's confirm view to BuyActivity. It checks how the buy page ends
 * when the billing client is not ready. The expected outcome is an error toast, the latest dialog
 * closed, an empty product list and the buy title in the toolbar.
 */
package com.mg.yurao.module.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.yurao.BasicApp;
import com.mg.yurao.R;
import com.mg.yurao.pop.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {
    @Test
    public void buyPageOpenedFromTheVipDialogEndsUnpaidWithoutAStore() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VipDialog dialog = new VipDialog(host);
        dialog.show();
        dialog.findViewById(R.id.comfirm_textview).performClick();
        // This recorded intent is reused to build BuyActivity, so the page receives exactly the
        // extras the dialog put on it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), started.getComponent().getClassName());

        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, started).setup().get();
        // Lets the billing outcome and its error handling, posted to the main looper, run before
        // the page is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BasicApp.getInstance().getBillingClient().isReady());
        assertEquals(buy.getString(R.string.load_buy_error), ShadowToast.getTextOfLatestToast());
        // The most recently shown dialog is expected to be the page's own, and it must be closed
        // once loading has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView products = buy.findViewById(R.id.inapp_inventory);
        assertEquals(0, products.getAdapter().getItemCount());
        assertEquals(buy.getString(R.string.action_buy),
                ((android.widget.TextView) buy.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
