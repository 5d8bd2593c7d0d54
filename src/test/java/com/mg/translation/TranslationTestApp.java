package com.mg.translation;

import com.mg.base.AppSettingsProvider;
import com.mg.base.BaseApplication;
import com.mg.base.IModularize;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test application: the settings answer the API keys a test puts in KEYS (by getter name) and
 * defaults for everything else. Billing is the real store client, unpaid without a store.
 */
public class TranslationTestApp extends BaseApplication {
    public static final Map<String, Object> KEYS = new HashMap<>();

    private final AppSettingsProvider settings = (AppSettingsProvider) Proxy.newProxyInstance(
            AppSettingsProvider.class.getClassLoader(), new Class<?>[]{AppSettingsProvider.class},
            (proxy, method, args) -> {
                Object value = KEYS.get(method.getName());
                if (value != null) return value;
                Class<?> t = method.getReturnType();
                if (t == boolean.class) return false;
                if (t == int.class) return 0;
                if (t == long.class) return 0L;
                if (t == List.class) return new ArrayList<>();
                return null;
            });

    @Override
    public void onCreate() {
        super.onCreate();
        PremiumHelper.initialize(this, new PremiumHelperConfiguration.ConfigurationBuilder(this, false).build());
    }

    @Override
    public AppSettingsProvider getAppSettings() {
        return settings;
    }

    @Override
    public IModularize getModularize() {
        return null;
    }
}
