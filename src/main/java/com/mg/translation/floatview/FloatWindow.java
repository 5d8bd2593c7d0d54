/*
 * Shows a draggable overlay button above other apps through WindowManager and turns raw touches
 * into click, double click, long press, drag and release events for a FloatListener.
 * FloatWindowBuilder gathers the settings. The constructor derives the screen metrics, the window
 * params and the FloatView, and show() attaches that view. TouchHandler classifies each gesture
 * and calls a TouchCallback, which moves the window, checks the bottom close zone, and then either
 * snaps the window to a side or saves its position in preferences. Two main-thread runnables share
 * the isIdle and isPaused state: fadeRunnable greys the icon after a delay and then queues
 * snapRunnable, which swaps in a side-facing icon; clicks, drags and state updates cancel or
 * requeue them.
 */
package com.mg.translation.floatview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.CircularMotionAnimation;
import com.mg.translation.utils.ScreenUtils;

public class FloatWindow {

    /**
     * Decides what a release does: true snaps the window to the nearest side, false saves where it
     * was dropped. It starts from the builder's checkNetwork value and is later reset from
     * AppUtils.isTiebianEnabled in updateEdgeState and on configuration changes.
     */
    public boolean isOnline;
    private FloatView floatView;
    /**
     * isShowing records whether show() last made the view visible; isAttached records whether the
     * view is currently added to the window manager. hide() clears only the first, so a hidden
     * window stays attached and a later show() only makes it visible again.
     */
    private boolean isShowing, isAttached;
    private WindowManager windowManager;
    /**
     * Built once in initLayoutParams. Its x and y are the live window position that drags, snaps
     * and the preference saves all read and write.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Rotation hint for the small auto icon. It is held here so FloatView can create it once,
     * reuse it, and drop it when auto or subtitle mode changes.
     */
    private Animation hintAnimation;
    //屏幕的宽高
    private int screenWidth, screenHeight;
    //关闭按钮的范围
    private int closeRight, closeTop, closeLeft;
    private FloatListener listener;
    private boolean isDragging;
    /**
     * Raw screen coordinates of the latest touch event. They are refreshed at the top of every
     * onTouch call and used by onRelease for the close zone test.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Delay before fadeRunnable greys the icon after show, a release, a resume, or a click on a
     * faded icon.
     */
    private final int hideDelayMillis = 3000;
    private final boolean isNotFocusable, isTouchEnabled;
    /**
     * True while the icon has its normal look. fadeRunnable and snapRunnable set it false; a
     * click, or turning off the edge or hide setting, sets it back to true. A click reaches
     * onFloatClick only while it is true.
     */
    private boolean isIdle = true;
    private final int initialX, initialY;
    private final float initialAlpha;
    /**
     * Base size as given to the builder, or WRAP_CONTENT. initLayoutParams scales it by the float
     * size setting and setScale by its own factor.
     */
    private final int baseHeight, baseWidth;
    /**
     * While true, the fade and snap runnables do nothing and a release does not queue a fade.
     */
    private boolean isPaused;
    /**
     * Main-thread handler for fadeRunnable, snapRunnable and the hint restarts, so removeCallbacks
     * here cancels exactly those queued tasks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    /**
     * Copies the builder settings, reads the window manager and screen metrics, builds the window
     * params, and creates the FloatView last. The view exists even when touch is disabled; only
     * the touch listener depends on touchEnabled.
     */
    private FloatWindow(FloatWindowBuilder builder) {
        this.context = builder.context;
        this.isOnline = builder.checkNetwork;
        this.isNotFocusable = builder.notFocusable;
        this.isTouchEnabled = builder.touchEnabled;
        this.initialX = builder.initialX;
        this.initialY = builder.initialY;
        this.initialAlpha = builder.alpha;
        this.baseHeight = builder.height;
        this.baseWidth = builder.width;
        initScreenMetrics();
        initLayoutParams();
        initTouchListener();
    }

