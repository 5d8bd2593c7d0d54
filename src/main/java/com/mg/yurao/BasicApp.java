package com.mg.yurao;

import android.content.Context;

import com.mg.base.AppHelper;
import com.mg.base.AppSettingsProvider;
import com.mg.base.BaseApplication;
import com.mg.base.IModularize;
import com.mg.yurao.utils.PremiumAdHelper;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.Executor;

import timber.log.Timber;

/**
 * The application (manifest android:name): starts MMKV, logging and the premium helper, and
 * hands the app's settings, executors and modularize hooks to the shared layers.
 */
public class BasicApp extends BaseApplication {

    private static BasicApp instance;

    private AppSettingsProvider appSettings;
    private IModularize modularize;
    private AppExecutors appExecutors;

    public static BasicApp getInstance() {
        return instance;
    }

    /**
     * The application context.
     */
    public static Context p() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
        PremiumAdHelper.initPremiumHelper(this);
    }

    @Override
    public AppSettingsProvider getAppSettings() {
        if (appSettings == null) {
            appSettings = new AppSettings(this);
        }
        return appSettings;
    }

    @Override
    public IModularize getModularize() {
        if (modularize == null) {
            modularize = new ModularizeImpl();
        }
        return modularize;
    }

    /**
     * The shared helper's executors under the names the app's callers use.
     */
    public AppExecutors getAppExecutors() {
        if (appExecutors == null) {
            appExecutors = new AppExecutors(getHelper());
        }
        return appExecutors;
    }

    public AppHelper getAppComponent() {
        return getHelper();
    }

    public static class AppExecutors {
        private final AppHelper helper;

        AppExecutors(AppHelper helper) {
            this.helper = helper;
        }

        public Executor getBackgroundExecutor() {
            return helper.backgroundExecutor();
        }

        public Executor networkIO() {
            return helper.getExecutor();
        }
    }
}
