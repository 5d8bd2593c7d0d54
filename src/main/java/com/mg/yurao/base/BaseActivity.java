package com.mg.yurao.base;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;
import com.mg.yurao.dialog.LoadingDialog;
import com.mg.yurao.pop.ConfirmDialog;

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

    private LoadingDialog mLoadingDialog;

    /**
     * Shows this activity's loading dialog; it stays up until hideLoading.
     */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Confirm/cancel dialog showing the message; the listener hears either button.
     */
    public void showPopupDialog(String message, ConfirmDialog.ConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.AlertDialog);
        dialog.show();
        dialog.setTitleText(message);
        dialog.setListener(listener);
    }
}
