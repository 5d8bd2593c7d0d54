package com.mg.base;

import android.content.Context;

/**
 * Feature switches kept in preferences; a switch nobody has set is off.
 */
public class FeatureUtils {

    public static boolean isFeatureEnabled(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean(PrefKeys.KEY_FEATURE, false);
    }
}
