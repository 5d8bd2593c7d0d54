/*
 * Base LinearLayout for the floating panels. It calls an overridable dismiss() whenever a Back or
 * Settings key goes down or the configuration changes, and it offers helpers that set a child
 * view's width as a share of the screen width, with the share chosen by orientation. The base
 * dismiss() does nothing, so each subclass decides what closing means. The width helpers edit the
 * child's existing layout params and always set the height to wrap content, so they can only run
 * after the child has been inflated into a parent.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mg.translation.utils.ScreenUtils;
import com.mg.translation.utils.TranslateSettings;

/**
 * 悬浮窗口基础布局类，提供通用的界面管理功能
 */
public class BaseFloatLayout extends LinearLayout {

	public BaseFloatLayout(Context context) {
		super(context);
	}


	// 抽象的LayoutView，都需要支持dismiss，子类都需要按需重写。
	public void dismiss() {
	}

	// 设置固定的宽度比例
	public void setFixedRatioWidth(Context context, View view) {
	    // Portrait takes 60% of the screen width and landscape takes 40%. For example, a 1080 px
	    // portrait width gives (int)(1080 × 0.6) = 648, and a 2400 px landscape width gives 960;
	    // the cast drops any fraction.
	    int screenWidth ;
        // 判断屏幕的方向,1是垂直 2是平行
        final int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.6);
        } else {
            screenWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.4);
        }
        // Changing the params object alone does not relayout the view, so the edited params are
        // passed back through setLayoutParams to request the new layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

	/**
	 * Like setFixedRatioWidth, but the ratios come from TranslateSettings. The view must already
	 * have layout params, so it must sit in a parent.
	 */
	// 子类可按需重写的尺寸调整，默认按配置比例。
	public void resizeContent(Context context, View view) {
		setConfigRatioWidth(context, view);
	}

	/**
	 * Same calculation as setFixedRatioWidth, except the portrait and landscape ratios are read
	 * from TranslateSettings.PRIMARY_THRESHOLD and SECONDARY_THRESHOLD instead of being fixed.
	 */
	public void setConfigRatioWidth(Context context,  View view) {
        float ratioPercent;
        int width;
        // 判断屏幕的方向,1是垂直 2是平行
        final int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ratioPercent = TranslateSettings.PRIMARY_THRESHOLD;
            width = (int) (ScreenUtils.getScreenWidth(context) * ratioPercent);
        } else {
            ratioPercent = TranslateSettings.SECONDARY_THRESHOLD;
            width = (int) (ScreenUtils.getScreenWidth(context) * ratioPercent);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN half of a key press calls dismiss(), so one press and release
        // closes once. The event is still handed to super, so normal key handling continues.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) && event.getAction() == KeyEvent.ACTION_DOWN) {
           dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, such as a rotation, closes the panel instead of recomputing
        // sizes for the new orientation.
        dismiss();
    }
}
