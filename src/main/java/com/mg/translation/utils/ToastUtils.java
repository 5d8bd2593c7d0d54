/*
 * Shows app-wide toasts from any thread by posting every request to a main-looper handler, where
 * the previous toast is cancelled and a new one is built. Text toasts inflate R.layout.toast_text
 * and style its tv_content view, while custom toasts show a layout inflated from the caller's id.
 * Position, background, text color and typeface live in static fields. The setters and the
 * showShortWithBg and showShortDIY variants change those fields, and every later toast reads them.
 * init must run first, because every show path uses the stored Application. Before a text toast is
 * shown, reflection swaps the toast's internal handler for one that discards exceptions thrown
 * while dispatching.
 */
package com.mg.translation.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.mg.translation.R;

import java.lang.reflect.Field;

/**
 * Toast统一管理类.优先使用.
 * <p>用法：</p>
 * <ul>
 * <li>{@link ToastUtils#setGravity(int, int, int)} 设置吐司位置</li>
 * <li>{@link ToastUtils#showShort(CharSequence)} 显示短时吐司</li>
 * <li>{@link ToastUtils#showLong(CharSequence)} 显示长时吐司</li>
 * <li>{@link ToastUtils#showCustomShort(int)} 显示自定义view短时吐司</li>
 * <li>{@link ToastUtils#showCustomLong(int)} 显示自定义view长时吐司</li>
 * <li>{@link ToastUtils#cancel()} 取消吐司显示</li>
 * </ul>
 */
public final class ToastUtils {

    /**
     * Marker for "no custom color": the background and text colors are only changed when their
     * field differs from this value.
     */
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;
    private static final int COLOR_BLACK = 0xff000000;
    /**
     * Every show call posts to this handler, so toasts are created and shown on the main thread
     * whichever thread the caller is on.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * -1 in all three fields means no position was set. The position is applied as soon as any one
     * of them differs from -1, so setGravity(-1, -1, -1) counts as unset.
     */
    private static int sGravity = -1;
    private static int sXOffset = -1;
    private static int sYOffset = -1;
    private static int sBgColor = COLOR_DEFAULT;
    /**
     * -1 means no background resource; when one is set it takes precedence over sBgColor in both
     * setBg methods.
     */
    private static int sBgResource = -1;
    private static int sMsgColor = COLOR_DEFAULT;
    private static Typeface sTypeFace;
    /**
     * Null until init runs; every show path reads it for resources, the inflater or the Toast
     * context.
     */
    private static Application sApplication;

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Must be called before any show method, or the first show throws when it reads sApplication.
     */
    public static void init(Application application) {
        ToastUtils.sApplication = application;
    }

