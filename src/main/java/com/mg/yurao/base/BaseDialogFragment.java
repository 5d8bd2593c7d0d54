/*
 * Gives each dialog fragment a dialog built from a private Dialog subclass that uses the
 * fragment's theme. That subclass drops any dismiss, show or cancel listener passed to it, whoever
 * sets it, so listeners set on the dialog never fire.
 */
package com.mg.yurao.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() is the theme chosen with setStyle, or 0 by default, which leaves Dialog on
        // its default theme.
        return new CusDialog(requireContext(), getTheme());
    }

    /**
     * 忽略外部设置的 dismiss / show / cancel 监听
     */
    private class CusDialog extends Dialog {

        public CusDialog(Context context) {
            super(context);
        }

        public CusDialog(Context context, int theme) {
            super(context, theme);
        }

        protected CusDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        }

        @Override
        public void setOnShowListener(DialogInterface.OnShowListener listener) {
        }

        @Override
        public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        }
    }

}
