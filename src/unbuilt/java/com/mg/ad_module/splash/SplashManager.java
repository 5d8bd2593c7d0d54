/*
 * Per-Activity splash wrapper. showAd records the ad flag in MMKV, closes any previous control,
 * creates a new one from SplashAdFactory and hands it the caller's skip view, container and
 * listener.
 */
package com.mg.ad_module.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mg.base.BaseApplication;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;

public class SplashManager {


    private final Activity mActivity;


    private SplashAdControl mAdControl;

    private BaseApplication mBaseApplication;

    public SplashManager(Activity activity) {
        this.mActivity = activity;
        // With a null Activity, mBaseApplication stays null and showAd returns at once.
        if (mActivity == null) {
            return;
        }

        if (mActivity.getApplication() instanceof BaseApplication) {
            // Set only when the Application is a BaseApplication, otherwise it stays null.
            mBaseApplication = (BaseApplication) mActivity.getApplication();
        }
    }


    private int getAdFlag() {
        return 6;
    }

    /**
     * 销毁
     */
    public void onClose() {
        if (mAdControl != null) {
            mAdControl.close();
        }

    }


    public void showAd(
            View skipView,
            ViewGroup adContainer,
            SplashAdListener listener) {
        if (mActivity == null) {
            return;
        }

        int adFlag = getAdFlag();
        LogManager.e("广告类型：" + adFlag + "\t");

        // The flag (6) is stored before the control is created, so it is recorded even when the
        // load later fails.
        MmkvUtils.getInstance().setPrefrence("SPLASH_LAST_TYPE", adFlag);

        if (mAdControl != null) {
            mAdControl.close();
        }
        // The factory receives the literal 2, not the flag stored above.
        mAdControl = SplashAdFactory.createAdControl(mActivity, 2);
        mAdControl.initAd(skipView, adContainer, listener);

    }


}
