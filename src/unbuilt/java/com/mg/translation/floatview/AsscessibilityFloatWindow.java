/*
 * Shows a draggable icon in a system overlay window and turns raw touches on it into click,
 * double-click, long-press, move and release events for a listener. A caller builds the window
 * through the With builder, which fixes size, alpha, start point and flags; the constructor then
 * reads screen metrics, prepares layout params and inflates the icon view. show() adds the view to
 * the WindowManager once, later calls only toggle visibility, and remove() detaches it. Touches
 * pass through OnCombineEventListener, which classifies them by time and distance and calls
 * OnCombineEventCallback; that callback moves the window, snaps it to a screen edge, checks a
 * close zone at the bottom centre and forwards results to FloatPositionListen. Layout params,
 * screen size and the close-zone bounds are shared state and are recomputed when the configuration
 * changes.
 */
package com.mg.translation.floatview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.translation.R;
import com.mg.translation.utils.MyAnimation;
import com.mg.translation.utils.ScreenUtil;

/**
 * Instances come only from With.create(), since the constructor is private.
 */
public class AsscessibilityFloatWindow {
    private final Context mContext;
    /**
     * When false, initFloatView attaches no touch listener, so the icon neither moves nor reports
     * clicks.
     */
    private final boolean moveAble;
    private final int startX;
    private final int startY;
    /**
     * Public, and overwritten from AppUtils on configuration change and in updateAutoAlign, so the
     * builder value holds only until the first of those.
     */
    public boolean autoAlign;
    private final float alpha;
    /**
     * Base size in pixels or WRAP_CONTENT; scaled by the float size setting in initLayoutParams
     * and by progressScale in updateSize.
     */
    private final int height;
    private final int width;
    /**
     * When true, the window drops FLAG_NOT_TOUCH_MODAL and FLAG_NOT_FOCUSABLE, so it can take key
     * focus and also receives touches outside its bounds.
     */
    private final boolean modality;
    private final boolean isDesktopWindow;
    /**
     * Close-zone bounds in screen pixels, set by initWindowManager; a point counts as inside when
     * y >= mCloseY, x >= mCloseX1 and x + 100 <= mCloseX2.
     */
    private int mCloseY;
    private int mCloseX1;
    private int mCloseX2;
    /**
     * True from a successful addView in show() until remove(); hidden() leaves it set, so show()
     * does not add the view a second time.
     */
    private boolean isAddView;
    /**
     * Delay in milliseconds before mGreyImageRunnable runs after a release, after show(), after
     * loading ends or when auto hide is turned on.
     */
    private int FLAG_TIME = 3000;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private int mScreenWidth;
    private int mScreenHeight;
    private FloatView mFloatView;
    private boolean isShowing;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the window, so that
     * thread must have one, normally the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Scheduled FLAG_TIME after idle points and removed again on drag, on click, and when snapping
     * or auto hide is switched off.
     */
    public Runnable mGreyImageRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    public Runnable mSetHideImageRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * Pixel threshold for FloatView's interception; both axes must exceed it.
     */
    private static final int MINIMUM_OFFSET = 5;
    /**
     * Raw screen coordinates of the latest touch event, written by OnCombineEventListener.onTouch
     * and read in onActionUp for the close-zone test.
     */
    private int mRowX;
    private int mRowY;
    /**
     * Set from each MOVE checked by onInterceptTouchEvent and cleared on release.
     */
    private boolean isMove;
    /**
     * Mirrors setProgressShowState; while true, releasing the icon and enabling auto hide do not
     * schedule mGreyImageRunnable.
     */
    private boolean mIsLoading;
    private FloatPositionListen mFloatPositionListen;

    /**
     * Icon view inflated from float_capture, holding the icon and a progress image; it reads and
     * writes the outer window's layout params and screen metrics.
     */
    class FloatView extends FrameLayout {
        private ImageView mImageView;
        int interceptX = 0;
        int interceptY = 0;

        public FloatView(Context context) {
            super(context);
            // Inflating with this as root attaches the layout's children directly to the
            // FrameLayout.
            View v = LayoutInflater.from(context).inflate(R.layout.float_capture, this);
            mImageView = (ImageView) v.findViewById(R.id.iv_capture);
            mProgressBar = (ImageView) v.findViewById(R.id.prpgressbar);
        }