    /**
     * 设置吐司位置
     * @param gravity android.view.Gravity
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.sGravity = gravity;
        ToastUtils.sXOffset = xOffset;
        ToastUtils.sYOffset = yOffset;
    }

    @SuppressWarnings("unused")
    public static void setBgColor(int backgroundColor) {
        sBgColor = backgroundColor;
    }

    @SuppressWarnings("unused")
    public static void setBgResource(int bgResource) {
        sBgResource = bgResource;
    }

    @SuppressWarnings("unused")
    public static void setMsgColor(int msgColor) {
        sMsgColor = msgColor;
    }

    @SuppressWarnings("unused")
    public static void setTypeFace(Typeface typeface){
        sTypeFace = typeface;
    }

    /**
     * 显示短时吐司
     * @param text 文本内容.
     */
    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时吐司
     * @param resId 资源Id.
     */
    public static void showShort(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    /**
     * The resource and the black text color stay in the static fields, so later toasts keep this
     * look until the setters change it.
     */
    public static void showShortWithBg(int resId,int resBgId){
        sBgResource = resBgId;
        sMsgColor = COLOR_BLACK;
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortWithBg(String str,int resBgId){
        sBgResource = resBgId;
        sMsgColor = COLOR_BLACK;
        show(str, Toast.LENGTH_SHORT);
    }

    /**
     * colorId is passed straight to setTextColor, so it is a color value rather than a resource
     * id; if it equals COLOR_DEFAULT, the layout's own text color is kept.
     */
    public static void showShortDIY(String str,int resBgId,int colorId){
        sBgResource = resBgId;
        sMsgColor = colorId;
        show(str, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时吐司
     * @param resId 资源Id.
     * @param args 格式化参数.
     */
    public static void showShort(int resId, Object... args) {
        // An empty varargs array takes the plain path, so the text is not passed through
        // String.format; a null array still goes to the formatting overload.
        if (args == null || args.length != 0) {
            show(resId, Toast.LENGTH_SHORT, args);
        } else {
            show(resId, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示短时吐司
     * @param format 格式.
     * @param args 格式化参数.
     */
    public static void showShort(String format, Object... args) {
        if (args == null || args.length != 0) {
            show(format, Toast.LENGTH_SHORT, args);
        } else {
            show(format, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示长时吐司
     * @param text 文本内容.
     */
    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * 显示长时吐司
     * @param resId 资源Id.
     */
    public static void showLong(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    /**
     * 显示长时吐司
     * @param resId 资源Id.
     * @param args 格式化参数.
     */
    public static void showLong(int resId, Object... args) {
        if (args == null || args.length != 0) {
            show(resId, Toast.LENGTH_LONG, args);
        } else {
            show(resId, Toast.LENGTH_LONG);
        }
    }

    /**
     * 显示长时吐司
     * @param format 格式.
     * @param args 格式化参数.
     */
    public static void showLong(String format, Object... args) {
        if (args == null || args.length != 0) {
            show(format, Toast.LENGTH_LONG, args);
        } else {
            show(format, Toast.LENGTH_LONG);
        }
    }

    /**
     * 显示自定义view短时吐司
     * @param layoutId 资源Id.
     * @return view
     */
    public static View showCustomShort(int layoutId) {
        // The view is returned at once so the caller can fill it in; the toast itself is only
        // built later on the main looper, and the view is null when no inflater is available.
        View view = getView(layoutId);
        show(view, Toast.LENGTH_SHORT);
        return view;
    }

    /**
     * 显示自定义view长时吐司
     * @param layoutId 资源Id.
     * @return view
     */
    public static View showCustomLong(int layoutId) {
        View view = getView(layoutId);
        show(view, Toast.LENGTH_LONG);
        return view;
    }

    private static Toast sToast;

    /**
     * 取消吐司显示
     */
    public static void cancel() {
        // Clearing the reference after cancelling lets each show path call this without checking
        // first.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(final int resId, final int duration) {
        // toString drops any styling spans the resource text carries.
        show(sApplication.getResources().getText(resId).toString(), duration);
    }

    private static void show(final int resId, final int duration, final Object... args) {
        show(String.format(sApplication.getResources().getString(resId), args), duration);
    }

    private static void show(final String format, final int duration, final Object... args) {
        show(String.format(format, args), duration);
    }

    private static void show(final CharSequence text, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first keeps at most one toast from this class on screen; a quick
                // second call replaces the first instead of queueing behind it.
                cancel();
                // makeText is given empty text only to get a toast with its duration set; its view
                // is replaced below.
                sToast = Toast.makeText(sApplication, "", duration);
                if (sToast == null) return;
                LayoutInflater inflate = (LayoutInflater)
                        sApplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View tnRoot = inflate.inflate(R.layout.toast_text, null);
                TextView tvMessage = tnRoot.findViewById(R.id.tv_content);
                if (tvMessage == null) return;
                tvMessage.setText(text);
                sToast.setView(tnRoot);

                // The layout's color is read before setTextAppearance, because applying the
                // platform text appearance also resets the text color. It is restored afterwards
                // unless a custom color was set.
                final int defMsgColor = tvMessage.getCurrentTextColor();
                TextViewCompat.setTextAppearance(tvMessage, android.R.style.TextAppearance);
                if (sMsgColor != COLOR_DEFAULT) {
                    tvMessage.setTextColor(sMsgColor);
                } else {
                    tvMessage.setTextColor(defMsgColor);
                }
                tvMessage.setGravity(Gravity.CENTER);
                if(sTypeFace != null){
                    tvMessage.setTypeface(sTypeFace);
                }
                if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
                    sToast.setGravity(sGravity, sXOffset, sYOffset);
                }
                setBg(tvMessage);
                // The handler is wrapped before show, so the exceptions discarded are those raised
                // while this toast processes its show and hide messages.
                hook(sToast);
                sToast.show();
            }
        });
    }

    /**
     * 替换Toast内部TN的Handler, 吞掉其分发消息时抛出的异常
     */
    private static void hook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // If the lookup in the static block failed, the fields are null and the resulting
            // exception is caught here, so the toast is shown without the wrapper.
            sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
        } catch (Exception ignored) {
        }
    }

    /**
     * Built inside hook, which runs on the main looper, so the no-argument Handler constructor
     * binds it to that looper.
     */
    private static class SafelyHandlerWarpper extends Handler {

        private final Handler impl;

        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage either runs the message's posted callback or calls
                // handleMessage below; any exception thrown by either is discarded.
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);//需要委托给原Handler执行
        }
    }

    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        try {
            // Looked up once when the class loads; the declared type of mTN is then searched for
            // mHandler.
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    private static void show(final View view, final int duration) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                sToast = new Toast(sApplication);
                sToast.setView(view);
                sToast.setDuration(duration);
                if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
                    sToast.setGravity(sGravity, sXOffset, sYOffset);
                }
                // The custom layout has no known message view, so only the root's background is
                // changed.
                setBg();
                sToast.show();
            }
        });
    }

    private static void setBg() {
        View toastView = sToast.getView();
        if (sBgResource != -1) {
            // A resource replaces the background outright and ignores sBgColor.
            toastView.setBackgroundResource(sBgResource);
        } else if (sBgColor != COLOR_DEFAULT) {
            Drawable background = toastView.getBackground();
            if (background != null) {
                // SRC_IN paints the color only where the existing drawable is opaque, so the
                // drawable keeps its shape.
                background.setColorFilter(
                        new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else {
                ViewCompat.setBackground(toastView, new ColorDrawable(sBgColor));
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void setBg(final TextView tvMsg) {
        View toastView = sToast.getView();
        if (sBgResource != -1) {
            toastView.setBackground(sApplication.getDrawable(sBgResource));
            tvMsg.setBackgroundColor(Color.TRANSPARENT);
        } else if (sBgColor != COLOR_DEFAULT) {
            Drawable tvBg = toastView.getBackground();

            Drawable msgBg = tvMsg.getBackground();
            // When both views have a background, the root is tinted and the message's background
            // is cleared, so only one colored layer shows.
            if (tvBg != null && msgBg != null) {
                tvBg.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
                tvMsg.setBackgroundColor(Color.TRANSPARENT);
            } else if (tvBg != null) {
                tvBg.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else if (msgBg != null) {
                msgBg.setColorFilter(new PorterDuffColorFilter(sBgColor, PorterDuff.Mode.SRC_IN));
            } else {
                // Neither view has a background, so a flat color is set on the root.
                toastView.setBackgroundColor(sBgColor);
            }
        }
    }

    private static View getView(final int layoutId) {
        LayoutInflater inflate = (LayoutInflater) sApplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflate != null) {
            return inflate.inflate(layoutId, null);
        }
        return null;
    }
}
