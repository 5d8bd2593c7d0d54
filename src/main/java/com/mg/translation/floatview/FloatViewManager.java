/*
 * Keeps one overlay window per on-screen panel of the translation feature, and adds, moves and
 * removes each one through a single WindowManager fetched lazily from the application context.
 * Static factories build the WindowManager.LayoutParams variants that the show methods pass to
 * addView: centred full screen, bottom strip, focusable full-screen overlay, positioned box and
 * crop-style box. Most show methods first call their matching hide method, so a new view replaces
 * the old one. The capture button, close background, crop view, layer view and translate bubble
 * are instead added only while their field is null. Each hide method removes the window and nulls
 * the field, and the show methods test that field to decide whether a view is present. The result
 * box and the text box can be dragged; the result box reads the crop rectangle saved in
 * preferences, keeps itself off that rectangle and saves its own position back.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mg.base.PreferenceHelper;
import com.mg.base.Logger;
import com.mg.translation.R;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.ScreenUtils;
import com.mg.translation.utils.TranslateSettings;

import java.util.List;

public class FloatViewManager {

    /**
     * Fetched lazily by getWindowManager and reused for every addView, updateViewLayout and
     * removeView in this class.
     */
    private WindowManager windowManager;

    /**
     * Each view field holds the overlay of its kind that this manager added, or null once its hide
     * method has run; the show methods test these fields to decide whether to replace or keep a
     * view.
     */
    private TranslateAreaView captureButton;

    private TessdataDownloadView hintView;
    private ToastView secondBubble;
    private TipsView firstBubble;
    private TranslationDialogView floatingTip;
    private TranslationSettingView menuView;
    private TranslationSettingView2 settingView;
    private LanguageDownloadView saveView;
    private CloseView closeBackground;
    private ResultView resultView;
    private TranslationResultView ocrView;
    private ResultSettingView selectPopup;
    private SelectLocationView cropView;
    private LanguageSelectView textResult;
    private ResultView2 inputView;
    private OrdinaryResultView detailView;
    private KeyBindingSettingView loadingView;
    private LongClickView translateBubble;
    private TranslateResultView textView;

    private SpeedSettingView layerView;


    /**
     * Centred window sized to the full screen and translucent, without FLAG_NOT_FOCUSABLE, so
     * unlike createFullScreenLayoutParams this window can take focus and key input.
     */
    public static WindowManager.LayoutParams createCenterLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        int flags = 0;

        // TYPE_APPLICATION_OVERLAY draws above other apps and needs the draw-over-other-apps
        // permission; without it addView fails.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        // Outside-touch watching delivers ACTION_OUTSIDE for taps beyond the window, and the two
        // layout flags let the window be placed against the whole screen, including the system bar
        // areas, rather than being fitted inside them.
        flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        params.flags = flags;
        // 使用屏幕宽度和高度，保持全屏效果
        params.width = ScreenUtils.getScreenWidth(context);
        params.height = ScreenUtils.getScreenHeight(context);

        params.gravity = Gravity.CENTER;

        return params;

    }

    /**
     * Full-width strip on the bottom edge whose height follows its content; FLAG_NOT_FOCUSABLE
     * leaves key input with whatever is underneath. showLayerView uses it.
     */
    public static WindowManager.LayoutParams createBottomLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        int flags = 0;

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags = flags;

        // Requests the button backlights off and low-profile, dimmed system bars while this window
        // is shown.
        params.buttonBrightness = 0f;
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;

        // 使用屏幕宽度，高度自适应
        params.width = ScreenUtils.getScreenWidth(context);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.BOTTOM;

        return params;
    }

    /**
     * Translucent, non-focusable window covering the full screen; most of the dialog-like panels
     * in this class use it, so touches inside reach the panel while key input stays elsewhere.
     */
    public static WindowManager.LayoutParams createFullScreenLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        int flags = 0;

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags = flags;

        // 使用屏幕宽度和高度，保持全屏效果
        params.width = ScreenUtils.getScreenWidth(context);
        params.height = ScreenUtils.getScreenHeight(context);

        params.gravity = Gravity.CENTER;

        return params;
    }

    /**
     * Full-screen window in RGBA_8888 format that also sets FLAG_FULLSCREEN, which hides the
     * status bar while it is shown, and leaves out FLAG_NOT_FOCUSABLE so the window can take
     * focus; used for the capture area, the input view and the text result view.
     */
    public static WindowManager.LayoutParams createOverlayLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        int flags = 0;

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.RGBA_8888;
        flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.flags = flags;
        params.width = ScreenUtils.getScreenWidth(context);
        params.height = ScreenUtils.getScreenHeight(context);
        params.gravity = Gravity.CENTER;

        return params;
    }

    /**
     * Box of caller-chosen size placed at x, y; FLAG_NOT_TOUCH_MODAL lets touches outside the box
     * pass to the windows behind it while the box itself can still be focused. showTextView uses
     * it.
     */
    public static WindowManager.LayoutParams createPositionedLayoutParams(Context context, int width, int height, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        int flags = 0;

        params.width = width;
        params.height = height;

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // With the TOP|START gravity set below, x and y are pixel offsets from the top-left
        // corner, which is what the drag handlers add their touch deltas to.
        params.x = x;
        params.y = y;

        params.format = PixelFormat.TRANSLUCENT;

        params.dimAmount = -1.0f;
        // 窗口外的触摸事件交给后面的窗口处理
        flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.flags = flags;

        // 设置窗口显示位置为左上角
        params.gravity = Gravity.TOP | Gravity.START;

        params.buttonBrightness = 0f;
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        return params;
    }

    /**
     * Like createPositionedLayoutParams, but non-focusable and flagged full screen;
     * FLAG_NOT_FOCUSABLE also implies FLAG_NOT_TOUCH_MODAL, so touches outside the box still pass
     * through. Used at 0, 0 with full-screen size for the OCR overlay and the crop picker, and at
     * the computed spot for the result box.
     */
    public static WindowManager.LayoutParams createCropLayoutParams(Context context, int width, int height, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        int flags = 0;

        params.width = width;
        params.height = height;

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        params.x = x;
        params.y = y;

        params.format = PixelFormat.TRANSLUCENT;


        params.dimAmount = -1.0f;

        flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // 设置为不获取焦点
        flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags = flags;

        // 设置窗口显示位置为左上角
        params.gravity = Gravity.TOP | Gravity.START;

        params.buttonBrightness = 0f;
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        return params;
    }


    /**
     * Called from ResultView with its measured height. If the result window's vertical span
     * overlaps the crop rectangle, it moves the window to sit just above or just below the crop.
     * For cropY 800, cropH 200, height 300 and y 850: the top lies inside 800..1000 and 850 is not
     * past the midpoint 900, so y becomes 500 and the box ends at 800. With y 950 it would become
     * 1000. Only y changes; x is never compared.
     */
    private void adjustCropPosition(WindowManager.LayoutParams layoutParams, int cropY, int cropH, int resultHeight) {
        // Skips the move once hideResultView has cleared the field, because updateViewLayout on a
        // removed view throws.
        if (resultView == null) return;

        int resultTop = layoutParams.y;
        int resultBottom = resultTop + resultHeight;

        // 目标框的上下边界
        int targetTop = cropY;          // 目标框上边界
        int targetBottom = cropY + cropH; // 目标框下边界

        Logger.debug("1111222:" + layoutParams.y + "\t" + (layoutParams.y + resultHeight) + "\tcropY:" + cropY + "\t" + (cropY + cropH));

        // Three overlap cases, all with strict comparisons: the top inside the crop span, the
        // bottom inside it, or the box covering it entirely. A box that only touches an edge, with
        // its bottom equal to cropY, counts as clear.
        if ((resultTop > targetTop && resultTop < targetBottom) || (resultBottom > targetTop && resultBottom < targetBottom) || (resultTop < targetTop && resultBottom > targetBottom)) {
            Logger.debug("========需要重新定位");
            //表示y在目标位置内
            if (resultTop <= cropY + cropH / 2) {
                layoutParams.y = cropY - resultHeight;
            } else {
                layoutParams.y = cropY + cropH;
            }

            // 更新布局
            windowManager.updateViewLayout(resultView, layoutParams);
        }
    }

    /**
     * Uses the application context, so the cached manager is not bound to whichever context
     * happens to call first.
     */
    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    /**
     * These callbacks are handed to views so that a view closing itself goes through the matching
     * hide method, which both removes the window and clears the field.
     */
    private void onLayerDismiss(Context context) {
        hideLayerView(context);
    }

    private void onFirstBubbleClosed(Context context) {
        hideFirstBubble(context);
    }

    private void onSecondBubbleClosed(Context context) {
        hideSecondBubble(context);
    }

    public interface FloatViewListener {
        void onClose();

        void onCancel();

        void onAccept();
    }

    /**
     * Hiding first means a second call replaces the bubble instead of stacking two windows; the
     * bubble's close callback routes back through hideFirstBubble.
     */
    public void showFirstBubble(Context context, String text) {
        WindowManager windowManager = getWindowManager(context);
        hideFirstBubble(context);
        firstBubble = new TipsView(context, text, () -> onFirstBubbleClosed(context));
        windowManager.addView(firstBubble, createFullScreenLayoutParams(context));
    }

    public void showSecondBubble(Context context, String text) {
        hideSecondBubble(context);
        WindowManager windowManager = getWindowManager(context);
        secondBubble = new ToastView(context, text, () -> onSecondBubbleClosed(context));
        windowManager.addView(secondBubble, createFullScreenLayoutParams(context));
    }

    /**
     * Most hide methods share this shape: nothing happens when the field is null; otherwise the
     * window is removed and the field nulled, so the next show builds a new view. The lock is
     * taken on the view being removed, and removeView throws if that view is not attached.
     */
    public void hideFloatingTip(Context context) {
        if (floatingTip != null) {
            synchronized (floatingTip) {
                getWindowManager(context).removeView(floatingTip);
                floatingTip = null;
            }
        }
    }

    public void hideCaptureButton(Context context) {
        if (captureButton != null) {
            synchronized (captureButton) {
                getWindowManager(context).removeView(captureButton);
                captureButton = null;
            }
        }
    }

    public void hideCloseBackground(Context context) {
        if (closeBackground != null) {
            synchronized (closeBackground) {
                getWindowManager(context).removeView(closeBackground);
                closeBackground = null;
            }
        }
    }

    public void hideMenuView(Context context) {
        if (menuView != null) {
            synchronized (menuView) {
                getWindowManager(context).removeView(menuView);
                menuView = null;
            }
        }
    }

    /**
     * Nulling the field also makes the result box's drag listener and adjustCropPosition skip
     * their layout updates after removal.
     */
    public void hideResultView(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (resultView != null) {
            synchronized (resultView) {
                windowManager.removeView(resultView);
                resultView = null;
            }
        }
    }

    public void hideSaveView(Context context) {
        if (saveView != null) {
            synchronized (saveView) {
                getWindowManager(context).removeView(saveView);
                saveView = null;
            }
        }
    }

    public void hideHintView(Context context) {
        if (hintView != null) {
            synchronized (hintView) {
                getWindowManager(context).removeView(hintView);
                hintView = null;
            }
        }
    }

    public void hideLoadingView(Context context) {
        if (loadingView != null) {
            synchronized (loadingView) {
                getWindowManager(context).removeView(loadingView);
                loadingView = null;
            }
        }
    }

    public void hideTranslateBubble(Context context) {
        if (translateBubble != null) {
            synchronized (translateBubble) {
                getWindowManager(context).removeView(translateBubble);
                translateBubble = null;
            }
        }
    }

    public void hideSettingView(Context context) {
        if (settingView != null) {
            synchronized (settingView) {
                getWindowManager(context).removeView(settingView);
                settingView = null;
            }
        }
    }

    public void hideDetailView(Context context) {
        if (detailView != null) {
            synchronized (detailView) {
                getWindowManager(context).removeView(detailView);
                detailView = null;
            }
        }
    }

    public void hideInputView(Context context) {
        if (inputView != null) {
            synchronized (inputView) {
                getWindowManager(context).removeView(inputView);
                inputView = null;
            }
        }
    }

    public void hideSelectPopup(Context context) {
        if (selectPopup != null) {
            synchronized (selectPopup) {
                getWindowManager(context).removeView(selectPopup);
                selectPopup = null;
            }
        }
    }

    /**
     * Same as the other hide methods, but without locking on the view.
     */
    public void hideTextResult(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (textResult != null) {
            windowManager.removeView(textResult);
            textResult = null;
        }
    }

    public void hideCropView(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (cropView != null) {
            synchronized (cropView) {
                windowManager.removeView(cropView);
                cropView = null;
            }
        }
    }

    public void hideTextView(Context context) {
        if (textView != null) {
            synchronized (textView) {
                getWindowManager(context).removeView(textView);
                textView = null;
            }
        }
    }

    public void hideFirstBubble(Context context) {
        if (firstBubble != null) {
            synchronized (firstBubble) {
                getWindowManager(context).removeView(firstBubble);
                firstBubble = null;
            }
        }
    }

    public void hideSecondBubble(Context context) {
        if (secondBubble != null) {
            synchronized (secondBubble) {
                getWindowManager(context).removeView(secondBubble);
                secondBubble = null;
            }
        }
    }

    public void hideOcrView(Context context) {
        if (ocrView != null) {
            synchronized (ocrView) {
                getWindowManager(context).removeView(ocrView);
                ocrView = null;
            }
        }
    }

    /**
     * Also reached from the layer view's own dismiss callback through onLayerDismiss.
     */
    public void hideLayerView(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (layerView != null) {
            synchronized (layerView) {
                windowManager.removeView(layerView);
                layerView = null;
            }
        }
    }

    /**
     * Replaces any open tip; errorCount and the listener go straight to the new view.
     */
    public void showFloatingTip(Context context, String string, int errorCount, TranslationDialogView.TranslationDialogListener listener) {
        WindowManager windowManager = getWindowManager(context);
        hideFloatingTip(context);
        floatingTip = new TranslationDialogView(context, string, errorCount, listener);
        windowManager.addView(floatingTip, createFullScreenLayoutParams(context));
    }


    /**
     * Shows OCR results as a full-screen, non-focusable overlay. The previous view is removed
     * directly, and the new one is stored in ocrView only after addView succeeds, so a failed add
     * leaves the field null. Any exception from adding the view or from showTranslation is printed
     * and reported through listener.onDestroy.
     */
    public void showOcrResult(Context context, List<OcrResultVO> resultList, Bitmap bitmap, int width, int height, TranslationResultView.TranslationResultListener listener) {
        WindowManager windowManager = getWindowManager(context);
        if (ocrView != null) {
            windowManager.removeView(ocrView);
            ocrView = null;
        }
        WindowManager.LayoutParams params = createCropLayoutParams(context, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), 0, 0);
        TranslationResultView view = new TranslationResultView(context, listener);
        try {
            windowManager.addView(view, params);
            ocrView = view;
            ocrView.showTranslation(resultList, bitmap, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onDestroy();
            }
        }
    }

    /**
     * Adds the capture area only once; while one exists, further calls do nothing and their
     * listener is ignored.
     */
    public void showCaptureButton(Context context, TranslateAreaView.AreaListener listener) {
        WindowManager windowManager = getWindowManager(context);
        if (captureButton == null) {
            WindowManager.LayoutParams params = createOverlayLayoutParams(context);
            captureButton = new TranslateAreaView(context, listener);
            windowManager.addView(captureButton, params);
        }
    }

    /**
     * Created once, sized from the close-background dimension resources and anchored to the bottom
     * edge; non-focusable, so it never takes key input.
     */
    public void showCloseBackground(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (closeBackground == null) {
            closeBackground = new CloseView(context);
            int width = context.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.translation_close_bg_height);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            int flags = 0;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            params.format = PixelFormat.RGBA_8888;
            flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.flags = flags;
            params.width = width;
            params.height = height;
            params.gravity = Gravity.BOTTOM;
            windowManager.addView(closeBackground, params);
        }
    }

    public void showMenuView(Context context, TranslationSettingView.SettingListener listener) {
        hideMenuView(context);
        WindowManager windowManager = getWindowManager(context);
        menuView = new TranslationSettingView(context, listener);
        windowManager.addView(menuView, createFullScreenLayoutParams(context));
    }

    /**
     * On the first call it builds and places the draggable result window; while that window
     * exists, later calls only pass the new text to setResultList and ignore the listener.
     */
    public void showResultView(Context context, String result, ResultView.LayoutListener listener) {
        WindowManager windowManager = getWindowManager(context);

        if (resultView == null) {

            // Crop rectangle that SelectLocationView saves when the user confirms a selection;
            // each value is 0 when nothing has been saved yet.
            int cropX = PreferenceHelper.getInstance(context).getInt(AppConstants.cropXPositionKey, 0);
            int cropY = PreferenceHelper.getInstance(context).getInt(AppConstants.cropYPositionKey, 0);
            int cropW = PreferenceHelper.getInstance(context).getInt(AppConstants.cropWidthKey, 0);
            int cropH = PreferenceHelper.getInstance(context).getInt(AppConstants.cropHeightKey, 0);

            ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);

            int resultDefaultHeight = context.getResources().getDimensionPixelOffset(R.dimen.default_crop_result_height);

            // Position saved by this method's drag handler on the last ACTION_UP.
            int resultLeft = PreferenceHelper.getInstance(context).getInt(AppConstants.resultXPositionKey, 0);
            int resultTop = PreferenceHelper.getInstance(context).getInt(AppConstants.resultYPositionLegacyKey, 0);

            Logger.debug("==resultSaveX===" + resultLeft);

            // A saved x of 0 counts as no saved position, even after a drag to the left edge, and
            // the saved y is then discarded too. The default puts the box 30 px off the crop on
            // the side with more room: with screenHeight 2000, cropY 1400, cropH 200 and a default
            // height of 300, the crop centre 1500 is past 1000, so resultTop is 1400 - 300 - 30 =
            // 1070.
            if (resultLeft == 0) {
                //取框线的中间位置
                if ((cropY + cropH / 2) > screenHeight / 2) {
                    resultTop = cropY - resultDefaultHeight - 30;//说明框在下半部分，结果定位在上半部分
                } else {
                    //在上半部分
                    resultTop = cropY + cropH + 30;//在框的下面
                }

                resultLeft = cropX;//x坐标和截图保持一致
            }

            Logger.debug("=x的高度:" + cropX + "\t" + resultTop);

            // Width follows the crop width and height wraps the content. The height callback and
            // the touch listener share this one params2 object, so both act on the same window
            // position.
            WindowManager.LayoutParams params2 = createCropLayoutParams(context, cropW, WindowManager.LayoutParams.WRAP_CONTENT, resultLeft, resultTop);
            // cropY and cropH are captured now; a later change to the crop reaches this window
            // only after it is hidden and shown again.
            resultView = new ResultView(context, result, (h) -> adjustCropPosition(params2, cropY, cropH, h), listener);
            windowManager.addView(resultView, params2);

            // Drag handler: ACTION_DOWN records the window origin and the raw screen position of
            // the pointer, and each ACTION_MOVE sets the origin plus the pointer delta. Raw
            // coordinates are needed because the view moves under the finger, so view-relative
            // positions would drift. Returning true on ACTION_DOWN claims the gesture, so MOVE and
            // UP reach this listener.
            resultView.setOnTouchListener(new View.OnTouchListener() {
                private float startX, startY;
                private int originalX, originalY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            originalX = params2.x;
                            originalY = params2.y;

                            startX = event.getRawX();
                            startY = event.getRawY();

                            return true;

                        case MotionEvent.ACTION_MOVE:

                            // Only y is clamped, and against the default height rather than the
                            // measured one: with screenHeight 2000 and a default height of 300,
                            // newY 1850 becomes 1700 and -40 becomes 0. x may go off screen.
                            int newX = originalX + (int) (event.getRawX() - startX);
                            int newY = originalY + (int) (event.getRawY() - startY);

                            // 限制标题栏在屏幕内
                            newY = Math.max(0, newY);

                            if (newY + resultDefaultHeight > screenHeight) {
                                newY = screenHeight - resultDefaultHeight;
                            }

                            params2.x = newX;
                            params2.y = newY;

                            if (resultView != null) {
                                windowManager.updateViewLayout(resultView, params2);
                            }

                            return true;

                        case MotionEvent.ACTION_UP:

                            // On release, the measured height decides whether the box overlaps the
                            // crop. If its top or bottom lies strictly inside the crop span, it
                            // snaps to one side: with cropY 800, cropH 200, height 300 and y 920,
                            // 920 is past the midpoint 900, so y becomes 1000. Unlike
                            // adjustCropPosition, this check does not move a box that fully covers
                            // the crop.
                            if (resultView != null) {
                                int resultHeight = resultView.getHeight();

                                int resultTop = params2.y;
                                int resultBottom = resultTop + resultHeight;

                                // 目标框的上下边界
                                int targetTop = cropY;          // 目标框上边界
                                int targetBottom = cropY + cropH; // 目标框下边界


                                if ((resultTop > targetTop && resultTop < targetBottom) || (resultBottom > targetTop && resultBottom < targetBottom)) {
                                    //表示y在目标位置内
                                    if (resultTop > cropY + cropH / 2) {
                                        params2.y = cropY + cropH;
                                    } else {
                                        params2.y = cropY - resultHeight;
                                    }

                                    // 更新悬浮框位置
                                    windowManager.updateViewLayout(resultView, params2);
                                }

                                //保存新位置
                                PreferenceHelper.getInstance(context).putInt(AppConstants.resultXPositionKey, params2.x);
                                PreferenceHelper.getInstance(context).putInt(AppConstants.resultYPositionLegacyKey, params2.y);
                            }

                            return true;
                    }
                    return false;
                }
            });
        } else {
            resultView.setResultList(result);
        }
    }

    /**
     * Replaces any open save view with a new one built from the given name, size text and
     * callback.
     */
    public void showSaveView(Context context, String bookmarkName, String baseSize, LanguageDownloadView.LanguageDownloadCallback callback) {
        hideSaveView(context);
        WindowManager windowManager = getWindowManager(context);
        saveView = new LanguageDownloadView(context, bookmarkName, baseSize, callback);
        windowManager.addView(saveView, createFullScreenLayoutParams(context));
    }

    public void showHintView(Context context, String hintText, TessdataDownloadView.TessdataDownloadCallback callback) {
        hideHintView(context);
        WindowManager windowManager = getWindowManager(context);
        hintView = new TessdataDownloadView(context, hintText, callback);
        windowManager.addView(hintView, createFullScreenLayoutParams(context));
    }

    public void showLoadingView(Context context, KeyBindingSettingView.KeySettingCallback callback) {
        WindowManager windowManager = getWindowManager(context);
        hideLoadingView(context);
        loadingView = new KeyBindingSettingView(context, callback);
        windowManager.addView(loadingView, createFullScreenLayoutParams(context));
    }

    /**
     * Created once; further calls keep the existing bubble and ignore the new listener.
     */
    public void showTranslateBubble(Context context, LongClickView.LongClickListener listener) {
        if (translateBubble == null) {
            WindowManager windowManager = getWindowManager(context);
            translateBubble = new LongClickView(context, listener);
            windowManager.addView(translateBubble, createFullScreenLayoutParams(context));
        }
    }

    public void showSettingView(Context context, TranslationSettingView2.SettingListener listener) {
        hideSettingView(context);
        WindowManager windowManager = getWindowManager(context);
        settingView = new TranslationSettingView2(context, listener);
        windowManager.addView(settingView, createFullScreenLayoutParams(context));
    }

    /**
     * Replaces any open detail view; the whole OCR result item is passed to the new view.
     */
    public void showDetailView(Context context, OcrResultVO result, OrdinaryResultView.ResultListener listener) {
        WindowManager windowManager = getWindowManager(context);
        hideDetailView(context);
        detailView = new OrdinaryResultView(context, result, listener);
        windowManager.addView(detailView, createFullScreenLayoutParams(context));
    }

    /**
     * Uses the overlay params, which lack FLAG_NOT_FOCUSABLE, so this window can take focus; any
     * previous input view is removed first.
     */
    public void showInputView(Context context, String id, String sourceText, String cancel, String translate, ResultView2.ResultListener listener) {
        WindowManager windowManager = getWindowManager(context);
        hideInputView(context);
        inputView = new ResultView2(context, id, sourceText, cancel, translate, listener);
        windowManager.addView(inputView, createOverlayLayoutParams(context));
    }

    /**
     * Any existing popup is removed directly, so the null check that follows always passes and
     * each call adds a new popup.
     */
    public void showSelectPopup(Context context, ResultSettingView.ResultSettingCallback callback) {
        WindowManager windowManager = getWindowManager(context);
        if (selectPopup != null) {
            windowManager.removeView(selectPopup);
            selectPopup = null;
        }

        if (selectPopup == null) {
            selectPopup = new ResultSettingView(context, callback);
            windowManager.addView(selectPopup, createFullScreenLayoutParams(context));
        }
    }

    /**
     * Same replace-then-add pattern as the other dialogs, with the focusable overlay params.
     */
    public void showTextResult(Context context, boolean forward, int sourceLang, int targetLang, String sourceText, String translatedText, LanguageSelectView.LanguageSelectCallback callback) {
        WindowManager windowManager = getWindowManager(context);
        hideTextResult(context);
        textResult = new LanguageSelectView(context, forward, sourceLang, targetLang, sourceText, translatedText, callback);
        windowManager.addView(textResult, createOverlayLayoutParams(context));
    }

    /**
     * Added only once, at full screen from 0, 0, so positions inside the picker are measured from
     * the screen's top-left corner; menuY becomes the picker's initial top.
     */
    public void showCropView(Context context, int menuY, SelectLocationView.SelectionListener listener) {
        WindowManager windowManager = getWindowManager(context);
        if (cropView == null) {
            WindowManager.LayoutParams params = createCropLayoutParams(context, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), 0, 0);
            cropView = new SelectLocationView(context, menuY, listener);
            windowManager.addView(cropView, params);
        }
    }

    /**
     * Created once on the bottom edge; its dismiss callback removes it through hideLayerView.
     */
    public void showLayerView(Context context) {
        WindowManager windowManager = getWindowManager(context);
        if (layerView == null) {
            layerView = new SpeedSettingView(context, () -> onLayerDismiss(context));
            windowManager.addView(layerView, createBottomLayoutParams(context));
        }
    }

    /**
     * Shows a centred, draggable translation box. Width is a fraction of the real display width,
     * with one factor for portrait and another for landscape, and height comes from a dimension
     * resource. With a 1080-wide screen and a computed width of 972, x is (1080 - 972) / 2 = 54; y
     * is centred the same way.
     */
    public void showTextView(Context context, String theme, String fontSize, String sourceText, String translatedText, TranslateResultView.ResultCallback callback) {
        WindowManager windowManager = getWindowManager(context);
        // 获取屏幕尺寸
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);  // 获取真实屏幕尺寸（包含虚拟导航栏）
        int screenWidth = size.x;
        int screenHeight = size.y;

        // 计算窗口尺寸
        int width = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT
                ? (int) (screenWidth * TranslateSettings.PRIMARY_THRESHOLD)
                : (int) (screenWidth * TranslateSettings.SECONDARY_THRESHOLD);
        int height = context.getResources().getDimensionPixelSize(R.dimen.text_height);

        // 计算居中位置
        int x = (screenWidth - width) / 2;
        int y = (screenHeight - height) / 2;

        // The params are built before the old view is hidden and are kept by the touch listener
        // below, so drags edit this exact object.
        WindowManager.LayoutParams params = createPositionedLayoutParams(context, width, height, x, y);

        hideTextView(context);
        textView = new TranslateResultView(context, theme, fontSize, sourceText, translatedText, callback);
        windowManager.addView(textView, params);

        // Same drag scheme as the result box, but both axes are clamped so the whole box stays on
        // the display measured above, and release saves nothing. The screen size is captured once,
        // so after a rotation the clamp keeps the old bounds until showTextView runs again.
        textView.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;
            private int originalX, originalY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        originalX = params.x;
                        originalY = params.y;

                        startX = event.getRawX();
                        startY = event.getRawY();

                        return true;

                    case MotionEvent.ACTION_MOVE:
                        int newX = originalX + (int) (event.getRawX() - startX);
                        int newY = originalY + (int) (event.getRawY() - startY);

                        // 限制标题栏在屏幕内
                        newY = Math.max(0, newY);
                        if (newY + height > screenHeight) {
                            newY = screenHeight - height;
                        }

                        // For screenWidth 1080 and width 972, newX 200 becomes 108 and -30 becomes
                        // 0.
                        newX = Math.max(0, newX);
                        if (newX + width > screenWidth) {
                            newX = screenWidth - width;
                        }

                        params.x = newX;
                        params.y = newY;
                        if (textView != null) {
                            windowManager.updateViewLayout(textView, params);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });
    }
}
