/*
 * Writes each message at error level under one tag; a null message prints as "null".
 */
package com.mg.base;

import android.util.Log;

public class LogManager {
    private static final String TAG = "LogManager";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
