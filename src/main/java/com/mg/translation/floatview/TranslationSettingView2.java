/*
 * Full-screen settings menu whose three option rows forward to SettingListener callbacks, and
 * whose outer area and close button dismiss it. Dismissing only calls onDestroy on the listener;
 * the window stays on screen until whoever handles that call removes it. The constructor inflates
 * first and wires the clicks second, because the click setup reads the binding.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.TranslationSettingMainViewBinding;

public class TranslationSettingView2 extends BaseFloatLayout {

    private TranslationSettingMainViewBinding binding;
    private SettingListener listener;
    private Context context;


    public TranslationSettingView2(Context context, SettingListener listener) {
        super(context);
        this.listener = listener;
        initBinding(context);
        setupClickListeners();
    }

    private void onBackClick(View view) {
        dismiss();
    }

    private static void onEmptyClick(View view) {
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onOptionBClick(View view) {
        if (listener != null) {
            listener.onOptionOne();
        }
    }

    private void onOptionAClick(View view) {
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    private void onOptionCClick(View view) {
        if (listener != null) {
            listener.onOptionTwo();
        }
    }

    /**
     * Only notifies the listener and does nothing when there is none; this view never removes its
     * own window.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDestroy();
        }
    }

    public interface SettingListener {
        void onDestroy();

        void onOptionOne();

        void onOptionTwo();

        void onCloseRequested();
    }

    public void initBinding(Context context) {
        this.context = context;
        LayoutInflater inflaterService = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = DataBindingUtil.inflate(inflaterService, R.layout.translation_setting_main_view, this, true);

        setConfigRatioWidth(this.context, binding.rootLayout);
    }

    /**
     * Must run after initBinding, since it reads the binding.
     */
    public void setupClickListeners() {
        binding.mainLayout.setOnClickListener(this::onBackClick);
        // A no-op listener makes rootLayout clickable, so taps inside it are consumed there
        // instead of passing to the views behind it.
        binding.rootLayout.setOnClickListener(TranslationSettingView2::onEmptyClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);

        binding.resultSettingView.setOnClickListener(this::onOptionBClick);
        // floatSettingView, not the close button, is what triggers onCloseRequested.
        binding.floatSettingView.setOnClickListener(this::onOptionAClick);
        binding.commonSettingView.setOnClickListener(this::onOptionCClick);
    }
}
