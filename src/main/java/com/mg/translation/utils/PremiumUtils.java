/*
 * Static shortcuts onto the PremiumHelper singleton, fetched anew on every call, for premium
 * status, billing, offers and ads. Each body, not the wrapper's name, shows which helper call
 * runs: showPromotion opens privacy options, showRateDialog the exit dialog, showOnboarding the
 * promo dialog and showSurvey the debug info.
 */
package com.mg.translation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.telriro.ads.AdRequestCallback;
import com.telriro.premiumhelper.PremiumHelper;

import timber.log.Timber;

public class PremiumUtils {

    public static boolean isPremium() {
        return getPremiumHelper().isPremium();
    }

    public static void showSpecialOffer() {
        getPremiumHelper().showSpecialOffer();
    }

    public static boolean hasActiveSubscription() {
        return getPremiumHelper().getBilling().hasActiveSubscription();
    }

    /**
     * Opens the premium offering with a null placement.
     */
    public static void showPremiumOffer(AppCompatActivity activity, int requestCode) {
        getPremiumHelper().showPremiumOffering(activity, null);
    }

    private static PremiumHelper getPremiumHelper(){
        return PremiumHelper.getInstance();
    }

    public static void loadOffers() {
        getPremiumHelper().getBilling().loadOffers();
    }


    public static void showPromotion(Context context) {
        getPremiumHelper().showPrivacyOptions(context);
    }

    public static void showPremiumForResult(AppCompatActivity activity, int requestCode) {
        getPremiumHelper().showIntroOffer(activity, requestCode);
    }


    /**
     * Logs at error level through Timber on every call, then shows an interstitial only for
     * non-premium users.
     */
    public static void showInterstitialAd2(Activity activity) {
        Timber.e("InterstitialAd: showInterstitialAd(): Activity=%s", activity.getClass().getSimpleName());
        if (!isPremium()){
            getPremiumHelper().getAds().getInterstitial().showInterstitialAd(activity, new AdRequestCallback());
        }
    }

    public static void showAdWithPlacement(Context context,String placement){
        getPremiumHelper().showPremiumOffering(context,placement);
    }

    /**
     * Wraps the application context so offerings can launch from outside an activity. Starting an
     * activity from a non-activity context requires NEW_TASK. Only the one-argument startActivity
     * is overridden, so only launches through it get NEW_TASK and CLEAR_TOP.
     */
    public static void showAdInNewTask(Context context,String placement){
        ContextWrapper contextWrapper = new ContextWrapper(context.getApplicationContext()) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                super.startActivity(intent);
            }
        };
        getPremiumHelper().showPremiumOffering(contextWrapper,placement);
    }

    public static void showRateDialog(Activity activity) {
        getPremiumHelper().showExitDialog(activity);
    }

    public static void showPremiumBottomSheet(FragmentManager fragmentManager) {
        getPremiumHelper().showPremiumOffer(fragmentManager, -1, null, null);
    }

    public static void showOnboarding(AppCompatActivity activity) {
        getPremiumHelper().showPromoDialog(activity);
    }

    public static void showSurvey() {
        getPremiumHelper().showDebugInfo();
    }
}
