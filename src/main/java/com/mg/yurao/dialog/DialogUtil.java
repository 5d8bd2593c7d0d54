/*
 * Static helpers that build and show an AppCompat confirmation AlertDialog. Each shorter overload
 * fills in defaults and delegates down to the eight-argument method, which is the only one that
 * builds the dialog. The defaults are no title, the ok and cancel string resources as button
 * labels, and null listeners. Every overload except the first returns the shown dialog so the
 * caller can dismiss it later.
 */
package com.mg.yurao.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.mg.yurao.R;

/**
 * 弹窗帮助类
 */
public class DialogUtil {

    /**
     * Returns nothing, so the caller gets no handle to the shown dialog, and the cancel button has
     * no listener.
     */
    public static void showConfirmDialog(Activity activity, String title, String msg,
                                         DialogInterface.OnClickListener positiveClickListener) {
        showConfirmDialog(activity, title, msg, activity.getString(R.string.ok),
                activity.getString(R.string.cancel),
                positiveClickListener,
                null);
    }

    /**
     * Has no title and no cancel listener, because it passes null for the negative listener to the
     * overload below.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String msg, DialogInterface.OnClickListener
            positiveClickListener) {
        return showConfirmDialog(activity, msg, positiveClickListener, null);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String msg, DialogInterface.OnClickListener
            positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        return showConfirmDialog(activity, null, msg, activity.getString(R.string.ok),
                activity.getString(R.string.cancel),
                positiveClickListener,
                negativeClickListener);
    }

    /**
     * Only the positive label is custom; the cancel label comes from resources and has no
     * listener.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String msg, String positiveButtonText,
                                                DialogInterface.OnClickListener positiveClickListener) {
        return showConfirmDialog(activity, title, msg, positiveButtonText,
                activity.getString(R.string.cancel),
                positiveClickListener,
                null);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String msg, String positiveButtonText, String negativeButtonText,
                                                DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        return showConfirmDialog(activity, title, msg, positiveButtonText, negativeButtonText, positiveClickListener, negativeClickListener, null);
    }

    /**
     * Builds and shows the dialog; every other overload ends here.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String msg, String positiveButtonText, String negativeButtonText,
                                                DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title leaves the dialog without a title bar text; overloads that take no
        // title pass null here.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        // A null or empty button label omits that button entirely. For example, passing "" as
        // negativeButtonText gives a dialog with only the positive button, and its listener is
        // then never used.
        if (!TextUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, positiveClickListener);
        }
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, negativeClickListener);
        }

        // The dismiss listener may be null. When set, it runs however the dialog closes, including
        // after either button.
        builder.setOnDismissListener(dismissListener);
        // show() creates and displays the dialog in one call and returns it.
        return builder.show();
    }
}
