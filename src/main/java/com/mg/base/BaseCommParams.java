/*
 * Re-exports AppConstants.googleAutoTips as a constant under this class's name.
 */
package com.mg.base;

public class BaseCommParams {
    public static final String GOOGLE_AUTO_TIPS = AppConstants.googleAutoTips;
}
