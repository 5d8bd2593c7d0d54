/*
 * Floating panel for the text size of translation results. A switch chooses between auto size and
 * default size, and each mode has its own stored size that minus and plus buttons change by one.
 * All state lives in PreferenceHelper keys: setupListeners reads them to fill the views, and each
 * handler writes a new value back and updates its label. updateVisibility shows switchLayout when
 * auto is on and translateLayout otherwise. Confirm calls onConfirm, while close, a tap on
 * contentLayout and a configuration change call onDestroy.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.databinding.TranslationResultSettingViewBinding;

public class ResultSettingView extends BaseFloatLayout {

    private final ResultSettingCallback callback;
    private final Context context;
    private final TranslationResultSettingViewBinding binding;


    public interface ResultSettingCallback {
        void onDestroy();

        void onConfirm();
    }

    public ResultSettingView(Context ctx, ResultSettingCallback callback) {
        super(ctx);
        this.callback = callback;
        this.context = ctx;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (TranslationResultSettingViewBinding) DataBindingUtil.inflate(inflater, R.layout.translation_result_setting_view, this, true);

        setupListeners();
        setConfigRatioWidth(ctx, binding.bottomLayout);

    }

    private void onBackClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private static void onEmptyClick(View view) {
        // 防止点击穿透事件
    }

    /**
     * The switch state is saved before updateVisibility runs, because updateVisibility reads that
     * same key.
     */
    private void onAutoSizeToggled(CompoundButton buttonView, boolean isChecked) {
        PreferenceHelper.getInstance(context).putBoolean("TEXTSIZE_AUTO_KEY", isChecked);
        updateVisibility();
    }

    /**
     * Only values above 2 are saved, so 3 is the lowest size: a stored 3 gives 2 and is ignored,
     * leaving the label as it was. With nothing stored, the default 12 becomes 11.
     */
    private void onAutoSizeDecrease(View view) {
        int size = PreferenceHelper.getInstance(context).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12);
        int value = size - 1;
        if (value > 2) {
            PreferenceHelper.getInstance(context).putInt("TEXTSIZE_AUTO_SIZE_KEY", value);
            binding.titleTextView.setText(String.valueOf(value));
        }
    }

    /**
     * No upper bound is applied, so each tap adds one; with nothing stored, the first tap gives
     * 13.
     */
    private void onAutoSizeIncrease(View view) {
        int size = PreferenceHelper.getInstance(context).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12);
        int value = size + 1;
        PreferenceHelper.getInstance(context).putInt("TEXTSIZE_AUTO_SIZE_KEY", value);
        binding.titleTextView.setText(String.valueOf(value));
    }

    /**
     * Same lower bound of 3 as the auto size, applied to the default-size key and its label.
     */
    private void onDefaultSizeDecrease(View view) {

        int size = PreferenceHelper.getInstance(context).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12);
        int value = size - 1;
        if (value > 2) {
            PreferenceHelper.getInstance(context).putInt("TEXTSIZE_DEFAULT_SIZE_KEY", value);
            binding.sourceTextView.setText(String.valueOf(value));
        }
    }

    private void onDefaultSizeIncrease(View view) {

        int size = PreferenceHelper.getInstance(context).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12);
        int value = size + 1;
        PreferenceHelper.getInstance(context).putInt("TEXTSIZE_DEFAULT_SIZE_KEY", value);
        binding.sourceTextView.setText(String.valueOf(value));
    }

    /**
     * Confirm does not dismiss the panel; the host decides what follows through onConfirm.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        // 触发回调
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

    /**
     * Removes the confirm button, leaving only the close paths.
     */
    public void hideFooter() {
        binding.confirmButton.setVisibility(View.GONE);
    }

    /**
     * setChecked runs before the change listener is attached, so restoring the saved state does
     * not trigger onAutoSizeToggled or write to preferences.
     */
    public void setupListeners() {
        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.contentLayout.setOnClickListener(this::onCloseClick);

        // 防止点击穿透到父布局
        binding.bottomLayout.setOnClickListener(ResultSettingView::onEmptyClick);
        // 自动调整开关
        binding.switchButton.setChecked(PreferenceHelper.getInstance(context).getBoolean("TEXTSIZE_AUTO_KEY", true));
        binding.switchButton.setOnCheckedChangeListener(this::onAutoSizeToggled);

        // Both labels start from the stored sizes, using the same default of 12 as the buttons.
        binding.titleTextView.setText(String.valueOf(PreferenceHelper.getInstance(context).getInt("TEXTSIZE_AUTO_SIZE_KEY", 12)));
        binding.iconImageView.setOnClickListener(this::onAutoSizeDecrease);
        binding.topImageView.setOnClickListener(this::onAutoSizeIncrease);

        binding.sourceTextView.setText(String.valueOf(PreferenceHelper.getInstance(context).getInt("TEXTSIZE_DEFAULT_SIZE_KEY", 12)));
        binding.copyImageView.setOnClickListener(this::onDefaultSizeDecrease);
        binding.speechImageView.setOnClickListener(this::onDefaultSizeIncrease);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);


        // Brings the two size sections in line with the stored switch state at start.
        updateVisibility();
    }

    /**
     * The panel is closed on a configuration change instead of being laid out again.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (callback != null) {
            callback.onDestroy();
        }
    }

    /**
     * Sets the contentLayout background to transparent.
     */
    public void clearHighlight() {
        binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public void updateVisibility() {
        // The default of true matches the default used when the switch is first set.
        boolean b = PreferenceHelper.getInstance(context).getBoolean("TEXTSIZE_AUTO_KEY", true);
        binding.switchLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.translateLayout.setVisibility(b ? View.GONE : View.VISIBLE);

    }

}
