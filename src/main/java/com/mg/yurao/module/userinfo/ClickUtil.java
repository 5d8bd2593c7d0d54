/*
 * Debounces taps using two static fields, the last accepted tap time and view id, which all three
 * isFastClick overloads share. A tap counts as fast only when it repeats the stored view id inside
 * a window of 1000 ms, or a window the caller gives. A fast tap never moves the stored time, so
 * the window always runs from the last tap that was accepted.
 */
package com.mg.yurao.module.userinfo;

import android.view.View;

public class ClickUtil {
    private static long mLastClickTime;
    private static int mLastClickViewId;

    /**
     * For a new view id, this stores the id and the time and returns false. For the same id, a tap
     * less than 1000 ms after the last accepted one returns true. Example: taps at 0, 600 and 1100
     * ms give false, true, false, because 1100 is measured from 0 and not from 600.
     */
    public static boolean isFastClick(int viewId){
        long nowTime = System.currentTimeMillis();
        if (mLastClickViewId != viewId) {
            mLastClickViewId = viewId;
            mLastClickTime = nowTime;
            return false;
        }
        if ((Math.abs(nowTime - mLastClickTime) < 1000)) {
            return true;
        }
        mLastClickTime = nowTime;
        mLastClickViewId = viewId;
        return false;
    }

    public static boolean isFastClick(View view) {
        int viewId = view.getId();
        long nowTime = System.currentTimeMillis();
        if ((Math.abs(nowTime - mLastClickTime) < 1000) && viewId == mLastClickViewId) {
            return true;
        }
        mLastClickTime = nowTime;
        mLastClickViewId = viewId;
        return false;
    }

    /**
     * Works like the View overload, but the window is the caller's time in milliseconds. A time of
     * zero or less never reports a fast tap, because the absolute difference can't be below it.
     */
    public static boolean isFastClick(View view, long time) {
        int viewId = view.getId();
        long nowTime = System.currentTimeMillis();
        if ((Math.abs(nowTime - mLastClickTime) < time) && viewId == mLastClickViewId) {
            return true;
        }
        mLastClickTime = nowTime;
        mLastClickViewId = viewId;
        return false;
    }
}
