/*
 * Every method writes under one tag: log at info, debug and d both at debug, logError at error.
 * String.valueOf turns null into "null".
 */
package com.mg.base;

import android.util.Log;

/**
 * The app's log: one tag, a line per call.
 */
public class Logger {
    private static final String TAG = "Yurao";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
