/*
 * Base fragment that inflates a data-binding layout in onCreateView and keeps the context and
 * activity captured when it is attached. It turns changes to the user-visible hint into
 * onVisible/onInvisible calls, and onVisible runs lazyLoad. Subclasses share helpers for a single
 * loading dialog, an ad dialog, an expiry dialog, confirm and message dialogs, the language
 * picker, toasts and the host's action bar. onDestroy dismisses the loading and ad dialogs.
 * mContext is cleared on detach, so the toast helpers go silent after that, while the dialog
 * helpers check getActivity() and isAdded() instead.
 */
package com.mg.yurao.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.mg.translation.floatview.AdView;
import com.mg.yurao.R;
import com.mg.yurao.dialog.ExpireDialog;
import com.mg.yurao.dialog.LoadingDialog;
import com.mg.yurao.module.ad.AdActivity;
import com.mg.yurao.module.buy.BuyActivity;
import com.mg.yurao.pop.ConfirmDialog;
import com.mg.yurao.pop.LanguageSelectDialog;

/**
 *
 * 所有Fragment的基类，提供懒加载及各种通用方法
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    /**
     * 是否可见
     */
    protected boolean isVisible;
    /**
     * 是否为初始化
     */
    protected boolean mIsInit;
    /**
     * initData sets this flag and mIsInit to true together; nothing in this class sets either back
     * to false.
     */
    protected boolean mIsLoading;
    protected boolean mIsPrepared;


    /**
     * Set in onAttachToContext and nulled in onDetach; showToast(CharSequence) and showMessage
     * return early while it is null.
     */
    protected Context mContext;
    /**
     * Filled only while still null, and never cleared here, so it keeps the first activity seen.
     * showAdDialog and startExpireDialog build their dialogs on it.
     */
    protected Activity mActivity;


    /**
     * Created in onCreateView; it is null before that callback runs.
     */
    protected B mViewDataBinding;
    /**
     * Same object as mViewDataBinding, under the name the pages use.
     */
    protected B binding;

    public boolean isInit() {
        return mIsInit;
    }

    public boolean isLoading() {
        return mIsLoading;
    }


    /**
     * 布局文件ID
     *
     * @return
     */
    protected abstract int getLayoutId();


    /**
     * Only defers to super; the context capture happens in onAttach(Context) below.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 将context传递到Fragment内，如果Activity不为空 顺便将Activity也传入Fragment
     * 重写时 一定要 super
     *
     * @param context
     */
    protected void onAttachToContext(Context context) {
        // An override that skips super leaves mContext null, which silences the toast helpers.
        mContext = context;
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    /**
     * Subclasses can test isInit() or isLoading() to avoid loading the same data twice.
     */
    public void initData() {
        mIsLoading = true;
        mIsInit = true;
    }

    /**
     * 提供给activity在onBackPressed() 中调用的
     *
     * @return
     */
    public boolean onBackPressed() {
        // Returning false tells the calling activity that the fragment did not consume the back
        // press.
        return false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captures the context as soon as the fragment is attached, before onCreateView runs.
        this.onAttachToContext(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Both fields point at the same binding object.
        binding = mViewDataBinding;

        return mViewDataBinding.getRoot();

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Once cleared, showToast(CharSequence) no longer has
        // a context.
        mContext = null;
    }

    /**
     * 用户不可见执行
     */
    protected void onInvisible() {
    }

    /**
     * 用户可见时执行的操作
     */
    protected void onVisible() {
        // lazyLoad runs on every visible hint, not just the first one; a subclass that should load
        // only once can guard with mIsInit.
        this.lazyLoad();
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected void lazyLoad() {
    }

    /**
     * The visible branch is chosen by reading getUserVisibleHint() after super stores the new
     * value. For example, true, false, true gives onVisible, onInvisible, onVisible, so lazyLoad
     * runs twice.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialogs the fragment owns so none is left showing after its host is
        // destroyed.
        hideWaitDialog();
        if (mAdAlertDialog != null) {
            mAdAlertDialog.dismiss();
            mAdAlertDialog = null;
        }
    }


    /**
     * At most one ad dialog is held; showAdDialog replaces it and every AdView callback except
     * toAdSetting clears it.
     */
    private AlertDialog mAdAlertDialog;
    /**
     * Created lazily by showWaitDialog and nulled by hideWaitDialog, so each new show after a hide
     * builds a fresh LoadingDialog.
     */
    protected LoadingDialog mWaitDialog;
    private ExpireDialog mExpireDialog;

    /**
     * 广告页
     */
    public void showAdDialog(final Context mContent) {


        // Dismisses any ad dialog already open so that two never stack.
        if (mAdAlertDialog != null) {
            mAdAlertDialog.dismiss();
            mAdAlertDialog = null;
        }
        // The ad view gets the caller's context, and its callbacks dismiss the dialog before
        // leaving it.
        AdView adView = new AdView(mContent, new AdView.AdListen() {
            @Override
            public void toVipActivity() {
                if (mAdAlertDialog != null) {
                    mAdAlertDialog.dismiss();
                }
                mAdAlertDialog = null;
                Intent vipIntent;
                // Uses the mContent argument, so the Intent still has a context after onDetach.
                vipIntent = new Intent(mContent, BuyActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContent is not an Activity
                // context.
                vipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContent.startActivity(vipIntent);
            }

            @Override
            public void toAdSetting() {

            }

            @Override
            public void toAdActivity() {
                if (mAdAlertDialog != null) {
                    mAdAlertDialog.dismiss();
                }
                mAdAlertDialog = null;
                Intent adActivityIntent;
                // Same path as toVipActivity, but it opens AdActivity.
                adActivityIntent = new Intent(mContent, AdActivity.class);
                adActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContent.startActivity(adActivityIntent);
            }

            @Override
            public void exit() {
                // Closes the dialog and drops the reference, so the next showAdDialog starts
                // clean.
                if (mAdAlertDialog != null) {
                    mAdAlertDialog.dismiss();
                }
                mAdAlertDialog = null;
            }
        });


        // The dialog is built on mActivity, while the ad view itself uses the mContent argument.
        AlertDialog.Builder selBuilder = new AlertDialog.Builder(mActivity);
        selBuilder.setView(adView);
        // show() both creates and displays the dialog; keeping the result is what lets the
        // callbacks and onDestroy dismiss it.
        mAdAlertDialog = selBuilder.show();

    }


    /**
     * 显示加载的进度框
     */
    public void showWaitDialog() {
        // Defaults to a dialog that neither the back key nor an outside touch can cancel.
        showWaitDialog(false);
    }

    /**
     * 显示加载的进度框
     */
    public void showWaitDialog(boolean cancelable) {
        // Once detached or not yet added there is no window to show on, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (!isAdded())
            return;
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog(getActivity());

        }
        // The cancel flags are applied on every call, so a reused dialog takes the latest choice.
        mWaitDialog.setCancelable(cancelable);
        mWaitDialog.setCanceledOnTouchOutside(cancelable);
        mWaitDialog.show();
    }

    /**
     * Both branches apply the same flags, so this behaves as showWaitDialog(cancelable).
     */
    public void showWhiteWaitDialog(boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        if (!isAdded())
            return;
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog(getActivity());
            mWaitDialog.setCancelable(cancelable);
            mWaitDialog.setCanceledOnTouchOutside(cancelable);
        } else {
            mWaitDialog.setCancelable(cancelable);
            mWaitDialog.setCanceledOnTouchOutside(cancelable);
        }
        mWaitDialog.show();
    }

    /**
     * 关闭加载的进度框
     */
    public void hideWaitDialog() {
        // Nulling the field makes the next show build a new dialog rather than reuse a dismissed
        // one.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }

    }

    /**
     * 打开过期弹框
     */
    public void startExpireDialog(String message) {
        // Replaces any expiry dialog already open.
        if (mExpireDialog != null) {
            mExpireDialog.dismiss();
            mExpireDialog = null;
        }
        mExpireDialog = new ExpireDialog(mActivity, R.style.dialog);
        mExpireDialog.show();
        // The message text is set after show() is called.
        mExpireDialog.setMessageTitle(message);
    }


    /**
     * Always returns true here; subclasses may override it.
     */
    public boolean checkAdShowState() {
        return true;
    }

    /**
     * 显示 ToolBar 并设置标题
     */
    public void showToolbar(String title) {
        // The options-menu flag is set before the null checks, so it holds even when there is no
        // action bar.
        setHasOptionsMenu(true);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;
        actionBar.show();

        // The title goes to a tvTitle view in the activity's layout, not to the action bar title;
        // if that view is absent, the title is not shown.
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    /**
     * 隐藏 ToolBar
     */
    public void hideToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;


        actionBar.hide();

    }


    /**
     * Checks getContext() here, while the CharSequence overload it calls checks mContext.
     */
    public void showToast(int resId) {
        if (getContext() == null) {
            return;
        }
        showToast(getString(resId));
    }

    public void showToast(CharSequence text) {
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Falls back to the resource only when text is null or empty and a context exists. For
     * example, showToast("", R.string.ok) shows the ok string, while "Hi" is shown as it is.
     */
    public void showToast(String text, int resId) {
        if (TextUtils.isEmpty(text) && getContext() != null) {
            text = getString(resId);
        }
        showToast(text);
    }



    /**
     * View hooks; pages call the one they override from onViewCreated.
     */
    public void initView() {
    }

    /**
     * The base versions do nothing, and this class never calls them itself.
     */
    public void initViews() {
    }

    public void bindViews() {
    }

    public void bindViewListeners() {
    }

    /**
     * Sets the hosting activity's action bar title.
     */
    public void setToolbarTitle(String title) {
        // If the host has no support action bar, the call does nothing.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Like showToast, but uses LENGTH_LONG.
     */
    public void showMessage(String message) {
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * One-button dialog with the message as its text; the listener may be null.
     */
    public void showMessageDialog(String message, ConfirmDialog.ConfirmListener listener) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Text, confirm label and single-button style are applied after show().
        ConfirmDialog dialog = new ConfirmDialog(requireActivity(), R.style.AlertDialog);
        dialog.show();
        dialog.setTitleText(message);
        dialog.setConfirmText(getString(R.string.ok));
        dialog.applySingleButtonStyle();
        dialog.setListener(listener);
    }

    /**
     * Confirm/cancel dialog; a null confirmText keeps the layout's own button text.
     */
    public void showConfirmDialog(String title, String message, String confirmText, ConfirmDialog.ConfirmListener listener) {
        // Does nothing once the fragment is detached or not yet added.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(requireActivity(), R.style.AlertDialog);
        dialog.show();
        // For example, title "Error" and message "Retry?" give "Error\nRetry?"; an empty or null
        // title shows only "Retry?".
        dialog.setTitleText(TextUtils.isEmpty(title) ? message : title + "\n" + message);
        if (confirmText != null) {
            dialog.setConfirmText(confirmText);
        }
        dialog.setListener(listener);
    }

    /**
     * If showWaitDialog returned early, for example because the fragment was not added,
     * mWaitDialog may still be null, so the message is skipped.
     */
    public void showLoading(boolean cancelable, String message) {
        showWaitDialog(cancelable);
        if (mWaitDialog != null) {
            mWaitDialog.setContent(message);
        }
    }

    /**
     * Same as hideWaitDialog: it dismisses the dialog and drops it.
     */
    public void hideLoading() {
        hideWaitDialog();
    }

    /**
     * Opens the language picker: isSource picks the source side, mode tells which feature's pair
     * (0 home, 1 text, 2 picture, 4 conversation) it edits.
     */
    public void openLanguageSelector(boolean isSource, int mode) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // A new picker is built on each call; none is kept in a field.
        new LanguageSelectDialog(requireActivity(), R.style.re_transparent_dialog, isSource, mode).show();
    }

    /**
     * These four methods only forward to openLanguageSelector with the same arguments.
     */
    public void onSwapLanguagesOrSelect(boolean isSource, int mode) {
        openLanguageSelector(isSource, mode);
    }

    public void openLanguagePicker(boolean isSource, int mode) {
        openLanguageSelector(isSource, mode);
    }

    public void openLanguageList(boolean isSource, int mode) {
        openLanguageSelector(isSource, mode);
    }

    public void openLanguageSetting(boolean isSource, int mode) {
        openLanguageSelector(isSource, mode);
    }
}
