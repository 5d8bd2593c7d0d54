/*
 * Keeps at most one overlay window of each kind (dialogs, tips, toast, close button, translation
 * results, drawing canvas) and attaches or detaches each through one cached system WindowManager.
 * Most create methods first detach any view of the same kind still held in its field, then build a
 * new one and add it with layout params from one of three static builders, so a repeat call
 * replaces the window instead of stacking a second one. The remove methods detach the held view
 * and set its field to null, and a null field is how every method here tells that no window of
 * that kind is shown. The settings, toast, close-button and canvas windows are built only when
 * their field is null, so a repeat call while one is shown keeps the existing window and ignores
 * the new arguments.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.translation.R;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.ScreenUtil;
import com.mg.translation.view.GameView;

import java.util.List;

import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
import static android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

public class FloatWindowManager {
    /**
     * Overlay made by createBitmapWindow; tapping it only notifies the listener, and the window
     * stays attached until removeTranslationView or the next createBitmapWindow call.
     */
    private TranslationView mBitmapFloatWindowView;
    private AlertDialogView mAlertDialogView;
    private CloseView mCloseView;
    /**
     * Full-screen result overlay made by createNewBitmapWindow; it is detached either by a tap on
     * it or by the next call to that method.
     */
    private FullTranslationView mFullTranslationView = null;
    private DownloadDialogView mDownloadDialogView;
    private DownloadTesscDialogView mDownloadTesscDialogView;
    private ResultDialogView mResultDialogView;
    private ResultSettingView mResultSettingView;
    private BottomLanguageSelectView mBottomLanguageSelectView;
    private SettingView mSettingView;
    private TipsView mTipsView;
    private AdView mAdView;
    private ToastView mToastView;
    private CanvasView mCanvasView;
    private ChineseExipreView mChineseExipreView;

    //默认布局类型
    public static WindowManager.LayoutParams getWindowManagerParams(Context context, int width, int height,
                                                                    int x, int y) {
        // Sizes the window to the given width and height and anchors it at the top-left corner, so
        // x and y are offsets from the left and top edges; for example, the real screen size with
        // x=0 and y=0 covers the whole display. FLAG_NOT_FOCUSABLE keeps key events going to the
        // window underneath, and FLAG_WATCH_OUTSIDE_TOUCH lets the view be told about touches
        // outside its bounds.
        WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
        LogManager.e("width:" + width + "\t" + height);
        windowManagerParams.width = width;// 屏幕宽度
        windowManagerParams.height = height;// 高度
        // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older releases get
        // TYPE_PHONE. Both need the overlay permission to be granted before addView can succeed.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (android.os.Build.VERSION.SDK_INT < 26) {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        windowManagerParams.x = x;   // 坐标x
        windowManagerParams.y = y;   // 坐标y
        // A translucent format lets the transparent parts of the view show the screen behind it.
        windowManagerParams.format = PixelFormat.TRANSLUCENT;
        windowManagerParams.dimAmount = -1f;
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManagerParams.format = PixelFormat.TRANSLUCENT;
        // START|TOP gravity makes x and y count from the top-left corner instead of from the
        // centre.
        windowManagerParams.gravity = Gravity.START | Gravity.TOP;
        windowManagerParams.buttonBrightness = 0;
        // Low-profile mode asks for the system bars to be dimmed while this window is shown.
        windowManagerParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        return windowManagerParams;
    }

    public static WindowManager.LayoutParams getInputWindowManagerParams(Context context) {
        // Full real-screen size with centred gravity, like getCenterWindowManagerParams, but
        // without FLAG_NOT_FOCUSABLE. The window can therefore take focus and receive key and
        // soft-keyboard input, which is why createSelectLanguageDialog uses these params.
        WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // RGBA_8888 gives every pixel its own alpha, so the rounded or see-through parts of a
        // dialog blend with the screen below.
        windowManagerParams.format = PixelFormat.RGBA_8888;
        windowManagerParams.flags = FLAG_WATCH_OUTSIDE_TOUCH |
                FLAG_LAYOUT_NO_LIMITS |
                FLAG_LAYOUT_IN_SCREEN;
        // Uses the real screen size, so on a 1080x2400 display the window is 1080x2400 and
        // centring moves it nowhere.
        windowManagerParams.width = ScreenUtil.getScreenRealWidth(context);// 屏幕宽度
        windowManagerParams.height = ScreenUtil.getScreenRealHeight(context);// 高度
        windowManagerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        return windowManagerParams;
    }

    public static WindowManager.LayoutParams getCenterWindowManagerParams(Context context) {
        // Same size, gravity and pixel format as getInputWindowManagerParams, but the window is
        // not focusable, so key events are not delivered to it. Most dialogs here are attached
        // with these params.
        WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowManagerParams.format = PixelFormat.RGBA_8888;
        windowManagerParams.flags = FLAG_WATCH_OUTSIDE_TOUCH | FLAG_LAYOUT_NO_LIMITS
                | FLAG_LAYOUT_IN_SCREEN | FLAG_NOT_FOCUSABLE;
        windowManagerParams.width = ScreenUtil.getScreenRealWidth(context);// 屏幕宽度
        windowManagerParams.height = ScreenUtil.getScreenRealHeight(context);// 高度
        windowManagerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        return windowManagerParams;
    }

    /**
     * Looked up once and shared by every create and remove method; the context argument of later
     * calls is used only while this field is still null.
     */
    private WindowManager mWindowManager;

    private WindowManager getWindowManager(Context context) {
        if (mWindowManager == null)
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(
                    Context.WINDOW_SERVICE);
        return mWindowManager;
    }

    public void createDownloadDialog(Context context, String config, String language,
                                     DownloadDialogView.DownloadDialogViewListen listen) {
        WindowManager windowManager = getWindowManager(context);
        // Removing the old dialog first means a repeat call swaps in a new one built with the new
        // config and language instead of adding a second window on top.
        if (mDownloadDialogView != null) {
            windowManager.removeView(mDownloadDialogView);
            mDownloadDialogView = null;
        }


        if (mDownloadDialogView == null) {
            mDownloadDialogView = new DownloadDialogView(context, config, language, listen);
            WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
            windowManager.addView(mDownloadDialogView, params);
        }
    }

    public void removeDownloadDialog(Context context) {
        if (mDownloadDialogView != null)
            synchronized (mDownloadDialogView) {
                getWindowManager(context).removeView(mDownloadDialogView);
                mDownloadDialogView = null;
            }

    }

    public void createTipsWindow(final Context context, String content) {
        WindowManager windowManager = getWindowManager(context);
        if (mTipsView != null) {
            windowManager.removeView(mTipsView);
            mTipsView = null;
        }
        // The tips overlay covers the whole screen from the top-left corner and replaces any tips
        // view shown earlier.
        mTipsView = new TipsView(context, content);
        WindowManager.LayoutParams params = getWindowManagerParams(context,
                ScreenUtil.getScreenRealWidth(context), ScreenUtil.getScreenRealHeight(context), 0, 0);
        // A failed attach is logged and the field is cleared, so no click listener is set.
        try {
            windowManager.addView(mTipsView, params);
        } catch (Exception e) {
            e.printStackTrace();
            mTipsView = null;
            return;
        }
        // A tap closes the tips overlay: the listener detaches whatever tips view the field holds
        // at that moment and clears it. The null check stops a second removal when the view was
        // already taken down.
        mTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context == null) {
                    return;
                }
                WindowManager windowManager = getWindowManager(context);
                if (windowManager != null && mTipsView != null) {
                    windowManager.removeView(mTipsView);
                    mTipsView = null;
                }
            }
        });
    }

    public void createDownloadTesscDialog(Context context, String language,
                                          DownloadTesscDialogView.DownloadTesscDialogViewListen listen) {
        WindowManager windowManager = getWindowManager(context);
        // Same replace-then-add order as the download dialog, so only one of these windows exists
        // at a time.
        if (mDownloadTesscDialogView != null) {
            windowManager.removeView(mDownloadTesscDialogView);
            mDownloadTesscDialogView = null;
        }


        if (mDownloadTesscDialogView == null) {
            mDownloadTesscDialogView = new DownloadTesscDialogView(context, language, listen);
            WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
            windowManager.addView(mDownloadTesscDialogView, params);
        }
    }

    public void removeDownloadTesscDialog(Context context) {
        if (mDownloadTesscDialogView != null)
            synchronized (mDownloadTesscDialogView) {
                getWindowManager(context).removeView(mDownloadTesscDialogView);
                mDownloadTesscDialogView = null;
            }

    }

    public void createResultDialog(Context context, String _original, String _translation,
                                   ResultDialogView.ResultDialogViewListen listen) {
        WindowManager windowManager = getWindowManager(context);
        if (mResultDialogView != null) {
            windowManager.removeView(mResultDialogView);
            mResultDialogView = null;
        }

        if (mResultDialogView == null) {
            // The params are built inline instead of taken from getCenterWindowManagerParams. With
            // only FLAG_NOT_TOUCH_MODAL set, the window can take focus and key input, and touches
            // outside its bounds pass to the windows behind it.
            mResultDialogView = new ResultDialogView(context, _original, _translation, listen);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Unlike the other centred dialogs, this one uses TRANSLUCENT rather than RGBA_8888.
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = FLAG_NOT_TOUCH_MODAL;
            params.width = ScreenUtil.getScreenRealWidth(context);// 屏幕宽度
            params.height = ScreenUtil.getScreenRealHeight(context);// 高度
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            windowManager.addView(mResultDialogView, params);
        }
    }

    public void removeResultDialog(Context context) {
        if (mResultDialogView != null)
            synchronized (mResultDialogView) {
                getWindowManager(context).removeView(mResultDialogView);
                mResultDialogView = null;
            }

    }

    public void createResultSettingDialog(Context context, ResultSettingView.ResultSettingViewListen listen) {
        WindowManager windowManager = getWindowManager(context);
        // A new settings result dialog always replaces the old one, so the latest listener is the
        // one that gets the callbacks.
        if (mResultSettingView != null) {
            windowManager.removeView(mResultSettingView);
            mResultSettingView = null;
        }


        if (mResultSettingView == null) {
            mResultSettingView = new ResultSettingView(context, listen);
            WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
            windowManager.addView(mResultSettingView, params);
        }
    }

    public void removeResultSettingDialog(Context context) {
        if (mResultSettingView != null)
            synchronized (mResultSettingView) {
                getWindowManager(context).removeView(mResultSettingView);
                mResultSettingView = null;
            }

    }

    public void createSelectLanguageDialog(Context context, boolean isCurrentTranslate,
                                           BottomLanguageSelectView.OnSelectLanguageListen listen) {
        WindowManager windowManager = getWindowManager(context);
        // Reuses the remove method to drop any earlier selector, so a new one built with the given
        // isCurrentTranslate and listener takes its place.
        removeSelectLanguageDialog(context);
        if (mBottomLanguageSelectView == null) {
            mBottomLanguageSelectView = new BottomLanguageSelectView(context, isCurrentTranslate, listen);
            // Focusable input params, so the selector can receive keyboard input.
            WindowManager.LayoutParams params = getInputWindowManagerParams(context);
            windowManager.addView(mBottomLanguageSelectView, params);
        }
    }

    public void removeSelectLanguageDialog(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (mBottomLanguageSelectView != null) {
            windowManager.removeView(mBottomLanguageSelectView);
            mBottomLanguageSelectView = null;
        }
    }

    public void createSettingDialog(Context context, SettingView.SettingViewListen listen) {
        WindowManager windowManager = getWindowManager(context);
        // Unlike most dialogs here, a settings window that is already shown is kept as it is, and
        // the listener passed to a repeat call is not used.
        if (mSettingView == null) {
            mSettingView = new SettingView(context, listen);
            WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
            windowManager.addView(mSettingView, params);
        }
    }

    public void removeSettingDialog(Context context) {
        if (mSettingView != null)
            synchronized (mSettingView) {
                getWindowManager(context).removeView(mSettingView);
                mSettingView = null;
            }

    }


    public void createAdDialog(Context context, AdView.AdListen listen) {
        WindowManager windowManager = getWindowManager(context);
        // Any earlier ad window is detached, so the new listener belongs to the only ad view on
        // screen.
        if (mAdView != null) {
            windowManager.removeView(mAdView);
            mAdView = null;
        }

        if (mAdView == null) {
            mAdView = new AdView(context, listen);
            WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
            windowManager.addView(mAdView, params);
        }
    }

    public void removeAdView(Context context) {
        if (mAdView != null) {
            synchronized (mAdView) {
                getWindowManager(context).removeView(mAdView);
                mAdView = null;
            }
        }
    }

    public void createToastDialog(final Context context, String _content) {
        WindowManager windowManager = getWindowManager(context);
        // A toast is built only when none is shown, so content passed while one is still up is
        // dropped.
        if (mToastView == null) {
            // When the toast finishes it calls onDestroy, which detaches it and clears the field;
            // only then can the next createToastDialog show new content.
            mToastView = new ToastView(context, _content, new ToastView.ToastListen() {
                @Override
                public void onDestroy() {
                    if (mToastView != null)
                        synchronized (mToastView) {
                            getWindowManager(context).removeView(mToastView);
                            mToastView = null;
                        }

                }
            });
            try {
                // If attaching fails, the field is cleared so that a later call can try again
                // rather than seeing a toast that is not on screen.
                WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
                windowManager.addView(mToastView, params);
            } catch (Exception e) {
                e.printStackTrace();
                mToastView = null;
            }

        }
    }

    public void createAlertDialog(Context context, String content, int status,
                                  AlertDialogView.AlertDialogViewListen listen) {
        WindowManager windowManager = getWindowManager(context);
        if (mAlertDialogView != null) {
            windowManager.removeView(mAlertDialogView);
            mAlertDialogView = null;
        }

        // The catch covers both building the view and attaching it, so a failure at either step
        // leaves the field null and no dialog shown.
        try {
            if (mAlertDialogView == null) {
                mAlertDialogView = new AlertDialogView(context, content, status, listen);
                WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
                windowManager.addView(mAlertDialogView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAlertDialogView = null;
        }
    }

    public void removeAlertDialog(Context context) {
        if (mAlertDialogView != null) {
            synchronized (mAlertDialogView) {
                getWindowManager(context).removeView(mAlertDialogView);
                mAlertDialogView = null;
            }
        }
    }

    public void createCloseWindow(Context context) {
        // The close button is made once and kept until removeCloseView, unless attaching it fails.
        WindowManager windowManager = getWindowManager(context);
        //show close button
        if (mCloseView == null) {
            mCloseView = new CloseView(context);
            // The size comes from the dimension resources instead of the screen size, so this
            // window covers only the button area.
            int closeWidth = context.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_width);
            int closeHeight = context.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_height);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            params.format = PixelFormat.RGBA_8888;
            // Not focusable, so the close button never takes key input away from the app
            // underneath.
            params.flags = FLAG_WATCH_OUTSIDE_TOUCH | FLAG_LAYOUT_NO_LIMITS
                    | FLAG_LAYOUT_IN_SCREEN | FLAG_NOT_FOCUSABLE;
            params.width = closeWidth;
            params.height = closeHeight;
            // Bottom gravity places the button against the bottom edge of the screen.
            params.gravity = Gravity.BOTTOM;
            try {
                windowManager.addView(mCloseView, params);
            } catch (Exception e) {
                e.printStackTrace();
                mCloseView = null;
            }
        }
    }

    public void removeCloseView(Context context) {
        if (mCloseView != null) {
            synchronized (mCloseView) {
                getWindowManager(context).removeView(mCloseView);
                mCloseView = null;
            }

        }
    }

    public void createNewBitmapWindow(final Context context, List<OcrResultVO> list, Bitmap bitmap, int x, int y,
                                      final com.mg.translation.floatview.TranslationView.TranslationListen translationListen) {
        final WindowManager windowManager = getWindowManager(context);
        // Detaches the previous full result view, so each call shows only the newest OCR results.
        if (mFullTranslationView != null) {
            windowManager.removeView(mFullTranslationView);
            mFullTranslationView = null;
        }

        if (mFullTranslationView == null) {
            // Full real-screen size at offset 0,0, the same as the tips overlay.
            WindowManager.LayoutParams params = getWindowManagerParams(context,
                    ScreenUtil.getScreenRealWidth(context), ScreenUtil.getScreenRealHeight(context), 0, 0);
            mFullTranslationView = new FullTranslationView(context, null);
            windowManager.addView(mFullTranslationView, params);
        }
        // The OCR list and the bitmap are handed to the view after it has been attached.
        mFullTranslationView.showResultView(list, bitmap);
        // A tap anywhere on the full view removes it through the manager captured when the window
        // was created.
        mFullTranslationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFullTranslationView != null) {
                    windowManager.removeView(mFullTranslationView);
                    mFullTranslationView = null;
                }
            }
        });
    }

    public void createBitmapWindow(final Context context, List<OcrResultVO> list, Bitmap bitmap, int x, int y,
                                   final com.mg.translation.floatview.TranslationView.TranslationListen translationListen) {
        WindowManager windowManager = getWindowManager(context);
        if (mBitmapFloatWindowView != null) {
            windowManager.removeView(mBitmapFloatWindowView);
            mBitmapFloatWindowView = null;
        }

        if (mBitmapFloatWindowView == null) {
            // Full-screen params anchored at the top-left corner; the x and y arguments are passed
            // on to the view below rather than used to place the window.
            WindowManager.LayoutParams params = getWindowManagerParams(context,
                    ScreenUtil.getScreenRealWidth(context), ScreenUtil.getScreenRealHeight(context), 0, 0);
            mBitmapFloatWindowView = new TranslationView(context, translationListen);
            try {
                windowManager.addView(mBitmapFloatWindowView, params);
            } catch (Exception e) {
                e.printStackTrace();
                mBitmapFloatWindowView = null;
                // A failed attach is reported to the listener with the same value a tap sends, two
                // less than AppUtils.getAutoSpaceTime; for example, a result of 5 is passed on as
                // 3.
                if (translationListen != null) {
                    translationListen.onDestory(AppUtils.getAutoSpaceTime(context) - 2);
                }
                return;
            }

        }
        // Only reached when the view is attached; the results, bitmap and x and y offsets are
        // handed to the view to draw.
        mBitmapFloatWindowView.remoteDisplaySuccess(list, bitmap, x, y);
        // A tap here does not detach the window; it only notifies the listener, and removal is
        // left to removeTranslationView.
        mBitmapFloatWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (translationListen != null) {
                    translationListen.onDestory(AppUtils.getAutoSpaceTime(context) - 2);
                }
            }
        });
    }

    public void removeTranslationView(Context context) {
        if (mBitmapFloatWindowView != null) {
            synchronized (mBitmapFloatWindowView) {
                getWindowManager(context).removeView(mBitmapFloatWindowView);
                mBitmapFloatWindowView = null;
            }

        }
    }


    public void createCanvasWindow(final Context context,
                                   final GameView.UpListen upListen) {
        WindowManager windowManager = getWindowManager(context);
        // The canvas is built only once; while it is shown, repeat calls keep it and ignore the
        // new upListen.
        if (mCanvasView == null) {
            WindowManager.LayoutParams params = getWindowManagerParams(context,
                    ScreenUtil.getScreenRealWidth(context), ScreenUtil.getScreenRealHeight(context), 0, 0);
            // Drawn at full real-screen size from the top-left corner, so canvas coordinates match
            // screen coordinates.
            mCanvasView = new CanvasView(context, upListen);
            windowManager.addView(mCanvasView, params);
        }
    }

    public void removeCanvasView(Context context) {
        if (mCanvasView != null) {
            synchronized (mCanvasView) {
                getWindowManager(context).removeView(mCanvasView);
                mCanvasView = null;
            }

        }
    }


    public void createChineseExpireDialog(Context context, ChineseExipreView.ExpireListen expireListen) {
        WindowManager windowManager = getWindowManager(context);
        // An earlier expiry dialog is detached first, so the new listener is the only one attached
        // to a visible dialog.
        if (mChineseExipreView != null) {
            windowManager.removeView(mChineseExipreView);
            mChineseExipreView = null;
        }

        if (mChineseExipreView == null) {
            mChineseExipreView = new ChineseExipreView(context, expireListen);
            WindowManager.LayoutParams params = getCenterWindowManagerParams(context);
            windowManager.addView(mChineseExipreView, params);
        }
    }

    public void removeChineseExpireDialog(Context context) {
        // Safe to call when no dialog is shown: a null field skips the removal.
        WindowManager windowManager = getWindowManager(context);
        if (mChineseExipreView != null) {
            windowManager.removeView(mChineseExipreView);
            mChineseExipreView = null;
        }
    }

    public interface FloatViewOnClickListen {
        void onClose();

        void onMoveView();

        void onUpView();
    }
}
