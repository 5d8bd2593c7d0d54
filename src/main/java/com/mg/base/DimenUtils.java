package com.mg.base;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion and the full screen size, for views laid over other apps and the capture
 * reader.
 */
public class DimenUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /** Full display width including system bars, in pixels, as a screen capture sees it. */
    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenRealWidth(context);
    }

    /** Full display height including system bars, in pixels, as a screen capture sees it. */
    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenRealHeight(context);
    }
}