        @Override
        protected void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            Log.e("11", "方向放生了改变" + newConfig.orientation + "\twidth:" + ScreenUtil.getScreenRealWidth(mContext)
                    + "\theight:" + ScreenUtil.getScreenRealHeight(mContext));
            if (mLayoutParams == null) {
                return;
            }
            // Recomputes screen width, height and close-zone bounds for the new orientation; the
            // check below and autoAlign depend on them.
            initWindowManager();
            // If the window now sits in the close zone, it is moved to half the screen height so
            // it does not rest on the close target; a 2340 px tall screen gives y = 1170.
            if (mLayoutParams.y >= mCloseY) {
                if (mLayoutParams.x >= mCloseX1 && mLayoutParams.x + 100 <= mCloseX2) {
                    LogManager.e("===close ----");
                    mLayoutParams.y = mScreenHeight / 2;
                }
            }
            // Rereads the snapping setting on every configuration change; with it on the window
            // animates to the edge matching its current x, otherwise the params are reapplied
            // unchanged.
            autoAlign = AppUtils.isTiebianEnabled(mContext);
            if(autoAlign){
                autoAlign(mLayoutParams.x);
            }else{
                if(mFloatView!=null&&mLayoutParams!=null&&mWindowManager!=null){
                    mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
                }
            }

        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // DOWN is never intercepted, so children see the start of every gesture; a MOVE is
            // taken over only when it has gone more than MINIMUM_OFFSET on both axes, e.g. 10 px
            // across and 3 px down stays with the child.
            boolean mIntercepted = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    interceptX = (int) ev.getX();
                    interceptY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = ev.getX() - interceptX;
                    float deltaY = ev.getY() - interceptY;
                    if (Math.abs(deltaX) > MINIMUM_OFFSET && Math.abs(deltaY) > MINIMUM_OFFSET) {
                        mIntercepted = true;
                    } else {
                        mIntercepted = false;
                    }
                    isMove = mIntercepted;
                    break;
            }

