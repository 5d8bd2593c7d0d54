/*
 * Floating dialog that shows caller-given text, with buttons configured by an integer type. The
 * constructor sets labels per type and binds three click paths. Each path checks the same type and
 * either calls a TranslationDialogListener callback or calls dismiss, which only reports
 * onDestroy. With a null listener no button does anything, not even close. A type matched nowhere
 * keeps the layout's default labels, and its buttons fall through to onRetry and dismiss.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.databinding.DialogViewBinding;

public class TranslationDialogView extends BaseFloatLayout {

    private final DialogViewBinding binding;
    private final TranslationDialogListener listener;

    // The type selects the button labels and what each button does.
    public TranslationDialogView(Context context, String content, int type, TranslationDialogListener listenerCallback) {
        super(context);
        this.listener = listenerCallback;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.translation_dialog_view, this, true);

        binding.titleTextView.setText(content);

        // Types 2, 6 and 21 share the download label, but their action taps differ: onStart,
        // onDownload and onRetryAuto.
        if (type == 2) {
            binding.btnAction.setText(context.getString(R.string.download_title_str));
        }

        if (type == 6) {
            binding.btnAction.setText(context.getString(R.string.download_title_str));
        }

        if (type == 21) {
            binding.btnAction.setText(context.getString(R.string.download_title_str));
        }

        if (type == 10) {
            binding.btnAction.setText(context.getString(R.string.tranlsate_auto_open_str));
            binding.btnCancel.setText(context.getString(R.string.tranlsate_auto_close_str));
        }

        // For 4 and 31, continue goes on the cancel button and close on the action button. The
        // action tap still sends onAutoContinue for 4 and onStop for 31, and the cancel tap sends
        // onKeepGoing for both.
        if (type == 4 || type == 31) {
            binding.btnCancel.setText(context.getString(R.string.tranlsate_auto_continue_str));
            binding.btnAction.setText(context.getString(R.string.tranlsate_auto_close_str));
        }

        // Type 5 leaves a single button. Cancel is removed, the action button takes the bottom
        // background, and its tap only dismisses.
        if (type == 5) {
            binding.btnCancel.setVisibility(View.GONE);
            binding.btnAction.setText(context.getString(R.string.tranlsate_auto_close_str));
            binding.btnAction.setBackgroundResource(R.drawable.bottom_bottom_bg);
        }

        if (type == 11) {
            binding.btnAction.setText(context.getString(R.string.vip_new_sub_str));
        }

        if (type == 7) {
            binding.btnAction.setText(context.getString(R.string.vip_new_sub_str));
            binding.btnCancel.setText(context.getString(R.string.watch_video));
        }

        binding.btnAction.setOnClickListener(view -> handlePrimaryClick(type, view));
        binding.contentLayout.setOnClickListener(view -> handleSecondaryClick(type, view));
        // An empty handler on the dialog root keeps taps inside the dialog from reaching the
        // content layout's handler behind it.
        binding.alertDialogRootView.setOnClickListener(TranslationDialogView::onEmptyClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);

        binding.btnCancel.setOnClickListener(view -> handleTertiaryClick(type, view));

        resizeContent(context, binding.alertDialogRootView);
    }

    /**
     * Each matched type returns right after its one callback. Types 7 and 11 both subscribe. Any
     * other type, such as 3, is logged and calls onRetry.
     */
    private void handlePrimaryClick(int type, View view) {
        if (listener != null) {
            if (type == 2) {
                listener.onStart();
                return;
            }
            if (type == 6) {
                listener.onDownload();
                return;
            }
            if (type == 10) {
                listener.onAutoOpen();
                return;
            }
            if (type == 31) {
                listener.onStop();
                return;
            }

            if (type == 4) {
                listener.onAutoContinue();
                return;
            }
            if (type == 5) {
                dismiss();
                return;
            }
            if (type == 11) {
                listener.onVipSubscribe();
                return;
            }
            if (type == 7) {
                listener.onVipSubscribe();
                return;
            }
            if (type == 21) {
                listener.onRetryAuto();
                return;
            }

            Logger.log("------------retry-----------------:"+type);
            listener.onRetry();
        }

    }

    /**
     * Bound to the content layout around the dialog. Type 21 reports onDismiss without onDestroy;
     * every other type calls dismiss and so onDestroy.
     */
    private void handleSecondaryClick(int type, View view) {
        if (listener != null) {
            if (type == 21) {
                listener.onDismiss();
                return;
            }
            dismiss();
        }

    }

    // Swallows clicks so they don't reach the views behind.
    private static void onEmptyClick(View view) {
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Traces: types 4, 31 and 10 send one callback and do not call dismiss. Type 21 sends
     * onDismiss and returns. Type 7 sends onNext and then onDestroy through dismiss. Any other
     * type only dismisses.
     */
    private void handleTertiaryClick(int type, View view) {
        if (listener != null) {

            if (type == 4 ||
                    type == 31) {
                listener.onKeepGoing();
            } else if (type == 10) {
                listener.onSettings();
            } else if (type == 21) {
                listener.onDismiss();
                return;
            } else {
                if (type == 7) {
                    listener.onNext();
                }
                dismiss();
            }

        }
    }

    /**
     * Only reports onDestroy. Nothing is removed here.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDestroy();
        }
    }


    public interface TranslationDialogListener {
        void onDownload();

        void onAutoOpen();

        void onAutoContinue();

        void onRetryAuto();

        void onStop();

        void onSettings();

        void onKeepGoing();

        void onDestroy();

        void onStart();

        void onVipSubscribe();

        void onRetry();

        void onDismiss();

        void onNext();

    }

}
