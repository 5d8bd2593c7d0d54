/*
 * Dialog listener that finishes the given login activity on either cancel or confirm, so the
 * dialog is the last step.
 */
package com.mg.yurao.module.userinfo.login;

import com.mg.yurao.pop.ConfirmDialog;

class FinishOnDismissListener implements ConfirmDialog.ConfirmListener {

    final LoginActivity activity;

    FinishOnDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