            return mIntercepted;
        }

        private ImageView mProgressBar;
        private MyAnimation mAnimation;

        /**
         * Sets the icon and centres it; the cast requires iv_capture's layout params to be
         * RelativeLayout params, otherwise it throws.
         */
        public void setImageView(int resIcon) {
            if (mImageView != null) {
                mImageView.setImageResource(resIcon);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        mImageView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        /**
         * When shown, the normal icon is restored and a 1000 ms MyAnimation starts whose end
         * listener restarts it, so the spinner loops until this is called with false.
         */
        public void showProgressState(boolean show) {
            mProgressBar.setVisibility(show ? VISIBLE : INVISIBLE);
            if (show) {
                mFloatView.setImageView(R.mipmap.float_icon);
                mAnimation = new MyAnimation(mProgressBar, 20);
                mAnimation.setDuration(1000);
                mProgressBar.startAnimation(mAnimation);
                mAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // These checks, with the mAnimation null check, end the loop once the hide
                        // branch has cleared mAnimation.
                        if (mProgressBar == null) {
                            return;
                        }
                        if (mProgressBar.getContext() == null) {
                            return;
                        }
                        if (mAnimation != null) {
                            mProgressBar.startAnimation(mAnimation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                // Clearing and nulling the animation is what stops onAnimationEnd from starting it
                // again.
                mProgressBar.clearAnimation();
                if (mAnimation != null) {
                    mAnimation.cancel();
                    mAnimation = null;
                }
            }
        }

        /**
         * Pins the icon to the left edge when alignHidden is true and to the right edge otherwise,
         * with a matching scale type so the image is drawn against that side.
         */
        public void setImageView(int resIcon, boolean alignHidden) {
            if (mImageView != null) {
                mImageView.setImageResource(resIcon);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        mImageView.getLayoutParams();
                if (alignHidden) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mImageView.setScaleType(ImageView.ScaleType.FIT_START);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mImageView.setScaleType(ImageView.ScaleType.FIT_END);
                }
            }
        }
    }

    /**
     * Copies the builder values, then gets the WindowManager and screen metrics, builds the layout
     * params and creates the view; nothing is shown until show().
     */
    private AsscessibilityFloatWindow(With builder) {
        mContext = builder.context;
        autoAlign = builder.autoAlign;
        modality = builder.modality;
        moveAble = builder.moveAble;
        startX = builder.startX;
        startY = builder.startY;
        alpha = builder.alpha;
        height = builder.height;
        width = builder.width;
        isDesktopWindow = builder.isDesktopWindow;
        initWindowManager();
        initLayoutParams();
        initFloatView();
    }

    /**
     * The listener is attached only when moveAble; the callback below turns its events into window
     * moves and FloatPositionListen calls.
     */
    private void initFloatView() {
        //悬浮图标
        mFloatView = new FloatView(mContext);
        if (moveAble) {
            mFloatView.setOnTouchListener(new OnCombineEventListener(new OnCombineEventCallback() {
                @Override
                public void OnLongPress() {
                    LogManager.e("OnLongPress");
                    if (mFloatPositionListen != null) {
                        mFloatPositionListen.onLongClick();
                    }
                }

                // rowX and rowY are the raw touch point minus the touch offset inside the view,
                // i.e. the new window top-left: touching at (30, 40) inside the icon with raw
                // point (500, 900) puts the window at (470, 860). Pending hide timers are
                // cancelled while dragging.
                @Override
                public void OnMove(MotionEvent event, float rowX, float rowY) {
                    LogManager.e("OnMove :");
                    rowY = rowY - getStatusBarHeight();
                    mHandler.removeCallbacks(mSetHideImageRunnable);
                    mHandler.removeCallbacks(mGreyImageRunnable);
                    if (mFloatPositionListen != null) {
                        mFloatPositionListen.onPosition((int) rowX, (int) rowY, true);
                    }
                    updateLocation(rowX, rowY);
                }
                // On release the normal icon returns and a grey timer is queued unless loading;
                // with snapping on, the window animates to the nearer edge. If the last raw point
                // is in the close zone only onClose is reported, otherwise onActionUp.
                @Override
                public void onActionUp(MotionEvent event) {
                    isMove = false;
                    mFloatView.setImageView(R.mipmap.float_icon);
                    LogManager.e("=========onActionUp======:"+mIsLoading);
                    if(!mIsLoading){
                        mHandler.postDelayed(mGreyImageRunnable,FLAG_TIME);
                    }
                    if (autoAlign) {
                        autoAlign((int) event.getRawX());
                    }
                    if (mRowY -  getStatusBarHeight()  >= mCloseY) {
                        if (mRowX >= mCloseX1 && mRowX + 100 <= mCloseX2) {
                            LogManager.e("需要关闭的啦");
                            if (mFloatPositionListen != null) mFloatPositionListen.onClose();
                            return;
                        }
                    }
                    if (mFloatPositionListen != null) mFloatPositionListen.onActionUp();

                }
                // The normal icon is restored and timers cancelled before the click is forwarded,
                // so the icon stays in its normal state.
                @Override
                public void onClick() {
                    LogManager.e("onClick");
                    mFloatView.setImageView(R.mipmap.float_icon);
                    mHandler.removeCallbacks(mSetHideImageRunnable);
                    mHandler.removeCallbacks(mGreyImageRunnable);
                    if (mFloatPositionListen != null) mFloatPositionListen.onClick();
                }
                @Override
                public void onDoubleClick() {
                    LogManager.e("onDoubleClick");
                    if (mFloatPositionListen != null) mFloatPositionListen.onDoubleClick();
                }
            }));
        }
    }

    //初始化view：layout的flag
    private void initLayoutParams() {
        mLayoutParams = new WindowManager.LayoutParams();
        // By default the window never takes focus and lets touches outside its bounds go to the
        // windows behind it; FLAG_WATCH_OUTSIDE_TOUCH asks for an ACTION_OUTSIDE event for such
        // touches.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL           // 全屏以外区域接受事件交其他window
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (modality) {
            mLayoutParams.flags&= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mLayoutParams.flags&= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // floatSize counts in tenths: a height of 150 with floatSize 8 gives 150 * 8 / 10 = 120
        // px. WRAP_CONTENT dimensions are left unscaled.
        int floatSize = AppUtils.getFloatSize(mContext);
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            mLayoutParams.height = (int) (height * floatSize / 10f);
        }
        if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            mLayoutParams.width = (int) (width * floatSize / 10f);
        }
        // With START|TOP gravity, x and y are the window's top-left offset from the screen's
        // top-left, which is what updateLocation and autoAlign write.
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mLayoutParams.dimAmount = 0;
        mLayoutParams.alpha = alpha;
        mLayoutParams.x = startX;
        mLayoutParams.y = startY;
    }
    /**
     * The close zone is a rectangle of the close background's size centred at the bottom edge. On
     * a 1080 x 2340 screen with a 200 x 300 background, mCloseY = 2040, mCloseX1 = 440 and
     * mCloseX2 = 640, so x must lie between 440 and 540.
     */
    private void initWindowManager() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = ScreenUtil.getScreenRealWidth(mContext);
        mScreenHeight = ScreenUtil.getScreenRealHeight(mContext);
        int closeWidth = mContext.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_width);
        int closeHeight = mContext.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_height);
        mCloseY = mScreenHeight - closeHeight;
        mCloseX1 = (mScreenWidth - closeWidth) / 2;
        mCloseX2 = ((mScreenWidth - closeWidth) / 2 + closeWidth);
    }
    /**
     * The view stays attached to the WindowManager, so a later show() only makes it visible again.
     */
    public void hidden() {
        isShowing = false;
        if (mFloatView != null) mFloatView.setVisibility(View.GONE);
    }
    public boolean isAddView() {
        return isAddView;
    }
    /**
     * True only when the view exists, is VISIBLE and show() has run since the last hidden() or
     * remove().
     */
    public boolean isShowing() {
        return mFloatView != null && mFloatView.getVisibility() == View.VISIBLE && isShowing;
    }
    public void remove() {
        // The view is removed whenever it was added, including after hidden().
        if (isAddView) {
            mWindowManager.removeView(mFloatView);
            isShowing = false;
            isAddView = false;
        }
    }
    public void setFloatPositionListen(FloatPositionListen floatPositionListen) {
        mFloatPositionListen = floatPositionListen;
    }
    public void setImageRes(int res) {
        if (mFloatView != null) mFloatView.setImageView(res);
    }
    /**
     * When loading ends, pending timers are removed before one grey timer is posted, so only one
     * is queued.
     */
    public void setProgressShowState(boolean showProgress) {
        mIsLoading = showProgress;
        if (mFloatView != null) mFloatView.showProgressState(showProgress);
        if(!showProgress){
            mHandler.removeCallbacks(mSetHideImageRunnable);
            mHandler.removeCallbacks(mGreyImageRunnable);
            mHandler.postDelayed(mGreyImageRunnable,FLAG_TIME);
        }
    }

    /**
     * Returns 0, so the subtractions in OnMove and onActionUp leave coordinates unchanged.
     */
    public int getStatusBarHeight() {
        return 0;
    }

    /**
     * Does nothing while already showing. isAddView is set only after addView returns, so a failed
     * add is retried on the next call; exceptions are printed rather than thrown.
     */
    public void show() {
        try {
            if (!isShowing()) {
                mFloatView.setVisibility(View.VISIBLE);
                if (!isAddView) {
                    mWindowManager.addView(mFloatView, mLayoutParams);
                    isAddView = true;
                }
                isShowing = true;
                mHandler.postDelayed(mGreyImageRunnable,FLAG_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Changes the alpha of the whole window, a value from 0 to 1, and applies it at once.
     */
    public void updateAlpha(float alpha) {
        if (mLayoutParams != null && mFloatView != null) {
            mLayoutParams.alpha = alpha;
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }

    /**
     * Rereads the snapping setting; when it is off the normal icon returns and timers are
     * cancelled, when on the auto-hide setting decides.
     */
    public void updateAutoAlign() {
        autoAlign=    AppUtils.isTiebianEnabled(mContext);
        if(!autoAlign){
            mFloatView.setImageView(R.mipmap.float_icon);
            mHandler.removeCallbacks(mSetHideImageRunnable);
            mHandler.removeCallbacks(mGreyImageRunnable);
        }else{
            updateAutoHiddle();
        }
    }
    /**
     * With auto hide on and nothing loading, the grey timer is queued FLAG_TIME later; while
     * loading, setProgressShowState queues it when loading ends.
     */
    public void updateAutoHiddle() {
        if(!AppUtils.isFloatHidden(mContext)){
            mFloatView.setImageView(R.mipmap.float_icon);
            mHandler.removeCallbacks(mSetHideImageRunnable);
            mHandler.removeCallbacks(mGreyImageRunnable);
        }else {
            LogManager.e("设置悬浮球隐藏："+mIsLoading);
            if(!mIsLoading){
                mHandler.removeCallbacks(mSetHideImageRunnable);
                mHandler.postDelayed(mGreyImageRunnable,FLAG_TIME);
            }
        }
    }
    /**
     * Coordinates are truncated to int. Runs for each drag step and each autoAlign frame;
     * exceptions, for example when the view is not attached, are printed.
     */
    public void updateLocation(float rowX, float rowY) {
        try {
            mLayoutParams.x = (int) rowX;
            mLayoutParams.y = (int) rowY;
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * @noinspection SuspiciousNameCombination
     */
    public void autoAlign(int x) {
        // The edge is chosen from the given x, not the window's: on a 1080 px screen x = 540 goes
        // to 0 and x = 541 to 1080. The window then slides from its old x over 500 ms with a
        // bounce, each frame written back through updateLocation with y fixed.
        float start = mLayoutParams.x;
        if (x <= mScreenWidth / 2) {
            mLayoutParams.x = 0;
        } else {
            mLayoutParams.x = mScreenWidth;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, mLayoutParams.x);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                updateLocation(x, mLayoutParams.y);
            }
        });
        valueAnimator.start();
    }
    /**
     * Scales the builder width and height by progressScale, e.g. width 100 with 1.5 gives 150 px;
     * the float size setting from initLayoutParams is not applied here.
     */
    public void updateSize(float progressScale) {
        if (mLayoutParams != null && mFloatView != null) {
            mLayoutParams.width = (int) (width * progressScale);
            mLayoutParams.height = (int) (height * progressScale);
            LogManager.e("更新悬浮球大小:" + progressScale + "\t" + mLayoutParams.width);
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }
    /**
     * Builder with defaults of alpha 1, WRAP_CONTENT size, start point (0, 0) and all flags false;
     * each create() builds a new window.
     */
    public static class With {
        private final Context context;
        private float alpha = 1;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean moveAble;
        private boolean modality;
        private int startX;
        private int startY;
        private boolean autoAlign;
        private boolean isDesktopWindow;

        public With(Context context) {
            this.context = context;
        }

        public AsscessibilityFloatWindow create() {
            return new AsscessibilityFloatWindow(this);
        }

        public With setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public With setAutoAlign(boolean autoAlign) {
            this.autoAlign = autoAlign;
            return this;
        }

        public With setDeskTopWindow(boolean deskTopWindow) {
            isDesktopWindow = deskTopWindow;
            return this;
        }

        public With setHeight(int height) {
            this.height = height;
            return this;
        }

        public With setModality(boolean modality) {
            this.modality = modality;
            return this;
        }

        public With setMoveAble(boolean moveAble) {
            this.moveAble = moveAble;
            return this;
        }

        public With setStartLocation(int startX, int startY) {
            this.startX = startX;
            this.startY = startY;
            return this;
        }

        public With setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * Classifies a touch sequence by time and distance: DOWN starts timers, MOVE beyond
     * MIN_DISTANCE turns it into a drag, and UP decides between single click, long press or
     * nothing, while a second quick DOWN yields a double click.
     */
    class OnCombineEventListener implements View.OnTouchListener {
        private OnCombineEventCallback mCallback;
        /**
         * 单击所需最长时间
         */
        private static final int MAX_SINGLE_CLICK_TIME = 220;

        /**
         * 长按所需最短时间
         */

        private static final int MAX_LONG_PRESS_TIME = 400;

        /**
         * 最小移动距离
         */
        private static final int MIN_DISTANCE = 10;


        /**
         * 第一次点击时间
         */
        private long mFirstClick;

        /**
         * 第二次点击时间
         */
        private long mSecondClick;

        /**
         * 按下落点
         */
        private int mDownX;
        private int mDownY;
        /**
         * Time of the latest DOWN; UP compares against it to tell a tap from a long press.
         */
        private long mLastDownTime;
        /**
         * 点击次数
         */
        private int mClickCount;
        /**
         * True from a recognised double click until the next UP; while set, DOWN posts no long
         * press and UP posts no single click.
         */
        private boolean isDoubleClick = false;
        private final Handler mBaseHandler = new Handler();
        /**
         * 单击事件
         */
        private final Runnable mSingleClickTask = new Runnable() {
            @Override
            public void run() {
                // Resetting the count means the next DOWN starts a new sequence instead of pairing
                // into a double click.
                mClickCount = 0;
                mCallback.onClick();
            }
        };
        /**
         * 长按事件
         */
        private final Runnable mLongPressTask = new Runnable() {
            @Override
            public void run() {
                mClickCount = 0;
                mCallback.OnLongPress();
            }
        };


        public OnCombineEventListener(OnCombineEventCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Raw screen coordinates of every event are kept in the outer window for the
            // close-zone test in onActionUp.
            mRowX = (int) event.getRawX();
            mRowY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    //多次点击判断
                    mLastDownTime = System.currentTimeMillis();
                    // Local coordinates act as the baseline for the movement threshold and as the
                    // drag offset subtracted from raw coordinates.
                    mDownX = (int) event.getX();
                    mDownY = (int) event.getY();
                    mClickCount++;
                    if (mSingleClickTask != null) {
                        mBaseHandler.removeCallbacks(mSingleClickTask);
                    }
                    if (!isDoubleClick) {
                        // The long press fires 400 ms after DOWN unless a drag, a quick UP or a
                        // double click cancels it first.
                        mBaseHandler.postDelayed(mLongPressTask, MAX_LONG_PRESS_TIME);
                    }
                    //判断多次点击
                    switch (mClickCount){
                        case 1:{
                            mFirstClick = System.currentTimeMillis();
                            break;
                        }
                        // A second DOWN pairs only if the single-click task has not yet run, since
                        // it resets the count. Down at 0 ms and up at 100 ms post the click for
                        // 320 ms; a down at 250 ms cancels it, and 250 - 0 <= 400 fires the double
                        // click.
                        case 2:{
                            mSecondClick = System.currentTimeMillis();
                            // 根据两次点击的时间间隔判断是否为双击
                            if (mSecondClick - mFirstClick <= MAX_LONG_PRESS_TIME) {
                                mDoubleClickTask();
                            }
                        }
                        default:break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentX = (int) event.getX();
                    int currentY = (int) event.getY();
                    int offsetX = Math.abs(currentX - mDownX);
                    int offsetY = Math.abs(currentY - mDownY);
                    // Movement beyond MIN_DISTANCE on either axis turns the gesture into a drag:
                    // pending click and long press are dropped, the count reset, and the window
                    // top-left under the finger forwarded.
                    if (offsetX > MIN_DISTANCE || offsetY > MIN_DISTANCE) {
                        mBaseHandler.removeCallbacks(mLongPressTask);
                        mBaseHandler.removeCallbacks(mSingleClickTask);
                        isDoubleClick = false;
                        mClickCount = 0;
                        mMoveTask(event, mRowX - mDownX, mRowY - mDownY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    long lastUpTime = System.currentTimeMillis();
                    int currentUpX = (int) event.getX();
                    int currentUpY = (int) event.getY();
                    int upOffsetX = Math.abs(currentUpX - mDownX);
                    int upOffsetY = Math.abs(currentUpY - mDownY);
                    // A far release gives no click. A release within 400 ms of DOWN cancels the
                    // long press and posts a single click 220 ms later unless a double click just
                    // fired; a longer press means the long press has already fired.
                    if (upOffsetX > MIN_DISTANCE || upOffsetY > MIN_DISTANCE) {
                        mClickCount = 0;
                    } else {
                        if (lastUpTime - mLastDownTime <= MAX_LONG_PRESS_TIME) {
                            mBaseHandler.removeCallbacks(mLongPressTask);
                            if (!isDoubleClick) {
                                mBaseHandler.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME);
                            }
                        } else {
                            mClickCount = 0;
                        }
                    }
                    if (isDoubleClick) {
                        isDoubleClick = false;
                    }
                    // Release is forwarded after every gesture, including drags, long presses and
                    // double clicks.
                    actionUp(event);
                    break;
                default:
                    break;

            }
            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * 双击
         */
        private void mDoubleClickTask() {
            // Clears counters and times and cancels both pending tasks, so neither a single click
            // nor a long press follows the double click.
            isDoubleClick = true;
            mClickCount = 0;
            mFirstClick = 0L;
            mSecondClick = 0L;
            mBaseHandler.removeCallbacks(mSingleClickTask);
            mBaseHandler.removeCallbacks(mLongPressTask);
            mCallback.onDoubleClick();
        }

        private void mMoveTask(MotionEvent event, float x1, float y1) {
            mCallback.OnMove(event, x1, y1);

        }

        private void actionUp(MotionEvent event) {
            mCallback.onActionUp(event);
        }
    }

    /**
     * Contract between OnCombineEventListener and the window; OnMove receives the raw touch point
     * minus the DOWN offset inside the view.
     */
    public interface OnCombineEventCallback {
        void OnLongPress();

        void OnMove(MotionEvent event, float x, float y);

        void onActionUp(MotionEvent event);

        void onClick();

        void onDoubleClick();
    }

    /**
     * Events for users of the window; onPosition is called for each drag step with isMove true.
     */
    public interface FloatPositionListen {
        void onPosition(int rowX, int rowY, boolean isMove);

        void onClose();

        void onActionUp();

        void onClick();

        void onDoubleClick();

        void onLongClick();

        void onVoiceLong();

        void onVoiceUp();
    }

}
