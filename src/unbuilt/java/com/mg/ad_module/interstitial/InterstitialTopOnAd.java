/*
 * Wraps one TopOn ATInterstitial for a fixed placement and turns its callbacks into
 * InterstitialAdListener calls. initAd creates the ad and stores the Activity and listener. It
 * then reports success at once if an ad is already cached, or starts a load otherwise. showAd
 * needs the Activity stored by initAd, so initAd must run first. close only drops the reference.
 */
package com.mg.ad_module.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.mg.base.LogManager;

public class InterstitialTopOnAd implements InterstitialAdControl {

    private final Context mContext;
    private Activity mActivity;
    private InterstitialAdListener mInterstitialAdListener;
    private static final String TAG = "VideoTopOnAd";
    private ATInterstitial mInterstitialAd; //普通插屏


    public InterstitialTopOnAd(Context context) {
        this.mContext = context;

    }

    @Override
    public void close() {
        if (mInterstitialAd != null) {
            // Once the reference is dropped, isReady returns false and showAd does nothing.
            mInterstitialAd = null;
        }
    }


    @Override
    public void initAd(Activity activity, InterstitialAdListener listener) {
        mInterstitialAdListener = listener;
        this.mActivity = activity;
        //Init Interstitial
        mInterstitialAd = new ATInterstitial(mContext, "YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID");
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (mInterstitialAdListener != null) {
                    // The manager reacts to this by calling showAd immediately.
                    mInterstitialAdListener.onSuccess();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                //加载失败回调
                if (mInterstitialAdListener != null) {
                    // The code is always -1, so callers can tell errors apart only by the
                    // description text.
                    mInterstitialAdListener.onFail(-1, adError.getDesc());
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                LogManager.e("===========onInterstitialAdClicked=========");
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // Showing is only logged; the listener is not told.
                LogManager.e("===========onInterstitialAdShow=========");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                LogManager.e("===========onInterstitialAdClose=========");
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener.onClose();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                LogManager.e("===========onInterstitialAdVideoStart=========");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                LogManager.e("===========onInterstitialAdVideoEnd=========");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                if (mInterstitialAdListener != null) {
                    // Video playback errors are reported through the same onFail path as load
                    // failures, with the same -1 code.
                    mInterstitialAdListener.onFail(-1, adError.getDesc());
                }
            }

        });
        //Load ad data
        if (mInterstitialAd.isAdReady()) {
            if (mInterstitialAdListener != null) {
                mInterstitialAdListener.onSuccess();
            }
        } else {
            mInterstitialAd.load();
        }


    }


    @Override
    public boolean isReady() {
        // Returns false after close or before initAd.
        if (mInterstitialAd == null) return false;
        return mInterstitialAd.isAdReady();
    }

    @Override
    public void showAd() {
        if (mInterstitialAd != null) {
            // mActivity is null if showAd is called before initAd.
            mInterstitialAd.show(mActivity);
        }
    }
}
