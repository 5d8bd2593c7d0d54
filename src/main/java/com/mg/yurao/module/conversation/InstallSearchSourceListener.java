/*
 * Confirm-dialog callback that the conversation screen passes when no speech recognizer is found
 * for the source side. It keeps the fragment only to get a context at confirm time; requireContext
 * throws if the fragment is detached by then. Cancelling does nothing.
 */
package com.mg.yurao.module.conversation;

import com.mg.yurao.pop.ConfirmDialog;
import com.mg.yurao.utils.AppUtils;

/**
 * Source-side confirm action: opens the Google search app's store listing through AppUtils.
 */
class InstallSearchSourceListener implements ConfirmDialog.ConfirmListener {
    final ConversationFragment conversationFragment;

    InstallSearchSourceListener(ConversationFragment conversationFragment) {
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
