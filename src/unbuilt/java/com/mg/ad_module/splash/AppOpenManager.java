/*
 * Shows an app-open ad when the app process returns to the foreground and preloads one when it
 * goes to the background. The constructor subscribes to activity and process lifecycle events only
 * when Google Play services are available. onActivityStarted() tracks the activity to show on.
 * onStateChanged() posts a show message on ON_START or a load message on ON_STOP to a main-thread
 * handler, and the handler first checks shouldShowAd(): Play availability, the permission-request
 * flag, VIP status, the splash preference and a 3-minute gap since the last show. A loaded ad is
 * cached with its load time and counts as usable for 4 hours; dismissing it clears the cache.
 */
package com.mg.ad_module.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mg.base.AppManager;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;

import java.util.Date;

/**
 * 应用前后台切换广告
 */
public class AppOpenManager implements LifecycleEventObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Message codes for messageHandler: show the cached ad, or start loading one.
     */
    private static final int MSG_SHOW_AD = 2001;
    private static final int MSG_LOAD_AD = 2002;
    /**
     * 广告唯一id
     */
    private String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    private final Application application;
    private AppOpenAd appOpenAd = null;
    /**
     * 获取广告时间，广告加载后4个小时内有效
     */
    private long adLoadTime = 0;
    private static final String TAG = "AppOpenManager";
    /**
     * 当前界面
     */
    private Activity currentActivity;
    /**
     * Static, so this flag is shared by every instance. It becomes true only in
     * onAdShowedFullScreenContent and false on dismissal.
     */
    private static boolean isShowingAd = false;
    /**
     * 是不是正在请求应用权限
     */
    private boolean isRequestingPermission;
    /**
     * 是否能使用 google play 服务
     */
    private boolean isGooglePlayAvailable = true;
    /**
     * Blocks a second load while one is in flight; both load callbacks clear it.
     */
    private boolean isLoadingAd;
    /**
     * Runs on the main looper. shouldShowAd() gates loading as well as showing, so a VIP user or a
     * user who turned the splash off also gets no preload.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(!shouldShowAd()){
                Logger.debug("不能展示广告");
                return;
            }
            int what = msg.what;
            if(what==MSG_SHOW_AD){
                showAdIfAvailable();
            }else if(what == MSG_LOAD_AD){
                loadAd();
            }
        }
    };

    /**
     * Constructor.
     */
    public AppOpenManager(Application application, String adKey) {
        this.application = application;
        if(!TextUtils.isEmpty(adKey)){
            adUnitId = adKey;
        }
        // Without SUCCESS the instance registers for nothing, so it never receives lifecycle
        // events and never shows an ad by itself.
        int supported = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application);
        if(supported== ConnectionResult.SUCCESS){
            isGooglePlayAvailable = true;
            Logger.debug("能使用谷歌服务");
            application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }else {
            isGooglePlayAvailable = false;
            Logger.debug("不能使用谷歌服务");
        }
    }

    /**
     * Create a new ad request.
     * 创建一个新的广告请求
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if the ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: a load 3 hours ago gives 10,800,000 ms, below 14,400,000 for 4 hours, so the
        // result is true. With adLoadTime 0 the difference is the whole current epoch time.
        long dateDifference = (new Date()).getTime() - this.adLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Request to load an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable()) {
            Logger.debug("==isAdAvailable========");
            return;
        }
        if (this.isLoadingAd) {
            Logger.debug("==已经正在获取广告了========");
            return;
        }
        // Set before the asynchronous request starts, so a show or load that arrives in the
        // meantime does not start a second request.
        this.isLoadingAd = true;
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // Called when an app open ad has loaded.
                isLoadingAd = false;
                // AppOpenManager.this is needed because the callback parameter has the same name
                // as the field.
                AppOpenManager.this.appOpenAd = appOpenAd;
                adLoadTime = (new Date()).getTime();
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                isLoadingAd = false;
                Logger.debug("onAdFailedToLoad :" + loadAdError.getMessage());
            }
        };

        // The request is built and the load is started on a background executor rather than on the
        // caller's thread.
        com.mg.base.AppManager.getInstance().getThreadPools().getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AdRequest request = createAdRequest();
                // Request an ad.
                Logger.debug("开始加载广告");
                AppOpenAd.load(application, adUnitId, request, loadCallback);
            }
        });

    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // The ad expires 4 hours after it loads, even if it was never shown.
        boolean wasLoadTimeLessThanNHoursAgo = wasLoadTimeLessThanNHoursAgo(4);
        Logger.debug("isAdAvailable  :" + wasLoadTimeLessThanNHoursAgo);
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
    }

    /**
     * 是否展示广告
     */
    public boolean shouldShowAd() {
        if(!isGooglePlayAvailable){
            Logger.debug("不支持");
            return false;
        }
        if (isRequestingPermission) {
            Logger.debug("is  request permission.");
            return false;
        }//请求权限期间不展示广告
        if (null != application && com.mg.base.AppManager.getInstance().getUserManager().isVip(application)) {
            Logger.debug("vip  user :");
            return false;
        }//vip用户不展示广告
        // Defaults to true, so ads are allowed until this preference is stored as false.
        if (!PreferenceHelper.getInstance(application).getBoolean("AD_SPLASH_KEY", true)) {
            Logger.debug("is  request isSplash:false");
            return false;
        }//开屏不展示广告
        //每3分钟最多显示一次开屏
        long lastShowAdTime = PreferenceHelper.getInstance(application).getLong("last_show_ad_time", 0);
        // 180000 ms is 3 minutes. A show 2 minutes ago (120000) blocks; a stored value of 0,
        // meaning no ad has been shown, always passes.
        if (((new Date()).getTime() - lastShowAdTime) < 180000) {
            Log.d(TAG, "时间不够");
            return false;
        }
        return true;
    }

    /**
     * 设置是否正在请求权限
     */
    public void setRequestingPermission(boolean requestingPermission) {
        this.isRequestingPermission = requestingPermission;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            // Only reached when no ad is showing and a cached ad is less than 4 hours old.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d(TAG,"ConAdFailedToShowFullScreenContent:"+adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // From here until dismissal, onActivityStarted() stops replacing
                            // currentActivity.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows on the last activity recorded by onActivityStarted().
            appOpenAd.show(currentActivity);
            // The 3-minute gap is counted from this call, not from when the ad actually appears; a
            // failed show still starts the gap.
            PreferenceHelper.getInstance(application).putLong("last_show_ad_time", (new Date()).getTime());
        } else {
            Log.d(TAG, "Can not show ad. isShowingAd:"+isShowingAd+"\t"+isAdAvailable());
            // With no usable ad, a load starts so that the next foreground switch has one ready.
            loadAd();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    /**
     * currentActivity is not updated while an ad is showing, so the ad's own activity does not
     * replace the app activity.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Receives process-wide lifecycle events. It does nothing when no activity has started yet or
     * when the current activity's local class name contains any of the listed substrings; because
     * contains() is used, any activity whose name includes, for example, "AdActivity" is skipped
     * too.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (null == currentActivity) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("SplashActivity")) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("AdActivity")) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("BuyActivity")) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("ImageActivity")) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("AccessibilityPermissionActivity")) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("AccessibilityActivity")) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("ScreenPermissionActivity")) {
            return;
        }
        if (currentActivity.getLocalClassName().contains("FloatPermissionActivity")) {
            return;
        }
        // ON_START means the process came to the foreground, so the cached ad is shown; ON_STOP
        // means it went to the background, so a preload starts. All other events are ignored.
        if (event == Lifecycle.Event.ON_START) {
            messageHandler.sendEmptyMessage(MSG_SHOW_AD);
        }else if(event == Lifecycle.Event.ON_STOP){
            messageHandler.sendEmptyMessage(MSG_LOAD_AD);
        }
    }
}
