/*
 * Gathers the string keys, option values and counters that other code shares by name. Most keys
 * are final strings whose value is the key's own text, so two places agree only when they use the
 * same constant or the same literal. A few fields are left non-final and can be reassigned at run
 * time.
 */
package com.mg.base;

public class AppConstants {
    public final static String AD_SPLASH_KEY = "AD_SPLASH_KEY";
    /**
     * The value reads AD_INTERSITIAL_KEY, not the constant's name, and every lookup made with this
     * constant uses that exact text. The two time keys below follow the same spelling.
     */
    public final static String AD_INTERSTITIAL_KEY = "AD_INTERSITIAL_KEY";
    public final static String AD_BANNER_KEY = "AD_BANNER_KEY";
    public final static String AD_VIDEO_KEY = "AD_VIDEO_KEY";
    public final static String AD_FIRST_DIALOG_KEY = "AD_FIRST_DIALOG_KEY";

    public final static String AD_INTERSTITIAL_TIME_KEY = "AD_INTERSITIAL_TIME_KEY";
    public final static String AD_INTERSTITIAL_VIDEO_TIME_KEY = "AD_INTERSITIAL_VIDEO_TIME_KEY";

    public final static String TEXTSIZE_AUTO_KEY = "TEXTSIZE_AUTO_KEY";
    public final static String TEXTSIZE_AUTO_SIZE_KEY = "TEXTSIZE_AUTO_SIZE_KEY";
    public final static String TEXTSIZE_DEFAULT_SIZE_KEY = "TEXTSIZE_DEFAULT_SIZE_KEY";

    public final static String SUBTITLE_RESULT_SHOW_KEY = "SUBTITLE_RESULT_SHOW_KEY";
    public final static String SPEED_SOURCE_SHOW_KEY = "SPEED_SOURCE_SHOW_KEY";
    public final static String SPEED_TYPE_SHOW_KEY = "SPEED_TYPE_SHOW_KEY";

    /**
     * A single mutable counter shared across the process; nothing in this class bounds or resets
     * it.
     */
    public static int adCounter = 0;

    public final static int COUNT_TWELVE = 12;
    public final static int COUNT_ELEVEN = 11;
    public final static int COUNT_TWO = 2;

    public final static String FROM_SERVICE = "fromService";
    public final static String BAIDU_APPID_LIST_INFO = "BAIDU_APPID_LIST_INFO";
    public static final String UMENG_CHANNEL_PREFIX = "UMENG_CHANNEL_PRE";
    public static final String PHONE_ID_PREFIX = "PHONE_ID_NEW_PRE";
    public static final String NEW_PHONE_ID_PREFIX = "NEW_PHONE_ID_PRE";
    /**
     * Unlike the keys around it, this field is not final, so reassigning it changes the key every
     * later reader sees; googleAutoTips below is the same.
     */
    public static String versionState = "VERSION_STATE";

    public static String googleAutoTips = "GOOGLE_AUTO_TIPS";

    public static final String USER_DATE_INFO = "USER_DATE_INFO";

    public static final String VIDEO_COUNT_VALUE = "VIDEO_COUNT_VALUE";

    public static final String USER_IS_SIMULATOR = "USER_IS_SIMULATOR";

    public static final String SPLASH_LAST_TYPE = "SPLASH_LAST_TYPE";

    /**
     * These state numbers are not final, so reassigning one changes it for every reader.
     */
    public static int STATE_ONE = 1;
    public static int STATE_TWO = 2;
    public static int STATE_FOUR = 4;

    public static int STATE_FIVE = 5;

    public final static String PARAMETER_IS_FROM_BACKGROUND = "PARAMETER_IS_FROM_BACKGROUND";
    public final static String NO_AD_COUNT_CHANGE = "NO_AD_COUNT_CHANGE";
    /**
     * ToggleState holds 0 and 1 as ints, while FLAG_OFF and FLAG_ON below hold the same digits as
     * strings.
     */
    public interface ToggleState {
        int OFF = 0;
        int ON = 1;
    }

    public static final String FLAG_OFF = "0";
    public static final String FLAG_ON = "1";
    public static final String SPEED_MODE_FAST = "fast";
    public static final String SPEED_MODE_BEST = "best";
    public static final String SAMPLING_SPARSE = "sparse";
    public static final String SAMPLING_DENSE = "dense";
    public static final String TRIGGER_CLICK = "click";
    public static final String TRIGGER_FLING = "fling";


    public static final String HAPPY_MOMENT = "HAPPY_MOMENT";
    public static final String VIP_STATE_KEY = "vipState";
}
