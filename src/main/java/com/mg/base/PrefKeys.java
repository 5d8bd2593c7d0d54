package com.mg.base;

/**
 * Preference keys shared by the base and translation layers.
 */
public class PrefKeys {
    /** Boolean: the user may use the fallback translate engines. */
    public static final String KEY_FLAG = "KEY_FLAG";
}
