/*
 * Shows two prompt dialogs on a bare AppCompatActivity host and clicks the view with id
 * subtitle_text in each. It then checks the intent the host recorded and that the dialog dismissed
 * itself. The rate prompt must lead to the app's store listing. The OCR-limit prompt must lead to
 * RelaunchActivity, tagged with a source extra of dialog.
 */
package com.mg.yurao.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;
import com.telriro.premium.base.relaunch.RelaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogsTest {
    /**
     * Built through setup() so the host has a resumed window that a dialog can show in. JUnit
     * creates a new test instance, and so a new host, for each test method.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void ratePromptOpensTheStorePageOfTheApp() {
        ConfirmDialog dialog = new ConfirmDialog(host, R.style.AlertDialog);
        dialog.show();
        dialog.findViewById(R.id.subtitle_text).performClick();

        // The click may start other activities before the store one, so recorded intents are
        // drained until one carries a data URI. If none does, getNextStartedActivity returns null
        // and the loop throws a NullPointerException.
        Intent started;
        do {
            started = shadowOf(host).getNextStartedActivity();
        } while (started.getData() == null);
        assertEquals("market://details?id=com.newmg.yurao.pro", started.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ocrLimitPromptSkipOpensThePaywall() {
        AdPromptDialog dialog = new AdPromptDialog(host, R.style.AlertDialog);
        dialog.show();
        dialog.findViewById(R.id.subtitle_text).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RelaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("dialog", started.getStringExtra("source"));
        assertFalse(dialog.isShowing());
    }
}
