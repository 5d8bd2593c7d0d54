/*
 * Holds shared string constants: preference keys for config load time and version, keys for the
 * ad-config result and the start web page's title, URL and skip flag, a package name and app
 * secret, and product identifiers. The fields without final are plain statics, so any caller can
 * reassign them at runtime.
 */
package com.mg.yurao.utils;

public class AppConstants {

    public static String loadConfigTimeKey = "LOAD_CONFIG_TIME";
    public static String loadConfigVersionKey = "LOAD_CONFIG_VERSION";

    public static final String adConfigErrorKey = "AD_CONFIG_ERROR_KEY";
    public static final String adConfigSuccessKey = "AD_CONFIG_SUCCESS_KEY";
    public static final String startWebTitleKey = "start_web_title";
    public static final String startWebUrlKey = "start_web_url";
    public static final String startWebIsSkipKey = "start_web_isskip";

    public static String packageName = "com.newmg.yurao.pro";
    public static String appSecret = "YOUR_APP_SECRET";

    public static final String weekKey = "week";
    public static final String infiniteGasWeekKey = "infinite_gas_week";
    public static final String infiniteGasYearlyKey = "infinite_gas_yearly";
    public static final String testKey = "test";
    public static final String permanent01Key = "permanent_01";
}
