/*
 * Initialises the app's ad SDKs. AdMob starts only when isTest is true. TopOn (ATSDK) is always
 * set up in a fixed order: it is told not to upload the listed device fields, network debug
 * logging is switched on, its version is logged, the integration check runs, and only then does
 * ATSDK.init receive the application ID and key.
 */
package com.mg.ad_module;

import android.app.Application;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;
import com.mg.base.LogManager;

/**
 * 广告管理类
 */
public class AdManager {


    /**
     * 初始化广告      admob ； toption
     *
     * @param application
     * @param isTest      为 true 时初始化 Google AdMob SDK
     */
    public static void initAd(Application application, boolean isTest) {
        //         Google AdMob SDK 初始化
        if (isTest) {
            // AdMob initialisation is not awaited: the callback only logs the status, and the
            // TopOn setup below runs at once.
            MobileAds.initialize(application, initializationStatus -> LogManager.e("广告初始化结果:" + initializationStatus.toString()));
        }

        /**** 拒绝采集设备信息 *****/
        ATSDK.deniedUploadDeviceInfo(
                "screen",
                "android_id",
                "package_name",
                "app_vc",
                "app_vn",
                "brand",
                "gaid",
                "language",
                "mcc",
                "mnc",
                "model",
                "orient",
                "os_vc",
                "os_vn",
                "timezone",
                "ua",
                "network_type",
                "it_src");

        /**** 设置SDK log打印 *****/
        ATSDK.setNetworkLogDebug(true);

        // The version is logged before the integration check and init, so it appears even if those
        // steps misbehave.
        Log.i("TAG", "TopOn SDK version: " + ATSDK.getSDKVersionName());
        /**** 检查集成文件 *****/
        ATSDK.integrationChecking(application);
        /**** SDK初始化，传入 Application ID 和 AppKey *****/
        ATSDK.init(application,
                "YOUR_TOPON_APP_ID",
                "YOUR_TOPON_APP_KEY"
        );
    }
}
