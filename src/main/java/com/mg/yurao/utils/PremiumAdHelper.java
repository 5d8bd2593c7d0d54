/*
 * Wraps a premium and advertising helper library behind static methods for ads, purchase offers,
 * rating prompts, support and debug screens. initPremiumHelper builds and registers the
 * configuration from the Application, with debug mode off and the main activity named by a
 * class-name string. Interstitial and rewarded ads are gated on isPremium, while offer, rating and
 * app-open calls are not. Several methods only forward to another one here, and RewardCallback
 * turns the library's rewarded callback into two app-level events.
 */
package com.mg.yurao.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.telriro.ads.AdError2;
import com.telriro.ads.AdRequestCallback;
import com.telriro.ads.fullscreen.rewarded.RewardItem;
import com.telriro.ads.fullscreen.rewarded.RewardedCallback;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.ui.rate.InAppReview;

import timber.log.Timber;

/**
 * Static wrapper: every call except initPremiumHelper goes through PremiumHelper.getInstance(), so
 * initPremiumHelper is the only place here that hands a configuration in.
 */
public class PremiumAdHelper {
    public static void initPremiumHelper(Application application){
        // The main activity is passed as a fully qualified string, so moving or renaming
        // MainActivity must be mirrored here.
        PremiumHelperConfiguration configuration = new PremiumHelperConfiguration.ConfigurationBuilder(application,false)
                .debugMode(false)
                .mainActivityClass("com.mg.yurao.module.main.MainActivity")
                .build();
        PremiumHelper.initialize(application,configuration);

    }

    public static boolean isPremium() {
        return getPremiumHelper().isPremium();
    }

    public static boolean isAdEnabled(){
        // Ads count as enabled exactly when the user is not premium; there is no separate switch.
        return !isPremium();
    }

    public static void showRateUs(AppCompatActivity appCompatActivity) {

        if (InAppReview.isAvailable()) {
            InAppReview.launch(appCompatActivity);
        } else {
            getPremiumHelper().getRateHelper().showRateDialog(appCompatActivity);
        }
    }

    public static void requestHappyMoment(AppCompatActivity appCompatActivity, int flow){
        // The log labels flow as "delay"; the library receives -1 and flow unchanged.
        Timber.e("HappyMoment: requested from=%s delay=%d thread=%s premium=%s", appCompatActivity.getClass().getSimpleName(), flow, Thread.currentThread().getName(), isPremium());
        getPremiumHelper().showHappyMoment(appCompatActivity, -1, flow);
    }

    private static PremiumHelper getPremiumHelper() {
        return PremiumHelper.getInstance();
    }

    public static void requestReview(Context context) {
        getPremiumHelper().getRateHelper().requestReview(context);
    }

    public static void showIntroOffer(AppCompatActivity appCompatActivity,int delay) {
        getPremiumHelper().showIntroOffer(appCompatActivity, delay);
    }

    public static void showInterstitialAd3(Activity activity) {
        Timber.e("InterstitialAd: showInterstitialAd(): Activity=%s", activity.getClass().getSimpleName());
        // Premium users see no interstitial; the AdRequestCallback is a bare instance, so no
        // result handling is attached here.
        if(!isPremium()){
            getPremiumHelper().getAds().getInterstitial().showInterstitialAd(activity,new AdRequestCallback());
        }

    }

    //不考虑用户会员情况
    public static void showNativeAd(Activity activity, String description) {
        // Opens the premium offering screen, passing description as its source label.
        getPremiumHelper().showPremiumOffering(activity,description);
    }

    public static void showPromoDialog(AppCompatActivity appCompatActivity) {
        getPremiumHelper().showPromoDialog(appCompatActivity);
    }

    public static void showPremium() {
        getPremiumHelper().showSpecialOffer();
    }

    public static void showExitDialog(Activity activity) {
        getPremiumHelper().showExitDialog(activity);
    }

    public static void showBottomSheet(FragmentManager supportFragmentManager) {
        getPremiumHelper().showPremiumOffer(supportFragmentManager,-1,null,null);
    }

    public static void showRewardedAd2(Activity activity, RewardCallback callback) {
        Timber.e("RewardedAd: showRewardedAd(): Activity=%s", activity.getClass().getSimpleName());
        // For premium users nothing is shown and neither RewardCallback method is ever called, so
        // callers waiting on a result have to check isPremium themselves.
        if(!isPremium()){
            PremiumHelper.getInstance().getAds().getRewarded().show(activity, new RewardedCallback() {
                @Override
                public void onError(AdError2 adError2) {
                    callback.onAdFailed();
                }

                @Override
                public void onRewardEarned(RewardItem rewardItem2) {
                    // Only getAmount() is forwarded; nothing else from RewardItem reaches the
                    // callback.
                    callback.onUserEarnedReward(rewardItem2.getAmount());
                }
            });
        }
    }
    public static void showRewardAd(Activity activity, RewardCallback callback) {
        // Same behaviour as showRewardedAd2, including the premium gate.
        showRewardedAd2(activity, callback);
    }

    public static void showPremium(Activity activity, String source) {
        // Unlike the no-argument showPremium, which shows the special offer, this overload opens
        // the premium offering through showNativeAd.
        showNativeAd(activity, source);
    }

    public static void showExchangeTest(Activity activity) {
        // The activity argument is unused; only the library's debug info screen opens.
        showDebugInfo();
    }

    public static void showAppOpenAd(Activity activity) {
        // App-open ads are not gated on isPremium here.
        getPremiumHelper().getAds().showAppOpenAd(activity);
    }

    public static void loadAds() {
        getPremiumHelper().getAds().loadAds();
    }

    public static void startAdsConsent(Context context) {
        getPremiumHelper().showPrivacyOptions(context);
    }

    public static void showSupport() {
        getPremiumHelper().showContactSupport();
    }

    public static void showDebugInfo() {
        getPremiumHelper().showDebugInfo();
    }

    /**
     * onUserEarnedReward receives the reward amount; onAdFailed is called for any ad error.
     */
    public interface RewardCallback {
        void onUserEarnedReward(int value);

        void onAdFailed();
    }
}
