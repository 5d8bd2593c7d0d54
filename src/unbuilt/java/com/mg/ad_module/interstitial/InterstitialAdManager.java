/*
 * Keeps one shared interstitial manager, bound to the Activity most recently passed to
 * getInstance. Each showAd call closes the previous control, builds a fresh one from
 * InterstitialAdFactory and starts its load. As soon as the load succeeds the ad is shown, and the
 * outcome is reported through the caller's AdShowListen.
 */
package com.mg.ad_module.interstitial;

import android.app.Activity;

public class InterstitialAdManager {

    private final Activity mActivity;
    /**
     * Static, so it keeps the bound Activity alive until a different Activity replaces it.
     */
    private static InterstitialAdManager mInstance;

    private InterstitialAdControl mAdControl;

    private InterstitialAdManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The instance is rebuilt for the given Activity whenever it differs from the held one, and
     * the previous control is closed.
     */
    public static InterstitialAdManager getInstance(Activity activity) {
        // Activities are compared by reference, so only a different Activity instance triggers a
        // rebuild and the closing of the old control.
        if (mInstance == null || mInstance.mActivity != activity) {
            if (mInstance != null) {
                mInstance.onClose();
            }
            mInstance = new InterstitialAdManager(activity);
        }
        return mInstance;
    }


    private int getAdFlag() {
        // Always 6, so every control is built from the same factory input.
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


    public void showAd(AdShowListen adShowListen) {
        if (mActivity == null) {
            return;
        }

        if (mAdControl != null) {
            mAdControl.close();
        }
        // A new control is built on every call, so an ad loaded by an earlier call is not reused.
        mAdControl = InterstitialAdFactory.createAdControl(mActivity, getAdFlag());
        mAdControl.initAd(mActivity, new InterstitialAdListener() {
            @Override
            public void onSuccess() {
                // The field is read when the callback runs. If showAd is called again before the
                // load finishes, this shows the newer control's ad.
                mAdControl.showAd();
                if (adShowListen != null) {
                    adShowListen.showState(true, "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (adShowListen != null) {
                    // After a successful show, the control can still report a failure, so
                    // showState may arrive as true and later as false.
                    adShowListen.showState(false, msg);
                }
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                if (adShowListen != null) {
                    // Always passes true. No other value is sent from here.
                    adShowListen.onClose(true);
                }

            }
        });

    }


    /**
     * 展示广告状态回调
     */
    public interface AdShowListen {
        void showState(boolean isSuccess, String msg);

        void onClose(boolean isFinish);
    }


}
