package com.mg.yurao.base;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Activity 基类：加载布局、初始化状态栏、友盟统计及 Toolbar (see BaseNewActivity), and hands the
 * binding to subclasses as mBinding/binding before setupUi and initViews run.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends BaseNewActivity<B> {

    protected B mBinding;
    protected B binding;

    /**
     * Called from BaseNewActivity.onCreate once the content view is set.
     */
    @Override
    protected void initView() {
        mBinding = mViewDataBinding;
        binding = mViewDataBinding;
        setupUi();
        initViews();
    }

    protected void setupUi() {
    }

    protected void initViews() {
    }

    /**
     * 设置 ToolBar 的标题并显示返回按钮
     */
    protected void setupToolbar(Toolbar toolbar, String title) {
        setToolbar(toolbar, title, true);
    }
}
