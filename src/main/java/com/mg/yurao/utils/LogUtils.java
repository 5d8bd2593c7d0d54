/*
 * Wraps android.util.Log at the debug, verbose, warn, info and error levels under one fixed tag.
 * Each call writes only while the shared enabled flag is true.
 */
package com.mg.yurao.utils;

import android.util.Log;

public class LogUtils {

    // 日志工具类，输出日志的标题
    private static final String TAG = "BIAN FENG SHI CHANG ";
    private static final String CALLED_SUFFIX = "has be called";
    private static final String EXCEPTION_PREFIX = "Exception==============";
    /**
     * Public and mutable, so setting it to false anywhere silences all five levels at once.
     */
    public static boolean enabled = true; // 是否允许输出log

    public static void logDebug(String message) {
        if (enabled)
            Log.d(TAG, message);
    }

    public static void logVerbose(String message) {
        if (enabled)
            Log.v(TAG, message);
    }

    public static void logWarn(String message) {
        if (enabled)
            Log.w(TAG, message);
    }

    public static void logInfo(String message) {
        if (enabled)
            Log.i(TAG, message);
    }

    public static void logError(String message) {
        if (enabled)
            Log.e(TAG, message);
    }
}
