/*
 * Lazily created, process-wide singleton that holds one PopupWindow at a time. makePopupWindow
 * builds a wrap-content, focusable window that dismisses on an outside tap and returns the
 * singleton for chaining. showLocationWithAnimationTop then shows that window below an anchor
 * view. Dismissal clears the stored window, so each showing needs a fresh makePopupWindow call
 * first.
 */
package com.mg.yurao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {

    private PopupWindow mPopupWindow;
    /**
     * 单例 实例
     */
    private static PopWindowUtil instance;

    private PopWindowUtil() {
    }

    /**
     * 单例 实例
     */
    public static PopWindowUtil getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (null == instance) {
            synchronized (PopWindowUtil.class) {
                if (null == instance) {
                    instance = new PopWindowUtil();
                }
            }
        }
        return instance;
    }

    /*********************************** 创建popWindow ***************************************/
    /**
     * 获取非固定宽高的PopupWindow
     */
    public PopWindowUtil makePopupWindow(Context context, View popWindowLayout, int backgroundColr) {
        // Each call overwrites the stored reference; an earlier window is not dismissed here.
        mPopupWindow = new PopupWindow(context);                            //  实例化PopupWindow
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(backgroundColr));         //  设置背景
        popWindowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);         //  设置宽高
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(popWindowLayout);                       //  设置布局
        mPopupWindow.setFocusable(true);                                    //设置获取焦点
        mPopupWindow.setTouchable(true);                                    //设置PopupWindow可触摸
        mPopupWindow.setOutsideTouchable(true);                             //设置非PopupWindow区域可触摸
        // Captured so the dismiss listener clears the field only if this window is still the
        // current one. An older window dismissed later cannot null out a newer one.
        final PopupWindow popupWindow = mPopupWindow;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopupWindow == popupWindow) {
                    mPopupWindow = null;
                }
            }
        });
        return instance;
    }

    /**
     * 在某view的下方显示，并设置动画；xOffset、yOffset未使用
     */
    public PopupWindow showLocationWithAnimationTop(Context activity, View attachedView, int xOffset, int yOffset, int animStyle) {
        // Requires a makePopupWindow call since the last dismissal, since mPopupWindow is null
        // otherwise.
        mPopupWindow.setAnimationStyle(animStyle);
        int[] location = new int[2];
        attachedView.getLocationOnScreen(location);
        // x is the anchor's left edge minus two-thirds of its width, and y is its bottom edge.
        // Example: an anchor at (300, 100) with width 90 and height 40 shows the window at (240,
        // 140).
        mPopupWindow.showAtLocation(attachedView, Gravity.NO_GRAVITY, location[0] - attachedView.getWidth() * 2 / 3, location[1] + attachedView.getHeight());
        return mPopupWindow;
    }


}
