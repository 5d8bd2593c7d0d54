/*
 * Loads a TopOn splash ad into a caller-supplied container and reports the flow to a
 * SplashAdListener. initAd builds the ATSplashAd with an AdMob mediation request and a 5000 ms
 * timeout, and attaches the container size and click-confirm extras. It then shows at once if an
 * ad is cached, or loads otherwise. onNext(true) means no ad was shown (no fill, timeout or not
 * ready), onNext(false) means a shown ad was dismissed, and loadSuccess fires on display. close
 * drops the reference and empties the container.
 */
package com.mg.ad_module.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdmobATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.mg.base.LogManager;
import com.mg.base.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashTopOnAd implements SplashAdControl {


    private static final String TAG = "SplashTengXunAd";

    public Activity mContext;

    private ViewGroup mAdViewGroup;

    private ATSplashAd mATSplashAd;

    public SplashTopOnAd(Activity context) {
        this.mContext = context;

    }

    @Override
    public void close() {
        if (mATSplashAd != null) {
            mATSplashAd = null;
        }
        if (mAdViewGroup != null){
            // Clearing the container also removes a splash view that is still displayed.
            mAdViewGroup.removeAllViews();
        }


    }


    @Override
    public void initAd(View skipView, ViewGroup adContainer, SplashAdListener listener) {
        this.mAdViewGroup = adContainer;

        // Passed to the ATSplashAd constructor as its mediation request, in portrait orientation.
        ATMediationRequestInfo request = new AdmobATRequestInfo("YOUR_ADMOB_APP_ID", "YOUR_ADMOB_SPLASH_UNIT_ID", AdmobATRequestInfo.ORIENTATION_PORTRAIT);
        request.setAdSourceId("YOUR_AD_SOURCE_ID");

        //开屏广告位id，请求超时时间 5000 毫秒
        String placementId = "YOUR_TOPON_SPLASH_PLACEMENT_ID";
        mATSplashAd = new ATSplashAd(mContext, placementId, request, new ATSplashAdListener() {

            @Override
            public void onAdLoaded(boolean isTimeout) {
                LogManager.e("onAdLoaded:" + isTimeout);
                if (isTimeout) {
                    // onAdLoadTimeout already moved the flow on, so this late ad is not shown.
                    return;
                }
                // The reference may already be null if close ran before the callback arrived. That
                // case moves the flow on like a missing ad.
                if (mATSplashAd != null && mATSplashAd.isAdReady()) {
                    Log.i(TAG, "SplashAd is ready to show.");
                    // Emptying the container first leaves the splash view as its only child.
                    // adContainer and mAdViewGroup refer to the same container.
                    adContainer.removeAllViews();
                    mATSplashAd.show(mContext, mAdViewGroup);
                } else {
                    if (listener != null) {
                        listener.onNext(true);
                    }
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (listener != null) {
                    listener.onNext(true);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogManager.e("onNoAdError:" + adError.getCode() + "\t" + adError.getDesc() + "\t" + adError.getPlatformMSG() + "\t" + adError.toString());
                if (listener != null) {
                    listener.onNext(true);
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogManager.e("onAdShow");
                if (listener != null) {
                    // Fires on display rather than on load, so the listener learns of success only
                    // once the ad is visible.
                    listener.loadSuccess();
                }
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                LogManager.e("onAdClick");
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                LogManager.e("onAdDismiss :");
                if (listener != null) {
                    // false separates a normal dismissal from the true sent on the no-ad paths.
                    listener.onNext(false);
                }
            }
        }, 5000);

        Map<String, Object> localMap = new HashMap<>();
        //广告容器的宽和高
        localMap.put("key_width", ScreenUtil.getScreenRealWidth(mContext));
        // The height adds the status bar, for example 2200 + 80 = 2280 pixels.
        localMap.put("key_height", ScreenUtil.getScreenHeight(mContext) + ScreenUtil.getStatusBarHeight(mContext));
        //点击二次确认状态
        localMap.put("ad_click_confirm_status", true);

        // The extras are attached before the show or load below, so they apply to this request.
        mATSplashAd.setLocalExtra(localMap);

        // A cached ad is shown synchronously with no onAdLoaded callback. The listener then hears
        // only onAdShow's loadSuccess.
        if (mATSplashAd.isAdReady()) {
            //Show the splash ad
            Log.i(TAG, "SplashAd is ready to show.");
            adContainer.removeAllViews();
            mATSplashAd.show(mContext, mAdViewGroup);
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            mATSplashAd.loadAd();
        }

        // Runs after the show or load has started, with no listener.
        ATSplashAd.checkSplashDefaultConfigList(mContext, "YOUR_TOPON_SPLASH_CONFIG_PLACEMENT_ID", null);


    }

}
