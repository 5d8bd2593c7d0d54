/*
 * Base dialog offering three window presets: a centered card, a bottom sheet sized by width, and a
 * bottom sheet with a fixed share of screen height. Subclasses call a preset after setContentView
 * in onCreate, once the window is attached. Sizes come from the current orientation and
 * ScreenUtil's screen size times TranslateSettings factors. Each preset makes the dialog
 * cancelable by back press and outside touch, dims behind at 0.3, uses default_dialog_animation
 * and sets a transparent window background.
 */
package com.mg.yurao.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.mg.base.ScreenUtil;
import com.mg.translation.utils.TranslateSettings;
import com.mg.yurao.R;

public class ResponsiveDialog extends AppCompatDialog {

    /**
     * Kept to read orientation and screen size whenever a preset runs.
     */
    private Context context;

    protected ResponsiveDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ResponsiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ResponsiveDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void applyCenteredLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // Portrait uses PRIMARY_THRESHOLD of the screen width and landscape uses
        // SECONDARY_THRESHOLD. For example, a 1080 px width with a factor of 0.8 gives 864. The
        // cast truncates fractions.
        int width = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (ScreenUtil.getScreenWidth(context) * TranslateSettings.PRIMARY_THRESHOLD) : (int) (ScreenUtil.getScreenWidth(context) * TranslateSettings.SECONDARY_THRESHOLD);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int maxWidth = width;
        // Only the width is changed; the height keeps the window's current setting.
        lp.width = maxWidth;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);

        getWindow().setWindowAnimations(R.style.default_dialog_animation);
        setCanceledOnTouchOutside(true);
        getWindow().setDimAmount(0.3f);
        setCancelable(true);
        // The transparent window background means only the content view's own background is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void applyBottomWidthLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // In portrait the sheet spans the full screen width, and in landscape it is narrowed by
        // SECONDARY_THRESHOLD.
        int maxWidth = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ScreenUtil.getScreenWidth(context) : (int) (ScreenUtil.getScreenWidth(context) * TranslateSettings.SECONDARY_THRESHOLD);
        lp.width = maxWidth;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setDimAmount(0.3f);
        getWindow().setWindowAnimations(R.style.default_dialog_animation);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void applyBottomFullLayout() {
        // Unlike the other presets, this one does not check the window for null, so it must run
        // only once the window exists.
        WindowManager.LayoutParams params = getWindow().getAttributes();

        int width = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (ScreenUtil.getScreenWidth(context)) : (int) (ScreenUtil.getScreenWidth(context) * TranslateSettings.SECONDARY_THRESHOLD);
        // The height is 60% of the screen in portrait and 70% in landscape. For example, a 2000 px
        // height gives 1200 in portrait and 1400 in landscape.
        int height = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? (int) (ScreenUtil.getScreenHeight(context) * 0.6) : (int) (ScreenUtil.getScreenHeight(context) * 0.7);

        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone, and
        // setDimAmount below sets how strong that dim is.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setDimAmount(0.3f);
        getWindow().setWindowAnimations(R.style.default_dialog_animation);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
