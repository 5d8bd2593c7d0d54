/*
 * Builds an about screen whose three panels open ad and promotion screens from PremiumAdHelper,
 * whose subtitle shows the app version name, and whose title depends on premium status. Listeners
 * are wired in initViews, called from onViewCreated before initData.
 */
package com.mg.yurao.module.setting.about;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.PanelLayoutBinding;
import com.mg.yurao.utils.AppUtils;
import com.mg.yurao.utils.PremiumAdHelper;

public class AboutFragment extends BaseFragment<PanelLayoutBinding> {

    /**
     * Takes a View only so it can be passed as a click-listener method reference; it shows an
     * app-open ad over the host activity.
     */
    private void openFeedback(View view) {
        PremiumAdHelper.showAppOpenAd(requireActivity());
    }

    private void openUserAgreement(View view) {
        PremiumAdHelper.showExitDialog(requireActivity());
    }

    private void showLanguageDialog(View view) {
        // The cast requires the host activity to be an AppCompatActivity, otherwise it throws
        // ClassCastException.
        PremiumAdHelper.showPromoDialog(((AppCompatActivity) requireActivity()));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.panel_layout;
    }

    public void initViews() {
        binding.centerPanel.setOnClickListener(this::openFeedback);
        binding.rightPanel.setOnClickListener(this::openUserAgreement);
        binding.bottomPanel.setOnClickListener(this::showLanguageDialog);
        binding.subtitleView.setText(AppUtils.getVersionName(requireContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is recomputed on every resume, so a premium change made on another screen
        // shows up when the user returns.
        binding.titleView.setText(PremiumAdHelper.isPremium() ? getString(R.string.app_name) : getString(R.string.settings_menu_about));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }
}
