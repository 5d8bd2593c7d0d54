/*
 * Splash control holding AppOpenAd and ATSplashAd fields. initAd stores the container and builds a
 * local map with the full-screen size, and close drops the ATSplashAd reference.
 */
package com.mg.ad_module.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mg.base.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashAdmobAd implements SplashAdControl {


    private static final String TAG = "SplashAdmobAd";

    public Activity mContext;

    private ViewGroup mAdViewGroup;

    private final AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";


    private ATSplashAd mATSplashAd;


    public SplashAdmobAd(Activity context) {
        this.mContext = context;

    }

    @Override
    public void close() {
        if (mATSplashAd != null) {
            mATSplashAd = null;
        }
    }


    @Override
    public void initAd(View skipView, ViewGroup adContainer, SplashAdListener listener) {
        this.mAdViewGroup = adContainer;

        Map<String, Object> localMap = new HashMap<>();
        //广告容器的宽和高
        localMap.put("key_width", ScreenUtil.getScreenRealWidth(mContext));
        // The height adds the status bar to the screen height, for example 2200 + 80 = 2280
        // pixels.
        localMap.put("key_height", ScreenUtil.getScreenHeight(mContext) + ScreenUtil.getStatusBarHeight(mContext));

    }
}
