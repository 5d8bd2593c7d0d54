package com.mg.base;

import android.content.Context;

/**
 * The paid features: enabled while the app records the user as paid (its settings' VIP state).
 */
public class FeatureUtils {

    public static boolean isFeatureEnabled(Context context) {
        return BaseApplication.getInstance().getAppSettings().isVip(context);
    }
}
