/*
 * Help screen fragment that inflates settings_fragment through BaseFragment and has empty setup
 * hooks.
 */
package com.mg.yurao.module.setting.help;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.SettingsFragmentBinding;

public class HelpFragment extends BaseFragment<SettingsFragmentBinding> {


    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment;
    }

    @Override
    public void initData() {
    }

    public void initView() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the host activity is created; initView runs before initData, and both are
        // currently no-ops.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }
}