    private void initLayoutParams() {

        layoutParams = new WindowManager.LayoutParams();
        // Starts as a non-focusable, non-modal overlay that may lay out over the whole screen and
        // is told about touches outside it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // When isNotFocusable is set, both NOT_TOUCH_MODAL and NOT_FOCUSABLE are cleared, so the
        // window can take focus and keeps touches outside it from passing through.
        if (isNotFocusable) {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // Fixed sizes are scaled by the float size setting in tenths. For example, a base height
        // of 120 with size 8 gives (int)(120 * 8 / 10f) = 96 pixels. WRAP_CONTENT is left
        // unchanged so the layout measures the view.
        int size = AppUtils.getFloatSize(context);
        if (baseHeight != WindowManager.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = (int) (baseHeight * size / 10f);
        }

        if (baseWidth != WindowManager.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = (int) (baseWidth * size / 10f);
        }
        // TOP|START makes x and y offsets from the top-left corner, which snapToEdge and
        // updatePosition rely on.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // 设置透明度为0，实现后台背景不变暗
        layoutParams.dimAmount = 0.0f;

        // The initial placement comes from the builder and defaults to position 0,0 with alpha 1.
        layoutParams.alpha = initialAlpha;
        layoutParams.x = initialX;
        layoutParams.y = initialY;
    }

    private void initScreenMetrics() {
        // Also called again on a configuration change, so the screen size and the close zone
        // follow rotation.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        int closeWidth = context.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_width);
        int closeHeight = context.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_height);

        // The close zone is a closeWidth-wide strip centred along the bottom edge. On a 1080 by
        // 2340 screen with a 200 by 150 target, closeTop is 2190, closeLeft is 440 and closeRight
        // is 640.
        closeTop = screenHeight - closeHeight;
        closeLeft = (screenWidth - closeWidth) / 2;
        closeRight = (screenWidth - closeWidth) / 2 + closeWidth;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        floatView = new FloatView(context);
        if (isTouchEnabled) {
            floatView.setOnTouchListener(new TouchHandler(new TouchCallback() {

                @Override
                public void onClick() {
                    Logger.log("onClick");
                    // Any tap restores the normal icon first, even when the click itself is then
                    // swallowed.
                    floatView.setCaptureIcon(R.mipmap.float_icon);
                    // 单击事件
                    handler.removeCallbacks(snapRunnable);
                    // Pending fade and snap tasks are dropped so a tap restarts the idle timer
                    // instead of stacking a second one.
                    handler.removeCallbacks(fadeRunnable);
                    // A tap on a greyed or edge icon only wakes it and requeues the fade; only a
                    // tap on the normal icon reaches onFloatClick.
                    if (isIdle) {
                        if (listener != null) {
                            listener.onFloatClick();
                        }
                    } else {
                        handler.postDelayed(fadeRunnable, hideDelayMillis);
                    }
                    isIdle = true;
                }

                @Override
                public void onDoubleClick() {
                    if (listener != null) {
                        listener.onFloatDoubleClick();
                    }
                }

                @Override
                public void onMove(MotionEvent rawEvent, float lastRawX, float lastRawY) {
                    Logger.log("OnMove :");
                    // The x and y received here are the window's new top-left corner: dispatchMove
                    // passes the raw touch point minus where the finger went down inside the view.
                    // getStatusBarHeight returns 0, so y is passed on unchanged.
                    float mStatusBarHeight = getStatusBarHeight();
                    float y = lastRawY - mStatusBarHeight;
                    //刷新前先停止运动
                    handler.removeCallbacks(snapRunnable);
                    // Queued fade and snap tasks are cancelled so the icon is not greyed or
                    // swapped in the middle of a drag.
                    handler.removeCallbacks(fadeRunnable);
                    if (listener != null) {
                        listener.onFloatMove((int) lastRawX, (int) y, true);
                    }
                    updatePosition(lastRawX, y);
                }

                @Override
                public void onLongPress() {
                    if (listener != null) {
                        listener.onFloatLongPress();
                    }
                }

                @Override
                public void onRelease(MotionEvent event) {
                    // onRelease runs after every ACTION_UP, taps included. A plain tap therefore
                    // also requeues the fade and runs the close test and the snap or save below.
                    isDragging = false;
                    //松开恢复view本身的样式
                    floatView.setCaptureIcon(R.mipmap.float_icon);
                    // 3秒后执行隐藏任务
                    if (!isPaused) {
                        handler.postDelayed(fadeRunnable, hideDelayMillis);
                    }

                    // Close test on the last raw touch point: Y must be at or below closeTop, and
                    // X must lie between closeLeft and closeRight minus 100. With closeLeft 440
                    // and closeRight 640, a release at x 500 closes and one at x 560 does not.
                    // Returning here skips the snap, the save and onFloatMoveEnd.
                    if ((lastRawY - getStatusBarHeight() >= closeTop) && (lastRawX >= closeLeft) && (lastRawX + 100 <= closeRight)) {
                        Logger.log("需要关闭的啦");
                        if (listener != null) {
                            listener.onClose();
                        }
                        return;
                    }

                    if (isOnline) {
                        // The side is chosen from the finger's raw X, not from the window's x.
                        snapToEdge((int) event.getRawX());
                    } else {
                        //记录悬浮窗位置
                        PreferenceHelper.getInstance(context).putInt(AppConstants.floatXPositionKey, layoutParams.x);
                        PreferenceHelper.getInstance(context).putInt(AppConstants.floatYPositionKey, layoutParams.y);
                    }

                    if (listener != null) {
                        listener.onFloatMoveEnd();
                    }
                }
            }));
        }
    }


