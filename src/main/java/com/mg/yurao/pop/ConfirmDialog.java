/*
 * Shows a confirm/cancel dialog built from the dialog_confirm_cancel layout and reports which
 * button was pressed through an optional ConfirmListener. onCreate looks up the title, both
 * buttons and the divider, then wires the two buttons. The text setters and applySingleButtonStyle
 * only act on views that onCreate has already looked up, so calling them before the dialog is
 * created changes nothing.
 */
package com.mg.yurao.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mg.yurao.R;
import com.mg.yurao.dialog.ResponsiveDialog;

public class ConfirmDialog extends ResponsiveDialog {
    TextView titleView;
    TextView confirmView;
    TextView cancelView;
    private View dividerView;
    /**
     * Optional; when it is null, both buttons simply close the dialog.
     */
    private ConfirmListener listener;


    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The dialog is dismissed before the listener is told, so it closes even when no listener has
     * been set.
     */
    private void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Uses the same order as cancel: the dialog is dismissed first, then onConfirm runs if a
     * listener exists.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setConfirmText(String text) {
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }

    /**
     * Each text is applied on its own, so a view that has not been looked up yet is skipped
     * without affecting the other.
     */
    public void setButtonTexts(String confirmText, String cancelText) {
        if (confirmView != null) {
            confirmView.setText(confirmText);
        }
        if (cancelView != null) {
            cancelView.setText(cancelText);
        }
    }


    /**
     * Called when the dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_confirm_cancel);
        titleView = findViewById(R.id.title);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        dividerView = findViewById(R.id.divider);

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);

        applyCenteredLayout();
    }

    /**
     * 隐藏取消按钮，只保留确认按钮
     */
    public void applySingleButtonStyle() {
        // Hiding the divider together with cancel leaves confirm as the only visible button, and
        // confirm's background is then swapped to the single-button drawable.
        if (cancelView != null) {
            cancelView.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
        if (confirmView != null) {
            confirmView.setBackgroundResource(R.drawable.bg_dialog_button_confirm_8dp);
        }
    }

    public void setCancelText(String text) {
        if (cancelView != null) {
            cancelView.setText(text);
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
