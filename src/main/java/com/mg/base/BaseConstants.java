package com.mg.base;

/**
 * Preference keys of the base module; the values are those of {@link AppConstants}.
 */
public class BaseConstants {
    public static final String googleAutoTips = AppConstants.googleAutoTips;
}