    // 定义一个Runnable对象，用于将悬浮窗图标切换为变暗样式
    public Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            // Both settings must be on and the window not paused. Then the icon is greyed, the
            // window is marked not idle, and snapRunnable is queued 3000 ms later, so the edge
            // look appears about six seconds after the last interaction.
            if (!AppUtils.isTiebianEnabled(context)) return;
            if (!AppUtils.isFloatHidden(context)) return;
            // 执行隐藏操作
            if (floatView != null && !isPaused) {
                floatView.setCaptureIcon(R.mipmap.float_greay_icon);
                isIdle = false;
                handler.postDelayed(snapRunnable, 3000);
            }
        }
    };


    // 定义一个Runnable对象，用于将悬浮窗图标切换为贴边样式
    public Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AppUtils.isTiebianEnabled(context)) return;
            if (!AppUtils.isFloatHidden(context)) return;
            if (floatView != null && !isPaused) {
                // The side follows the window's x against half the screen width: on a 1080 screen,
                // x 539 shows the left icon and x 540 the right one. Only the icon changes here;
                // the window is not moved.
                if (layoutParams.x < screenWidth / 2) {
                    floatView.setEdgeIcon(R.mipmap.float_left_icon, true);
                } else {
                    floatView.setEdgeIcon(R.mipmap.float_right_icon, false);
                }
                isIdle = false;
            }
        }
    };


    /**
     * Always returns 0, so the status bar offsets subtracted in onMove and onRelease leave raw Y
     * unchanged.
     */
    public int getStatusBarHeight() {
        return 0;
    }

    /**
     * Sets layoutParams.x to 0 or screenWidth at once, then animates the window from its old x to
     * that end over 500 ms with a bounce. The side comes from the given x against half the screen
     * width: with width 1080, 540 goes left and 541 goes right. The edge icon is set only when the
     * window is neither idle nor paused, so an icon that was just active keeps its normal look.
     */
    public void snapToEdge(int lastRawX) {
        int moveX;

        float start = layoutParams.x;
        float end;
        if (lastRawX <= screenWidth / 2) {
            // moveX cancels out, so end is 0 here and screenWidth in the other branch.
            moveX = 0 - layoutParams.x;
            end = layoutParams.x + moveX;
            layoutParams.x = 0;
            if (floatView != null && !isPaused && !isIdle) {
                floatView.setEdgeIcon(R.mipmap.float_left_icon, true);
            }
        } else {
            moveX = screenWidth - layoutParams.x;
            end = layoutParams.x + moveX;
            layoutParams.x = screenWidth;
            if (floatView != null && !isPaused && !isIdle) {
                floatView.setEdgeIcon(R.mipmap.float_right_icon, false);
            }
        }

        // 执行移动动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                updatePosition(value, layoutParams.y);

                //记录悬浮窗位置
                PreferenceHelper.getInstance(context).putInt(AppConstants.floatXPositionKey, layoutParams.x);
                PreferenceHelper.getInstance(context).putInt(AppConstants.floatYPositionKey, layoutParams.y);

            }
        });
        valueAnimator.start();
    }


    /**
     * Only hides the view. It stays attached, queued fade tasks still run, and show() can make it
     * visible again without adding it a second time.
     */
    public void hide() {
        isShowing = false;
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public boolean isAttached() {
        return isAttached;
    }

    /**
     * Needs both the flag and real VISIBLE state, so a view made invisible any other way also
     * counts as not showing.
     */
    public boolean isShowing() {
        if (floatView == null) return false;
        if (floatView.getVisibility() != View.VISIBLE) return false;
        return isShowing;
    }

    /**
     * This removes the view whenever it is attached, including a window hidden with hide().
     */
    public void dismiss() {
        if (isAttached) {
            windowManager.removeView(floatView);
            isShowing = false;
            isAttached = false;
        }
    }

    /**
     * Forwards to FloatView.updateAutoIcon: isAutoMode shows the auto icon, and isAuto controls
     * whether the hint animation replays.
     */
    public void setAutoMode(boolean isAutoMode, boolean isAuto) {
        if (floatView != null) {
            floatView.updateAutoIcon(isAutoMode, isAuto);
        }
    }

    public void setFloatListener(FloatListener listener) {
        this.listener = listener;
    }

    public void setIcon(int res) {
        if (this.floatView != null) {
            floatView.setCaptureIcon(res);
        }
    }

    /**
     * Pausing shows the progress ring. Resuming hides it and, while the icon is idle, queues a
     * fade after hideDelayMillis; outside auto mode, pending fade and snap tasks are removed
     * before that.
     */
    public void setPaused(boolean paused) {
        this.isPaused = paused;
        if (floatView != null) {
            floatView.updateProgress(paused);
        }
        if (!paused) {
            if (!AppUtils.isAutoMode(context)) {
                handler.removeCallbacks(snapRunnable);
                handler.removeCallbacks(fadeRunnable);
            }
            if (isIdle) {
                handler.postDelayed(fadeRunnable, hideDelayMillis);
            }
        }
    }

    public void setSubtitleMode(boolean isSubtitle) {
        if (floatView != null) {
            floatView.updateSubtitleIcon(isSubtitle);
        }
    }

    /**
     * Adds the view only when it is not attached, which means the first call or a call after
     * dismiss(); after hide() it only sets the view visible. If addView throws, the exception is
     * printed and both flags stay false, so a later show() tries again.
     */
    @SuppressLint("NewApi")
    public void show() {
        try {
            if (!isShowing()) {
                floatView.setVisibility(View.VISIBLE);
                if (!isAttached) {
                    windowManager.addView(floatView, layoutParams);
                    isAttached = true;
                }
                isShowing = true;
                handler.postDelayed(fadeRunnable, hideDelayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the new alpha through updateViewLayout, which expects the view to be attached.
     */
    public void setAlpha(float alpha) {
        if (layoutParams == null) return;
        if (floatView != null) {
            layoutParams.alpha = alpha;
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    /**
     * Re-reads the edge setting into isOnline. When the setting is off, the normal idle icon is
     * restored and pending tasks are dropped; otherwise the hide setting is checked next.
     */
    public void updateEdgeState() {
        isOnline = AppUtils.isTiebianEnabled(context);
        if (!isOnline) {
            floatView.setCaptureIcon(R.mipmap.float_icon);
            handler.removeCallbacks(snapRunnable);
            handler.removeCallbacks(fadeRunnable);
            isIdle = true;
            return;
        }
        updateHideState();
    }

    /**
     * With hiding off, resets to the normal idle icon. With hiding on and the window not paused,
     * it restarts the fade timer from zero.
     */
    public void updateHideState() {
        if (!AppUtils.isFloatHidden(context)) {
            floatView.setCaptureIcon(R.mipmap.float_icon);
            handler.removeCallbacks(snapRunnable);
            handler.removeCallbacks(fadeRunnable);
            isIdle = true;
            return;
        }
        if (!isPaused) {
            handler.removeCallbacks(snapRunnable);
            handler.postDelayed(fadeRunnable, hideDelayMillis);
        }
    }


    /**
     * Truncates to int and stores the position before updating the layout. If updateViewLayout
     * fails, for example because the view is not attached, the error is printed and layoutParams
     * still hold the new values for a later addView.
     */
    public void updatePosition(float lastRawX, float lastRawY) {
        try {
            layoutParams.x = (int) lastRawX;
            layoutParams.y = (int) lastRawY;
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sizes come from the builder's base width and height times scale, without the float size
     * setting; for example, a base of 100 at scale 1.5 gives 150.
     */
    public void setScale(float scale) {
        if (layoutParams == null) return;
        if (floatView != null) {
            layoutParams.width = (int) (baseWidth * scale);
            layoutParams.height = (int) (baseHeight * scale);
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }


    /**
     * Inflated content of the overlay: the main capture icon, a small auto or subtitle icon whose
     * gravity follows the icon state, and a progress view animated while paused. As an inner class
     * it reads and writes the outer window's params, handler and hintAnimation.
     */
    class FloatView extends FrameLayout {
        //悬浮窗图标
        private ImageView captureIcon;
        //悬浮窗旁的旋转箭头
        private ImageView autoIcon;
        //开启的时候大范围旋转
        private ImageView progressBar;
        //开启动画
        private CircularMotionAnimation progressAnimation;
        /**
         * View-local coordinates of the last ACTION_DOWN seen by onInterceptTouchEvent.
         */
        int downX = 0, downY = 0;


        public FloatView(Context context) {
            super(context);
            View root = LayoutInflater.from(context).inflate(R.layout.float_capture, this);
            captureIcon = root.findViewById(R.id.iv_capture);
            progressBar = root.findViewById(R.id.prpgressbar);
            autoIcon = root.findViewById(R.id.iv_auto);

        }

        /**
         * autoMode shows or hides the small icon. The first call with autoMode on sets the image,
         * loads the rotation and plays it twice (repeat count 1), then, unless isAuto was true on
         * that call, replays it 10 s after each end. Later calls restart it only when isAuto is
         * true. Turning autoMode off clears and drops the animation, so the next call builds it
         * again.
         */
        public void updateAutoIcon(boolean autoMode, boolean isAuto) {
            if (autoIcon != null) {
                autoIcon.setVisibility(autoMode ? VISIBLE : GONE);
                if (autoMode) {
                    if (hintAnimation == null) {
                        autoIcon.setImageResource(R.drawable.baseline_auto_mode_24);
                        hintAnimation = AnimationUtils.loadAnimation(context, R.anim.ld_rotate_anim);
                        hintAnimation.setRepeatCount(1);
                        hintAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // isAuto is captured from the call that created the animation;
                                // later calls do not change this check.
                                if (isAuto) return;

                                if (progressBar == null) return;
                                if (progressBar.getContext() == null) return;

                                // Once auto or subtitle mode resets hintAnimation to null, no
                                // further restart is queued, and a restart that is already queued
                                // finds null and does nothing.
                                if (hintAnimation != null) {
                                     handler.postDelayed(()-> restartAnimation(), 10000);
                                }
                            }

                            private void restartAnimation() {
                                if (hintAnimation != null) {
                                    autoIcon.startAnimation(hintAnimation);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        autoIcon.startAnimation(hintAnimation);
                    } else {
                        if (isAuto) {
                            hintAnimation.setRepeatCount(1);
                            autoIcon.startAnimation(hintAnimation);
                        }
                    }
                } else {
                    autoIcon.clearAnimation();
                    if (hintAnimation != null) {
                        hintAnimation.cancel();
                        hintAnimation = null;
                    }
                }
            }
        }

        /**
         * Reuses the small icon slot for the subtitle image and stops the hint. Dropping
         * hintAnimation makes the next auto mode call reload the auto image.
         */
        public void updateSubtitleIcon(boolean isSubtitle) {
            if (autoIcon != null) {
                autoIcon.setVisibility(isSubtitle ? VISIBLE : GONE);
                autoIcon.setImageResource(R.drawable.float_subtitle_icon);
                //取消动画
                autoIcon.clearAnimation();
                if (hintAnimation != null) {
                    hintAnimation.cancel();
                    hintAnimation = null;
                }
            }
        }

        /**
         * Sets the main icon and, if the small icon is visible, re-centres it, undoing the side
         * gravity set by setEdgeIcon.
         */
        public void setCaptureIcon(int res) {
            if (captureIcon != null) {
                captureIcon.setImageResource(res);
                if (autoIcon.getVisibility() == VISIBLE) {
                    LayoutParams layoutParams = (LayoutParams) autoIcon.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    autoIcon.setLayoutParams(layoutParams);
                }

            }
        }

        /**
         * Shows a side icon and pins the small icon to the start or end, matching the side given
         * by isLeft.
         */
        public void setEdgeIcon(int res, boolean isLeft) {
            if (captureIcon == null) return;
            captureIcon.setImageResource(res);
            if (autoIcon.getVisibility() == GONE) return;
            if (isLeft) {
                LayoutParams layoutParams = (LayoutParams) autoIcon.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                autoIcon.setLayoutParams(layoutParams);
            } else {
                LayoutParams layoutParams = (LayoutParams) autoIcon.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                autoIcon.setLayoutParams(layoutParams);
            }
        }

        /**
         * When paused, shows the ring and loops a 1000 ms CircularMotionAnimation by restarting it
         * in onAnimationEnd. Otherwise it makes the ring INVISIBLE, so it keeps its layout space,
         * and stops the loop.
         */
        public void updateProgress(boolean paused) {

            progressBar.setVisibility(paused ? View.VISIBLE : View.INVISIBLE);

            //暂停时显示并播放动画
            if (paused) {
                // floatView is the outer field that points at this same view, so this resets the
                // main icon to its normal look.
                floatView.setCaptureIcon(R.mipmap.float_icon);
                progressAnimation = new CircularMotionAnimation(progressBar, 20);
                progressAnimation.setDuration(1000);
                progressBar.startAnimation(progressAnimation);
                progressAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (progressBar == null) return;
                        if (progressBar.getContext() == null) return;
                        if (progressAnimation != null) {
                            progressBar.startAnimation(progressAnimation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                progressBar.clearAnimation();
                // Nulling the field keeps the end listener from starting the loop again.
                if (progressAnimation != null) {
                    progressAnimation.cancel();
                    progressAnimation = null;
                }
            }
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            //方向改变之后更新范围
            if (layoutParams == null) {
                return;
            }

            initScreenMetrics();

            if (layoutParams.y >= closeTop && layoutParams.x >= closeLeft && (layoutParams.x + 100) <= closeRight) {

                Logger.log("===close ----");
                layoutParams.y = screenHeight / 2;
            }

            isOnline = AppUtils.isTiebianEnabled(context);
            if (isOnline) {
                // Passes the window's own x, so the side is chosen from its top-left corner rather
                // than a touch point.
                snapToEdge(layoutParams.x);
            } else {
                if (floatView != null && layoutParams != null && windowManager != null) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
            }
        }


        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            //这个方法的作用在于解决移动时，如果稍稍触动一下的话，就会出现点击事件的误触
            //直接判断手指的移动是否超过一定的距离，如果超过的话，就直接进行拖拽

            boolean flag = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getX() - downX) > MIN_DRAG_DISTANCE && Math.abs(event.getY() - downY) > MIN_DRAG_DISTANCE) {
                        flag = true;
                    }
                    isDragging = flag;
                    break;
            }
            return flag;
        }


    }


    /**
     * Classifies touches on the float view. A second down within 400 ms of the first is a double
     * click. A 400 ms hold inside the 10 px slop is a long press. A short tap becomes a click 220
     * ms after release unless another down cancels it, and a move past the slop is a drag. It
     * writes the outer lastRawX and lastRawY on every event and consumes every event.
     */
    class TouchHandler implements View.OnTouchListener {
        private static final int CLICK_DELAY = 220;
        private static final int TOUCH_SLOP = 10;
        private static final int DOUBLE_TAP_INTERVAL = 400;
        private final TouchCallback callback;
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Downs since the last reset; reaching 2 within the interval triggers the double click.
         */
        private int tapCount;
        /**
         * Set by handleDoubleTap to keep the following release from posting a click; cleared at
         * the end of each ACTION_UP.
         */
        private boolean isLongPressed = false;
        private int downX, downY;
        private long downTime, firstTapTime, secondTapTime;

        public TouchHandler(TouchCallback callback) {
            this.callback = callback;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downTime = System.currentTimeMillis();
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    // Example: a down at 0 ms and an up at 100 ms post a click for 320 ms. A
                    // second down at 300 ms removes that click, raises the count to 2, and since
                    // 300 is at most 400, calls handleDoubleTap.
                    tapCount++;
                    handler.removeCallbacks(clickRunnable);
                    if (!isLongPressed) {
                        // The long press is queued on every down, including the second tap of a
                        // double click, where handleDoubleTap removes it again right away.
                        handler.postDelayed(longPressRunnable, DOUBLE_TAP_INTERVAL);
                    }

                    if (1 == tapCount) {
                        firstTapTime = System.currentTimeMillis();
                    } else if (tapCount == 2) {
                        secondTapTime = System.currentTimeMillis();
                        long duration = secondTapTime - firstTapTime;
                        if (duration <= DOUBLE_TAP_INTERVAL) {
                            handleDoubleTap();
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    //触发移动后，就不再触发双击事件
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();
                    int distanceX = Math.abs(moveX - downX);
                    int distanceY = Math.abs(moveY - downY);
                    // Moves within 10 px on both axes count as a still finger. Beyond that, the
                    // pending long press and click are dropped and tap counting restarts, so a
                    // drag never ends as a click or double click.
                    if (distanceX > TOUCH_SLOP || distanceY > TOUCH_SLOP) {
                        handler.removeCallbacks(longPressRunnable);
                        handler.removeCallbacks(clickRunnable);
                        //重置双击参数
                        isLongPressed = false;
                        tapCount = 0;
                        //滑动时返回
                        dispatchMove(event, lastRawX - downX, lastRawY - downY);
                        return true;
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    //计算触发长按的时间阈值
                    long duration = System.currentTimeMillis() - downTime;
                    int upX = (int) event.getX();
                    int upY = (int) event.getY();
                    int diffX = Math.abs(upX - downX);
                    int diffY = Math.abs(upY - downY);
                    // Three cases. Moving beyond the slop resets the count. A hold of at most 400
                    // ms cancels the long press and queues a click unless a double tap just fired.
                    // A longer hold, after the long press has already run, resets the count.
                    if (diffX > TOUCH_SLOP || diffY > TOUCH_SLOP) {
                        tapCount = 0;
                    } else if (duration <= DOUBLE_TAP_INTERVAL) {
                        handler.removeCallbacks(longPressRunnable);
                        //双击未触发
                        if (!isLongPressed) {
                            //延迟触发单击事件
                            handler.postDelayed(clickRunnable, CLICK_DELAY);
                        }
                    } else {
                        tapCount = 0;
                    }
                    if (isLongPressed) {
                        isLongPressed = false;
                    }
                    // The release is dispatched for every ACTION_UP, whichever case applied.
                    dispatchRelease(event);
                    return true;
                }
            }
            return true;
        }

        /**
         * Fires 400 ms after a down that was not released, moved past the slop, or followed by a
         * second tap in that time.
         */
        private final Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                tapCount = 0;
                callback.onLongPress();
            }
        };

        private final Runnable clickRunnable = new Runnable() {
            @Override
            public void run() {
                tapCount = 0;
                callback.onClick();
            }
        };

        /**
         * Resets the tap state and cancels both pending runnables before notifying, so neither a
         * click nor a long press follows the double click.
         */
        private void handleDoubleTap() {
            isLongPressed = true;
            tapCount = 0;
            firstTapTime = 0;
            secondTapTime = 0;
            handler.removeCallbacks(clickRunnable);
            handler.removeCallbacks(longPressRunnable);
            callback.onDoubleClick();
        }

        private void dispatchMove(MotionEvent event, float x, float y) {
            callback.onMove(event, x, y);
        }

        private void dispatchRelease(MotionEvent event) {
            callback.onRelease(event);
        }

    }

    /**
     * Distance in pixels that FloatView must see on each of the two axes before it intercepts a
     * gesture.
     */
    private static final int MIN_DRAG_DISTANCE = 5;

    /**
     * Collects window settings. Anything not set keeps the defaults below: WRAP_CONTENT size,
     * alpha 1, position 0,0 and false flags. Each build() call creates a separate FloatWindow with
     * its own view and params.
     */
    public static class FloatWindowBuilder {

        private final Context context;
        private float alpha = 1.0f;
        private boolean checkNetwork, keepVisible;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;

        private boolean notFocusable, touchEnabled;
        private int initialX, initialY;

        public FloatWindowBuilder(Context context) {
            this.context = context;
        }

        public FloatWindowBuilder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * Becomes the window's first isOnline value, which chooses snapping or saving on release.
         */
        public FloatWindowBuilder setCheckNetwork(boolean checkNetwork) {
            this.checkNetwork = checkNetwork;
            return this;
        }

        public FloatWindowBuilder setKeepVisible(boolean visible) {
            this.keepVisible = visible;
            return this;
        }

        /**
         * A fixed height is later scaled by the float size setting; WRAP_CONTENT keeps the view's
         * measured height.
         */
        public FloatWindowBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * True clears NOT_FOCUSABLE and NOT_TOUCH_MODAL from the window flags.
         */
        public FloatWindowBuilder setNotFocusable(boolean notFocusable) {
            this.notFocusable = notFocusable;
            return this;
        }

        /**
         * When false, no touch listener is attached and the window ignores gestures.
         */
        public FloatWindowBuilder setTouchEnabled(boolean touchEnabled) {
            this.touchEnabled = touchEnabled;
            return this;
        }

        public FloatWindowBuilder setInitialPosition(int x, int y) {
            this.initialX = x;
            this.initialY = y;
            return this;
        }

        public FloatWindowBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public FloatWindow build() {
            return new FloatWindow(this);
        }
    }

    /**
     * Events the window reports to its owner. They arrive on the main thread because they come
     * from touch events and main-looper runnables.
     */
    public interface FloatListener {
        void onFloatClick();

        void onFloatDoubleClick();

        void onFloatMoveEnd();

        /**
         * Called on each drag step with the window's new top-left; this class always passes hide
         * as true.
         */
        void onFloatMove(int x, int y, boolean hide);

        void onFloatLongPress();

        /**
         * Called in place of the snap, save and onFloatMoveEnd when a release lands in the close
         * zone.
         */
        void onClose();
    }

    /**
     * Gesture events from TouchHandler, implemented inside initTouchListener.
     */
    public interface TouchCallback {
        void onClick();

        void onDoubleClick();

        /**
         * The two floats carry the window's target top-left, that is the raw point minus the down
         * offset, not the raw touch point.
         */
        void onMove(MotionEvent rawEvent, float lastRawX, float lastRawY);

        void onLongPress();

        void onRelease(MotionEvent event);
    }
}
