/*
 * Shows OCR translation results as a floating view drawn over a captured image, with buttons to
 * copy the source or translated text and to open settings through a callback interface. Settings
 * read once in the constructor choose the behaviour: in auto mode the buttons are hidden and the
 * listener is asked to close the view after a delay, while otherwise an optional auto-close timer
 * runs and a tips view is shown only the first time. Results arrive later through
 * remoteDisplaySuccess, which hands them to the overlay.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.base.AppUtils;
import com.mg.base.EventStatisticsUtil;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.translation.R;
import com.mg.translation.databinding.TranslationResultCaptureBinding;
import com.mg.translation.ocr.vo.OcrResultVO;

import java.util.List;

public class TranslationView extends LinearLayout {

    private final TranslationResultCaptureBinding mBinding;
    private final Context mContext;
    private final TranslationListen mTranslationListen;
    /**
     * Seconds the result stays visible in auto mode before the listener is told to close it; 2 is
     * the default and the fallback when the stored setting is 0.
     */
    private int mHideTime = 2;


    public TranslationView(Context context, TranslationListen translationListen) {
        super(context);
        this.mContext = context;
        this.mTranslationListen = translationListen;

        // Passing this view as parent with attach set to true makes the inflated layout this
        // view's child, and the binding keeps hold of the buttons and the overlay.
        mBinding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.translation_result_capture, this, true);

        mBinding.copyTranslateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever source or result text the overlay currently holds, so it
                // reflects the last remoteDisplaySuccess call.
                AppUtils.copyToClipboard(mContext, mBinding.overlay.getResultStr());
                EventStatisticsUtil.onEvent(mContext, "copy");
                if (mTranslationListen != null) {
                    mTranslationListen.showToast(mContext.getString(R.string.translate_copy_translate_str));
                }
            }
        });

        mBinding.copySourceBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.copyToClipboard(mContext, mBinding.overlay.getSourceStr());
                EventStatisticsUtil.onEvent(mContext, "copy");
                if (mTranslationListen != null) {
                    mTranslationListen.showToast(mContext.getString(R.string.translate_copy_source_str));
                }
            }
        });

        mBinding.settingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventStatisticsUtil.onEvent(mContext, "setting");
                if (mTranslationListen != null) {
                    mTranslationListen.toSettingView();
                }
            }
        });
        // Auto mode hides every button because the view closes itself on a timer rather than
        // waiting for user action.
        boolean autoTranslateState = AppUtils.isAutoMode(context);
        if (autoTranslateState) {  //自动翻译
            mBinding.copySourceBtn.setVisibility(View.GONE);
            mBinding.copyTranslateBtn.setVisibility(View.GONE);
            mBinding.settingBtn.setVisibility(View.GONE);
            mHideTime = AppUtils.getResultSpaceTime(context);
            LogManager.e("=====mHideTime======:" + mHideTime);
            // Without this fallback a stored 0 would post the close with no delay, so the result
            // would vanish at once.
            if (mHideTime == 0) {
                mHideTime = 2;
            }
            mBinding.overlay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The attachment check drops the callback if the view was removed before the
                    // delay ran out.
                    if (isAttachedToWindow() && translationListen != null) {
                        // The listener gets the rest of the auto interval after the result was
                        // shown: an interval of 5 with mHideTime 2 passes 3, and an interval of 1
                        // gives -1, which is clamped to 0.
                        int time = AppUtils.getAutoSpaceTime(mContext) - mHideTime;
                        if (time < 0) {
                            time = 0;
                        }
                        translationListen.onDestory(time);
                    }
                }
            }, mHideTime * 1000);

        } else {
            // Outside auto mode the view can still close itself after the configured number of
            // seconds, passing 0 as the wait.
            boolean autoCloseResultState = AppUtils.isAutoCloseMode(context);
            if (autoCloseResultState) {
                int time = AppUtils.getAutoCloseSpaceTime(context);
                LogManager.e("=====time======:" + time);
                mBinding.overlay.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttachedToWindow()) {
                            if (translationListen != null) {
                                translationListen.onDestory(0);
                            }
                        }
                    }
                }, time * 1000);
            }

            // The flag is set to false as soon as it is read as true, so the tips appear only once
            // across all views and are hidden again after five seconds.
            boolean isShow = MmkvUtils.getInstance().getBoolean("translate_tips", true);
            if (isShow) {
                MmkvUtils.getInstance().setPrefrence("translate_tips", false);
                mBinding.tipsView.setVisibility(VISIBLE);
                mBinding.tipsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttachedToWindow()) {
                            mBinding.tipsView.setVisibility(GONE);
                        }
                    }
                }, 5 * 1000);

            }
        }


    }

    /**
     * Sets the captured image, the OCR result list and the capture's top-left offset on the
     * overlay, then invalidates it so it redraws with the new data.
     */
    public void remoteDisplaySuccess(List<OcrResultVO> bitmap, Bitmap imagEdetailPath, int startX, int startY) {
        mBinding.overlay.setBitmap(imagEdetailPath);
        mBinding.overlay.setText(bitmap);
        mBinding.overlay.setStartXY(startX, startY);
        mBinding.overlay.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the root layout's children on detach, and the posted runnables check attachment
        // so they do nothing after this point.
        if (mBinding != null && mBinding.rootView != null) {
            mBinding.rootView.removeAllViews();
        }

    }

    /**
     * Implemented by the host: onDestory receives a wait time in seconds, toSettingView opens
     * settings, and showToast shows the copy confirmations.
     */
    public interface TranslationListen {
        void onDestory(int time);

        void toSettingView();

        void showToast(String msg);
    }


}
