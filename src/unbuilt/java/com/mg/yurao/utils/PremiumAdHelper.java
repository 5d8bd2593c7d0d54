package com.mg.yurao.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.v_2;

import timber.log.Timber;

/**
 * Static wrapper: every call except initPremiumHelper goes through PremiumHelper.g0(), so
 * initPremiumHelper is the only place here that hands a configuration in.
 */
public class PremiumAdHelper {
    public static void initPremiumHelper(Application application){
        PremiumHelperConfiguration configuration = new PremiumHelperConfiguration.a_2(application,false)
                .g(false)
                .a();
        PremiumHelper.K0(application,configuration);

    }

    public static boolean isPremium() {
        return getPremiumHelper().z0();
    }

    public static boolean isAdEnabled(){
        return getPremiumHelper().a0().c();
    }

    public static void showRateUs(AppCompatActivity appCompatActivity) {

        if (v_2.a.j()) {
            v_2.a.m(appCompatActivity);
        } else {
            getPremiumHelper().u0().V(appCompatActivity);
        }
    }

    public static void requestHappyMoment(AppCompatActivity appCompatActivity, int flow){
        // The value logged as "delay" is the flow argument, and isPremium() is evaluated for the
        // message even when no Timber tree is planted.
        Timber.e("HappyMoment: requested from=%s delay=%d thread=%s premium=%s", appCompatActivity.getClass().getSimpleName(), flow, Thread.currentThread().getName(), isPremium());
        getPremiumHelper().V0(appCompatActivity, -1, flow);
    }

    private static PremiumHelper getPremiumHelper() {
        return PremiumHelper.g0();
    }

    public static void requestReview(Context context) {
        getPremiumHelper().u0().N(context);
    }

    public static void showIntroOffer(AppCompatActivity appCompatActivity,int delay) {
        getPremiumHelper().j1(appCompatActivity, delay);
    }

    public static void showInterstitialAd3(Activity activity) {
        Timber.e("InterstitialAd: showInterstitialAd(): Activity=%s", activity.getClass().getSimpleName());
        // When isPremium() is true nothing is shown, though the log line above still runs.
        if(!isPremium()){
            getPremiumHelper().T().b().e(activity,new com.telriro.ads.b_2());
        }

    }

    //不考虑用户会员情况
    public static void showNativeAd(Activity activity, String description) {
        getPremiumHelper().n0().d(activity,description);
    }

    public static void showPromoDialog(AppCompatActivity appCompatActivity) {
        getPremiumHelper().v1(appCompatActivity);
    }

    public static void showPremium() {
        getPremiumHelper().C0();
    }

    public static void showExitDialog(Activity activity) {
        getPremiumHelper().p1(activity);
    }

    public static void showBottomSheet(FragmentManager supportFragmentManager) {
        getPremiumHelper().t1(supportFragmentManager,-1,null,null);
    }

    public static void showRewardedAd2(Activity activity, RewardCallback callback) {
        Timber.e("RewardedAd: showRewardedAd(): Activity=%s", activity.getClass().getSimpleName());
        // When isPremium() is true neither callback method is ever invoked, so callers must not
        // wait on one; callback may be null only in that case.
        if(!isPremium()){
            PremiumHelper.g0().T().d().b(activity, new com.telriro.ads.fullscreen.rewarded.b_2() {
                @Override
                public void e(com.telriro.ads.d_2 adError2) {
                    callback.onAdFailed();
                }

                @Override
                public void h(com.telriro.ads.fullscreen.rewarded.a_2 rewardItem2) {
                    callback.onUserEarnedReward(rewardItem2.e());
                }
            });
        }
    }
    public static void showAppOpenAd(Activity activity) {
        getPremiumHelper().c0().e(activity);
    }

    public static void loadAds() {
        getPremiumHelper().y0().q();
    }

    public static void startAdsConsent(Context context) {
        getPremiumHelper().v0().a(context);
    }

    public static void showSupport() {
        getPremiumHelper().w1();
    }

    public static void showDebugInfo() {
        getPremiumHelper().z1();
    }

    /**
     * Each listener event calls at most one of these methods, and none is called when isPremium()
     * is true.
     */
    public interface RewardCallback {
        void onUserEarnedReward(int value);

        void onAdFailed();
    }
}
