/*
 * Gathers app-wide constants in one place: string keys for stored flags, startup and web-page
 * values, integer subscription status codes, and billing product ids grouped into a recurring list
 * and a one-time list. Several keys are non-final public statics, so any caller can reassign them
 * at runtime.
 */
package com.mg.yurao.utils;

public class CommParams {

    public final static String EMAIL = "support@mail.example";

    public static String APP_DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.newmg.yurao.pro";

    //开启隐私政策状态
    public static String PRIVACY_STATE ="PRIVACY_STATE";

    public static String FIRST_DATA_MOVE_KEY = "FIRST_DATA_MOVE_KEY";

    public static String FIRST_START = "FIRST_START";

    public static String SPLASH_START_TIME = "SPLASH_START_TIME";

    public static final String START_WEB_URL = "start_web_url";

    public static final String START_WEB_TITLE = "start_web_title";

    public static final String START_WEB_ISSKIP = "start_web_isskip";

    /**
     * The four status codes (SUB_NO 0, SUB_SUCCESSFULL 1, SUB_EXPIRE 2, SUB_FAIL 3) are distinct,
     * so one int can carry the subscription status.
     */
    public static final int SUB_SUCCESSFULL = 1;

    public static final int SUB_EXPIRE = 2;

    public static final int SUB_NO = 0;

    public static final int SUB_FAIL = 3;

    public static final String USER_DATE_INFO = "USER_DATE_INFO";

    public static final String PERMANENT_01 = "permanent_01";

    public static final String SKU_INFINITE_GAS_WEEK = "week";
    public static final String SKU_INFINITE_GAS_MONTHLY = "infinite_gas_week";
    public static final String SKU_INFINITE_GAS_YEARLY = "infinite_gas_yearly";
    public static final String SKU_INFINITE_OLD_GAS_YEARLY = "test";

    /**
     * Recurring product ids: the week, monthly and yearly entries. SKU_INFINITE_OLD_GAS_YEARLY is
     * not in this list.
     */
    public static final String[] SUBSCRIPTION_SKUS = {
            SKU_INFINITE_GAS_WEEK,
            SKU_INFINITE_GAS_MONTHLY,
            SKU_INFINITE_GAS_YEARLY
    };

    /**
     * One-time product ids, kept apart from the recurring list; it holds only PERMANENT_01.
     */
    public static final String[] IN_SUBSCRIPTION_SKUS = {
            PERMANENT_01
    };


    public static final String OCR_DATE_INFO = "OCR_DATE_INFO";

    public static final String START_IF_SUCCESS_FINISH ="START_IF_SUCCESS_FINISH";

}
