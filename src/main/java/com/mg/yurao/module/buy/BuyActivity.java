/*
 * Hosts BuyFragment in the settings layout below a toolbar titled with the buy action string, with
 * a white status bar and dark status icons. The options menu handles two items: up closes the
 * screen, and the subscription item opens the store's account subscription page through
 * AppUtils.openUrl.
 */
package com.mg.yurao.module.buy;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseActivity;
import com.mg.yurao.databinding.SettingsActivityBinding;
import com.mg.yurao.utils.AppUtils;

public class BuyActivity extends BaseActivity<SettingsActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbarLayout.toolbarTitle.setText(getString(R.string.action_buy));
        setToolbar(binding.toolbarLayout.toolbar, null, true);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.settings, new BuyFragment())
                    .commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that contains the R.id.settings container the fragment is placed
        // into.
        return R.layout.settings_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.buy, menu);
        // Returning true lets the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_sub:
                // 跳转到订阅页面
                AppUtils.openUrl(this, "https://play.google.com/store/account/subscriptions");
                break;
        }
        // Handled items also reach the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
