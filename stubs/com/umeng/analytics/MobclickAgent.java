/*
 * Stand-in for Umeng's MobclickAgent (analytics SDK, not served from a public registry): page
 * sessions are counted locally and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static int resumed;

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        if (resumed > 0) {
            resumed--;
        }
    }
}
