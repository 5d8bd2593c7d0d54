/*
 * Holds the process-wide application instance and hands out the app's settings, its modular
 * services, an API key object that stays null until set, and a helper built on demand.
 */
package com.mg.base;

import android.app.Application;

import com.mg.base.vo.ApiKeyVO;

public abstract class BaseApplication extends Application {
    private static BaseApplication instance;

    private ApiKeyVO apiKey;

    public static BaseApplication getInstance(){
        return instance;
    }

    public ApiKeyVO getApiKeyVO() {
        return apiKey;
    }

    public void setApiKey(ApiKeyVO apiKey) {
        this.apiKey = apiKey;
    }

    public abstract AppSettingsProvider getAppSettings();

    /**
     * The app's keys, account and quota access for the base and translation modules.
     */
    public abstract IModularize getModularize();


    private AppHelper helper = null;

    public AppHelper getHelper(){
        if(helper == null){
            // Built on the first call and reused for every call after that.
            helper = new AppHelper();
        }
        return helper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }
}
