/*
 * Floating overlay that shows OCR translation results over a captured screen bitmap and decides
 * when the overlay closes. The constructor wires the copy and close buttons, shows a one-time tip
 * for 5 seconds and sets up fling detection. In auto mode it hides the buttons and schedules a
 * dismiss after the result space time; in auto-close mode it schedules a dismiss after the
 * auto-close time. Taps, timers and FullTranslationView's destroy event go through dismiss, while
 * flings go through handleFling. Both report the remaining wait through onAutoHide in auto mode
 * and call onDestroy otherwise. showTranslation passes the results to FullTranslationView and
 * forwards its selection events.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.databinding.TranslationResultCaptureBinding;
import com.mg.translation.ocr.vo.OcrResultVO;

import java.util.List;
import java.util.Set;

public class TranslationResultView extends BaseFloatLayout {


    private final Context context;
    /**
     * May be null; dismiss and handleFling then do nothing, and the copy and selection events are
     * dropped.
     */
    private final TranslationResultListener listener;
    private final TranslationResultCaptureBinding binding;
    private GestureDetector gestureDetector;
    /**
     * Set only in auto mode: the seconds this result stays on screen, later subtracted from the
     * auto space time.
     */
    private int delaySeconds;

    public interface TranslationResultListener {
        void onDestroy();

        void onResultSelected(OcrResultVO result);

        void onCloseRequested();

        void onCopied(String message);

        void onAutoHide(int seconds, boolean fling);
    }

    public TranslationResultView(Context ctx, TranslationResultListener listener) {
        super(ctx);

        this.context = ctx;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (TranslationResultCaptureBinding) DataBindingUtil.inflate(inflater, R.layout.translation_result_capture, this, true);


        binding.copyTranslateButton.setOnClickListener(this::onCopyTranslateClick);
        // overlayView copies the source text, rootLayout decides on tap-to-close, and
        // settingButton asks the host to close.
        binding.overlayView.setOnClickListener(this::onCopySourceClick);
        binding.rootLayout.setOnClickListener((virw -> onTranslateClick(ctx, virw)));
        binding.settingButton.setOnClickListener(this::onCloseClick);

        boolean showTips = PreferenceHelper.getInstance(context).getBoolean("translate_tips", true);
        if (showTips) {
            // The flag is cleared at once, so only the first result view ever shows the tip.
            PreferenceHelper.getInstance(context).putBoolean("translate_tips", false);
            binding.tipsView.setVisibility(View.VISIBLE);
            binding.tipsView.postDelayed(this::hideTips, 5000);
        }

        setupGestureDetector();

        Logger.log("11  getAutoTranslateState:" + AppUtils.isAutoMode(ctx));

        if (AppUtils.isAutoMode(context)) {
            //自动模式隐藏操作按钮
            binding.overlayView.setVisibility(View.GONE);
            binding.copyTranslateButton.setVisibility(View.GONE);
            binding.settingButton.setVisibility(View.GONE);
            int autoSpace = AppUtils.getResultSpaceTime(context);
            // A stored 0 is treated as unset and becomes 2 seconds, so auto mode waits 2000 ms.
            if (autoSpace == 0) {
                autoSpace = 2;
            }
            delaySeconds = autoSpace;
            binding.fullTranslationView.postDelayed(this::onDelayedDismiss, autoSpace * 1000L);
        } else if (AppUtils.isAutoCloseMode(context)) {
            //获取结果停留时间
            int space = AppUtils.getAutoCloseSpaceTime(context);
            // Unlike auto mode, a stored 0 is not replaced by a default here.
            binding.fullTranslationView.postDelayed(this::onAutoTranslateDismiss, space * 1000L);
        }

    }

    private void onCopyTranslateClick(View view) {

        AppUtils.copyToClipboard(context, binding.fullTranslationView.getResultStr());
        if (listener != null) {
            listener.onCopied(context.getString(R.string.translate_copy_translate_str));
        }
    }

    private void onCopySourceClick(View view) {
        AppUtils.copyToClipboard(context, binding.fullTranslationView.getSourceStr());
        if (listener != null) {
            listener.onCopied(context.getString(R.string.translate_copy_source_str));
        }
    }

    /**
     * 点击整个页面
     */
    private void onTranslateClick(Context ctx, View virw) {
        // A null or empty close-mode set closes on any tap; otherwise a tap closes only when the
        // set contains "click", so a set holding only "fling" ignores taps.
        Set<String> closeMode = AppUtils.getTranslateCloseMode(ctx);
        if (closeMode == null || closeMode.size() == 0) {
            dismiss();
            return;
        }

        if (closeMode.contains("click")) {
            dismiss();
            return;
        }
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    private void hideTips() {
        if (this.isAttachedToWindow()) {
            binding.tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Guards against timers that fire after the view has left the window.
     */
    private void onDelayedDismiss() {
        //验证页面是否存在
        if (this.isAttachedToWindow()) {
            dismiss();
        }
    }


    private void onAutoTranslateDismiss() {
        //验证页面是否存在
        if (this.isAttachedToWindow()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (listener == null) {
            Logger.log("1111111111111111111112");
            return;
        }
        if (AppUtils.isAutoMode(context)) {
            //自动模式需要根据预留时间来跳转
            int autoTime = AppUtils.getAutoSpaceTime(context) - delaySeconds;
            if (autoTime < 0) {
                autoTime = 0;
            }
            listener.onAutoHide(autoTime, false);
        } else {
            listener.onDestroy();
        }
    }

    /**
     * 处理翻译页面手势滑动
     */
    public void handleFling() {
        // 按设置关闭
        Set<String> closeMode = AppUtils.getTranslateCloseMode(context);
        // Unlike taps, an empty or null close mode blocks fling closing; only a set containing
        // "fling" passes.
        if (closeMode == null || closeMode.size() == 0 || !closeMode.contains("fling")) {
            //判断模式
            return;
        }
        if (listener == null) {
            return;
        }
        if (AppUtils.isAutoMode(context)) {
            //自动模式需要根据预留时间来跳转
            int autoTime = AppUtils.getAutoSpaceTime(context) - delaySeconds;
            if (autoTime < 0) {
                autoTime = 0;
            }
            // Same clamped remaining time as dismiss, but with true to mark a fling.
            listener.onAutoHide(autoTime, true);
        } else {
            listener.onDestroy();
        }
    }

    public void setupGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // With no start event the detector's default handling is used.
                if (e1 == null) return super.onFling(e1, e2, velocityX, velocityY);
                // Checks use raw screen coordinates in the order down, up, right, left, so a fling
                // moving 250 down and 300 right counts as down; every direction calls handleFling.
                int flingDistance = 200; // 滑动距离阈值

                if (e2.getRawY() - e1.getRawY() > flingDistance) {
                    // 手势向下
                    Logger.log("手势向下");
                    handleFling();
                    return true;
                } else if (e1.getRawY() - e2.getRawY() > flingDistance) {
                    // 手势向上
                    Logger.log("手势向上");
                    handleFling();
                    return true;
                } else if (e2.getRawX() - e1.getRawX() > flingDistance) {
                    // 手势向右
                    Logger.log("手势向右");
                    handleFling();
                    return true;
                } else if (e1.getRawX() - e2.getRawX() > flingDistance) {
                    // 手势向左
                    Logger.log("手势向左");
                    handleFling();
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log("================页面关闭");

        if (binding != null) {
            // Drops rootLayout's child views when the overlay leaves the window.
            binding.rootLayout.removeAllViews();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector sees every event that reaches this view, but its result is ignored, so
            // normal touch handling continues.
            gestureDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void showTranslation(
            List<OcrResultVO> results,
            Bitmap fullBitmap,
            int screenWidth, int screenHeight) {
        binding.fullTranslationView.showTranslations(results, screenWidth, screenHeight, fullBitmap);
        // The listener is set after the results are handed over; FullTranslationView's own close
        // goes through dismiss so the auto-mode timing still applies.
        binding.fullTranslationView.setTranslationListen(new FullTranslationView.TranslationListener() {
            @Override
            public void onTranslated(OcrResultVO vo) {
                if (listener != null)
                    listener.onResultSelected(vo);
            }

            @Override
            public void onDestroy() {
                dismiss();
            }
        });

        // Requests a redraw so the new results appear.
        binding.fullTranslationView.invalidate();

    }
}
