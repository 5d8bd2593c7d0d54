/*
 * Confirm-dialog callback for the translate-side speak button when no speech recognizer exists.
 * Confirming calls AppUtils.rateApp with the fragment's context and a fixed package name;
 * cancelling does nothing.
 */
package com.mg.yurao.module.conversation;

import com.mg.yurao.pop.ConfirmDialog;
import com.mg.yurao.utils.AppUtils;

class InstallSearchTranslateListener implements ConfirmDialog.ConfirmListener {

    final ConversationFragment conversationFragment;

    InstallSearchTranslateListener(ConversationFragment conversationFragment) {
        this.conversationFragment = conversationFragment;
    }

    @Override
    public void onConfirm() {
        AppUtils.rateApp(conversationFragment.requireContext(), "com.google.android.googlequicksearchbox");
    }

    @Override
    public void onCancel() {
    }
}
