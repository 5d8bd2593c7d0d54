package com.mg.yurao.module.userinfo.login;

import com.mg.yurao.pop.PopupDialog;

class FinishOnDismissListener implements PopupDialog.PopupDialogListener {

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
