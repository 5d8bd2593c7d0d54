/*
 * Covers LoginActivity's account sign-in path. The first loginWithGoogleAccount call for an
 * account registers a local account and shows a success dialog. A second call with the same
 * account only logs in. The sign-in button waits for the agreement checkbox, and cancelling the
 * sign-in screen reports failure. The second activity in the first test finds the account through
 * the "phone_user" entry stored by the first activity.
 */
package com.mg.yurao.module.userinfo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mg.base.PreferenceHelper;
import com.mg.yurao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void googleAccountSignsInToALocalAccount() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Calls the sign-in callback directly with an id, an address, a display name and a null
        // last argument, so no account picker is involved.
        activity.loginWithGoogleAccount("1234567890", "ann@mail.example", "Ann", null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog registered = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.register_successfull_get_timestr),
                ((TextView) registered.findViewById(R.id.title)).getText().toString());
        // After registration, the "phone_user" preference text contains the address that was
        // passed in.
        assertTrue(PreferenceHelper.getInstance(activity).getString("phone_user", "").contains("ann@mail.example"));
        // Confirming the registration dialog finishes the activity.
        registered.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This call uses the same id and address, so the account already exists and only the
        // login-success toast appears.
        again.loginWithGoogleAccount("1234567890", "ann@mail.example", "Ann", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(again.getString(R.string.login_common_successfull_str), ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void googleSignInWaitsForTheAgreementAndFailsWhenCancelled() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.google_login_view).performClick();
        assertEquals(activity.getString(R.string.login_common_agree_protocol_Str), ShadowToast.getTextOfLatestToast());
        // With the checkbox unticked, only the agreement toast appears and no activity is started
        // for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        // With the agreement ticked, the same tap launches the sign-in activity for a result.
        activity.findViewById(R.id.google_login_view).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A dialog is showing while the sign-in result is still pending.
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        // Returns a cancelled result for the captured sign-in intent, as if that screen had been
        // closed. After this, the failure toast must appear and the dialog must no longer be
        // showing.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_common_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
