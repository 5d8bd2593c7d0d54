package com.mg.base;

/**
 * Preference keys shared by the base and translation layers.
 */
public class PrefKeys {
    /** Boolean: the user may use the fallback translate engines. */
    public static final String KEY_FLAG = "KEY_FLAG";
    /** Boolean feature flag read by FeatureUtils. */
    public static final String KEY_FEATURE = "KEY_FEATURE";
}
