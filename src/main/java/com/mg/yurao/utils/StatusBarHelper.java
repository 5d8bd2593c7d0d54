/*
 * Builder for an activity's status bar: setters record a color, a background drawable, a drawer
 * flag with a content view id and a padding flag, and apply acts on them in a fixed order. It
 * first makes the status bar transparent and lets content draw beneath it, then paints either the
 * window's bar color or a strip view the height of the status bar, wrapping the given content view
 * under that strip inside the DrawerLayout on drawer screens. Several steps write the top padding
 * of android.R.id.content, so a later step replaces an earlier one. Static helpers measure bar
 * heights and set up a full edge-to-edge window.
 */
package com.mg.yurao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarHelper {

    private Activity activity;
    private boolean hasDrawer;
    private int viewId;

    /**
     * -1 marks no color, and as an ARGB int it equals opaque white (0xFFFFFFFF), so passing white
     * counts as unset.
     */
    private int statusBarColor = -1; // -1 表示不设置状态栏颜色

    private Drawable backgroundDrawable;
    private boolean paddingEnabled;
    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    private void applyStatusBarColor(Activity activity, int statusBarColor) {
        // Drawer branch assumes the first child of android.R.id.content is a DrawerLayout with a
        // direct child whose id is viewId; only the strip view is colored here, not the window's
        // status bar.
        if (isDrawerLayout()) {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            View contentView = rootView.getChildAt(0);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            View oldView = new View(activity);
            // The strip is exactly the status bar height, so it sits under the transparent bar and
            // shows the color there.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            oldView.setBackgroundColor(statusBarColor);
            linearLayout.addView(oldView, params);

            DrawerLayout drawerLayout = (DrawerLayout) contentView;
            View content = activity.findViewById(viewId);
            drawerLayout.removeView(content);
            linearLayout.addView(content, content.getLayoutParams());
            // Index 0 keeps the wrapper as the DrawerLayout's first child, which DrawerLayout
            // treats as its main content, with the drawer views after it.
            drawerLayout.addView(linearLayout, 0);
        } else {
            ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Pushes content below the status bar, since applyTransparentStatusBar let it draw
            // behind it; the window's bar color then fills that area.
            contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            activity.getWindow().setStatusBarColor(statusBarColor);
        }
    }

    private void applyStatusBarDrawable(Activity activity, Drawable drawable) {
        View oldView = new View(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        oldView.setBackground(drawable);
        if (isDrawerLayout()) {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            View contentView = rootView.getChildAt(0);
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(oldView, params);

            DrawerLayout drawerLayout = (DrawerLayout) contentView;
            View content = activity.findViewById(viewId);
            // The content's parent may be a wrapper rather than the drawer, e.g. the LinearLayout
            // from applyStatusBarColor when both color and drawable are set; that wrapper and its
            // color strip are removed, so the drawable strip replaces it.
            ViewGroup contentParent = (ViewGroup) content.getParent();
            contentParent.removeView(content);
            if (contentParent != drawerLayout) {
                drawerLayout.removeView(contentParent);
            }
            linearLayout.addView(content, content.getLayoutParams());
            drawerLayout.addView(linearLayout, 0);
        } else {
            ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView();
            // The decor view is a FrameLayout, so the strip lands at the top with default gravity,
            // and the content is then padded down by the same height.
            contentView.addView(oldView, params);
            contentView = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
        }
    }

    private void applyFitsSystemWindows(Activity activity) {
        // 获取根视图
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View parentView = contentView.getChildAt(0);
        if (parentView != null) {
            // Lets the root view take the status bar inset itself; clipToPadding false lets the
            // drawer draw into the padded area.
            parentView.setFitsSystemWindows(true);
            if (parentView instanceof DrawerLayout) {
                DrawerLayout drawerLayout = (DrawerLayout) parentView;
                drawerLayout.setClipToPadding(false); // 显示抽屉菜单
            }
        }
    }

    private void applyTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect; LAYOUT_FULLSCREEN extends the layout under
        // the bar, which the strip and padding steps later offset.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    public static int getActionBarHeight(Context context){
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize and converts it to pixels for this display; a theme
        // without it yields 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getStatusBarHeight(Activity act) {
        int statusHeight = 0;
        // getIdentifier returns 0 when the framework dimension is missing, leaving the height 0.
        int resourceId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = act.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("getStatusBarHeight", statusHeight + "");
        return statusHeight;
    }

    /**
     * 半透明状态栏与半透明导航栏拉伸窗口适配全面屏
     * @param activity 当前APP的Activity以判断在哪个Activity
     */
    public static void enableEdgeToEdge(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The navigation bar is made translucent and LAYOUT_HIDE_NAVIGATION extends the layout
        // under it, so views near the bottom need their own insets.
        lp.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setAttributes(lp);

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);


    }

    public static StatusBarHelper create(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public StatusBarHelper removeActionBarShadow() {
        // Requires an AppCompatActivity; any other Activity makes this cast throw
        // ClassCastException.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            // 取消ActionBar底部阴影线
            actionBar.setElevation(0f);
        }
        return this;
    }

    public StatusBarHelper setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public StatusBarHelper setBackgroundDrawable(Drawable drawable) {
        this.backgroundDrawable = drawable;
        return this;
    }

    public StatusBarHelper setDrawer(boolean hasDrawer, int viewId) {
        this.hasDrawer = hasDrawer;
        // viewId is read only in the drawer branches of the color and drawable steps and must name
        // the main content view inside the DrawerLayout.
        this.viewId = viewId;
        return this;
    }

    public StatusBarHelper setPaddingEnabled(boolean enable) {
        this.paddingEnabled = enable;
        return this;
    }

    public boolean isDrawerLayout() {
        return hasDrawer;
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void apply() {
        // 设置透明状态栏
        applyTransparentStatusBar(activity);
        // 设置状态栏颜色（如果设置了颜色）
        if (statusBarColor != -1) {
            // Color runs before drawable, so when both are set the drawable step's strip and
            // padding win.
            applyStatusBarColor(activity, statusBarColor);
        }
        // 设置状态栏背景图片（如果设置了图片）
        if (backgroundDrawable != null) {
            applyStatusBarDrawable(activity, backgroundDrawable);
        }
        // 处理下滑抽屉
        if (isDrawerLayout()) {
            applyFitsSystemWindows(activity);
        }
        // 处理页面填充
        if (isPaddingEnabled()) {
            ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Replaces any top padding from the color or drawable step; e.g. an 84 px status bar
            // and a 168 px action bar give 252 px.
            contentView.setPadding(0, getStatusBarHeight(activity) + getActionBarHeight(activity), 0, 0);
        }
    }
}
