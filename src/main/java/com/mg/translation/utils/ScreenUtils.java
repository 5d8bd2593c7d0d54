package com.mg.translation.utils;

import android.content.Context;

import com.mg.base.ScreenUtil;
import com.mg.translation.R;

/**
 * The translation module's name for com.mg.base.ScreenUtil, plus the float button's default x.
 */
public class ScreenUtils extends ScreenUtil {

    /**
     * The float button starts at the right edge of the screen.
     */
    public static int getDefaultX(Context context) {
        return getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.float_width);
    }
}
