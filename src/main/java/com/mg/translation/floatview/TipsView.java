/*
 * Floating tips dialog showing one message and two buttons; both buttons only call dismiss, which
 * forwards to the listener's onDestroy so the owner can remove the view.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.TranslationTipsViewBinding;

public class TipsView extends BaseFloatLayout {

    private TipsDestroyListener destroyListener;
    private final TranslationTipsViewBinding binding;

    /**
     * The dialog width is set from the root view once the message is bound; a null listener makes
     * both buttons do nothing.
     */
    public TipsView(Context context, String tips, TipsDestroyListener listener) {
        super(context);
        this.destroyListener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.translation_tips_view, this, true);
        binding.title1.setText(tips);
        binding.btnAction.setOnClickListener(this::onLeftClick);
        binding.btnCancel.setOnClickListener(this::onRightClick);
        setConfigRatioWidth(context, binding.dialogRootView);
    }

    private void onLeftClick(View view) {
        dismiss();
    }

    private void onRightClick(View view) {
        dismiss();
    }

    public interface TipsDestroyListener {
        void onDestroy();
    }

    @Override
    public void dismiss() {
        // Closing is delegated entirely to the listener.
        if (destroyListener != null) destroyListener.onDestroy();
    }

}
