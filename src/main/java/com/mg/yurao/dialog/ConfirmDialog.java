/*
 * Shows a rating prompt in the same item_card layout. One option opens the app's store rating
 * through AppUtils.rateApp with the package name from AppConstants, and the other runs an optional
 * caller callback. Both options dismiss the dialog afterwards.
 */
package com.mg.yurao.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mg.yurao.R;
import com.mg.yurao.databinding.ItemCardBinding;
import com.mg.yurao.utils.AppConstants;
import com.mg.yurao.utils.AppUtils;

public class ConfirmDialog extends ResponsiveDialog {

    private final Context context;
    private ConfirmCallback listener;
    private ItemCardBinding binding;

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void onPrimaryClick(View view) {
        // Rating does not call the listener, so callers learn only about the other choice.
        AppUtils.rateApp(context, AppConstants.packageName);
        dismiss();
    }

    private void onSecondaryClick(View view) {
        // The listener is optional; without one, this click only closes the dialog.
        if (listener != null) {
            listener.get();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.item_card, null, true);
        setContentView(binding.getRoot());

        binding.badgeText.setText(context.getString(R.string.rate));
        binding.titleText.setText(context.getString(R.string.rate_alert));
        binding.subtitleText.setText(context.getString(R.string.rate_alert_positive));

        // The subtitle view carries the positive label and triggers rating, while the title view
        // triggers the callback.
        binding.subtitleText.setOnClickListener(this::onPrimaryClick);
        binding.titleText.setOnClickListener(this::onSecondaryClick);

        applyCenteredLayout();
    }

    /**
     * The listener may be set before or after show(), since it is read only at click time.
     */
    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    /**
     * Notified when the non-rating option is chosen; it takes no arguments and returns nothing.
     */
    public interface ConfirmCallback {
        void get();
    }
}
