/*
 * Shows a card dialog with the ocr_limit_hint badge, offering a rewarded ad or a cancel option
 * that opens the premium screen. Each click starts its action and then dismisses the dialog. A
 * completed reward raises the stored OCR count and records the time in preferences. The
 * constructor's context must be an Activity, since both click handlers cast it.
 */
package com.mg.yurao.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mg.base.PreferenceHelper;
import com.mg.yurao.R;
import com.mg.yurao.databinding.ItemCardBinding;
import com.mg.yurao.utils.PremiumAdHelper;
import com.mg.yurao.utils.SecretStore;

public class AdPromptDialog extends ResponsiveDialog {

    private final Context context;
    private ItemCardBinding binding;

    public AdPromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void loadAdData(Activity a) {
        // The callbacks capture the Activity rather than this dialog, so they still run after the
        // dialog has been dismissed.
        PremiumAdHelper.showRewardAd(a, new PremiumAdHelper.RewardCallback() {
            @Override
            public void onUserEarnedReward(int amount) {
                // On reward, SecretStore adds the default OCR count, and the current epoch
                // milliseconds are saved under "new_load_ad_data".
                SecretStore store = SecretStore.getInstance(a);
                store.addDefaultOcrCount();
                PreferenceHelper.getInstance(a).putLong("new_load_ad_data", System.currentTimeMillis());
            }

            @Override
            public void onAdFailed() {
                // On failure only a short toast is shown, and no count is added.
                Toast.makeText(a, context.getString(R.string.app_tool_ad_fail), Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void onSkipClick(View view) {
        // The view labelled cancel leads to the premium screen with the source tag "dialog"
        // instead of just closing.
        PremiumAdHelper.showPremium((Activity) context, "dialog");
        dismiss();
    }

    private void onWatchAdClick(View view) {
        loadAdData((Activity) context);
        // Dismiss runs right after the ad request starts, not when the ad finishes.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.item_card, null, true);
        setContentView(binding.getRoot());

        binding.badgeText.setText(context.getString(R.string.ocr_limit_hint));
        // The title view carries the ad offer and acts as the watch-ad button, while the subtitle
        // acts as the cancel button.
        binding.titleText.setText(R.string.ad_long_hit);
        binding.subtitleText.setText(R.string.cancel);

        binding.subtitleText.setOnClickListener(this::onSkipClick);
        binding.titleText.setOnClickListener(this::onWatchAdClick);

        // This runs after setContentView, so the window exists and the centered width and dim
        // apply to the final view.
        applyCenteredLayout();
    }

    /**
     * binding exists only after onCreate, that is after show(), so a message set before that has
     * nowhere to go.
     */
    public void setMessage(String message) {
        binding.badgeText.setText(message);
    }
}
