/*
 * Base activity that sets a data-binding layout as its content and stores the binding in
 * mViewDataBinding. onCreate then runs, in order, the optional status-bar setup, subscribeUI,
 * initView and initData, so initView can already use the binding. The two flags are read in
 * onCreate and in pause/resume, so a subclass must set them before those run, for example in its
 * own field initializers. It also offers a toolbar setup helper and application-context toasts.
 */
package com.mg.yurao.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.yurao.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 使用 DataBinding 的 Activity 基类：加载布局、初始化状态栏、友盟统计及 Toolbar
 */
public abstract class BaseNewActivity<B extends ViewDataBinding> extends AppCompatActivity {

    //是否需要设置状态栏颜色,有的页面不能设置
    protected boolean mIsNeedSetLightStatusBar = true;
    /**
     * When true, every onResume and onPause reports the activity to MobclickAgent.
     */
    protected boolean mIsLoadUmeng = true;

    protected B mViewDataBinding;

    /**
     * layout id
     *
     * @return
     */
    protected abstract int getLayoutId();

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
        // ImmersionBar gives a dark status-bar font, the colorPrimary status bar color and
        // fitsSystemWindows, so content sits below the bar.
        ImmersionBar.with(this)
                .supportActionBar(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true).init();
    }


    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        // Inflates the layout from getLayoutId and sets it as content in one step; the binding
        // must exist before initView runs.
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());


        if (mIsNeedSetLightStatusBar) {
            initImmersionBar();
        }

        subscribeUI();

        // initView runs before initData, so data loading can rely on views that are already bound.
        initView();

        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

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

        if (toolbar != null) {

            // After setSupportActionBar, getSupportActionBar() returns a bar for this toolbar, so
            // the calls below do not need a null check. A null toolbar makes the whole method do
            // nothing.
            setSupportActionBar(toolbar);

            getSupportActionBar().setHomeButtonEnabled(true);

            getSupportActionBar().setDisplayHomeAsUpEnabled(isBackVisibility);
            getSupportActionBar().setTitle(title);
        }
    }


    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(CharSequence text) {
        // The application context keeps the toast independent of this activity's lifetime.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

}
