package com.mg.yurao.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.yurao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity 基类：初始化状态栏、友盟统计及 Toolbar
 */
public abstract class BaseActivity extends AppCompatActivity {

    //是否需要设置状态栏颜色,有的页面不能设置
    protected boolean mIsNeedSetLightStatusBar = true;
    /**
     * When false, onPause and onResume skip the Umeng page-session calls, so this page is left out
     * of those statistics.
     */
    protected boolean mIsLoadUmeng = true;

    /**
     * 各种数据的订阅
     *
     */

    private void subscribeUI() {

    }

    /**
     * 初始化View
     *
     */

    protected void initView() {

    }

    /**
     * 初始化data
     */
    protected void initData() {

    }

    /**
     * 初始化状态栏，需要不同设置的子类自己重载
     *
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .supportActionBar(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true).init();
    }


    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        // Read only once, here. A subclass has to clear it in a field initializer or before
        // calling super.onCreate for it to take effect.
        if (mIsNeedSetLightStatusBar) {
            initImmersionBar();
        }

        subscribeUI();

        // Hooks run in this order, so initData can rely on views set up in initView.
        initView();

        initData();

    }


    @Override
    public void onPause() {
        super.onPause();
        if (mIsLoadUmeng) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsLoadUmeng) {
            MobclickAgent.onResume(this);
        }
    }



    /**
     * 设置 ToolBar 的标题及是否显示返回按钮
     */
    protected void setToolbar(Toolbar toolbar, String title, boolean isBackVisibility) {

        // A null toolbar leaves the current action bar unchanged, and the title is not applied.
        if (toolbar != null) {

            setSupportActionBar(toolbar);

            // After setSupportActionBar with a non-null toolbar, getSupportActionBar() returns
            // that toolbar's action bar.
            getSupportActionBar().setHomeButtonEnabled(true);

            getSupportActionBar().setDisplayHomeAsUpEnabled(isBackVisibility);
            getSupportActionBar().setTitle(title);
        }
    }


}
