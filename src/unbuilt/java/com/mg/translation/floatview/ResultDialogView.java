/*
 * Shows a floating panel with OCR source text next to its translation, plus copy, re-translate and
 * close actions. The constructor inflates the layout and wires the buttons to the host's
 * ResultDialogViewListen callbacks. It then sizes the panel to the screen and either shows a
 * supplied translation or starts one through translate. translate reads the stored source and
 * target language codes and shows the progress bar until the translator calls back. On success it
 * fills the result text and posts on the "NO_AD_COUNT_CHANGE" event bus channel; on failure it
 * forwards the error code.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.MmkvUtils;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.R;
import com.mg.translation.databinding.TranslationResultDialogViewBinding;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.utils.ScreenUtil;

import java.util.List;

public class ResultDialogView extends LinearLayout {

    private final TranslationResultDialogViewBinding mBinding;
    private final Context mContext;
    private final ResultDialogViewListen mAlertDialogViewListen;

    public ResultDialogView(Context context, String resource, String resultText, ResultDialogViewListen alertDialogViewListen) {
        super(context);
        mContext = context;
        mAlertDialogViewListen = alertDialogViewListen;
        LayoutInflater layoutInflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.translation_result_dialog_view,this, true);
        // In one-line OCR mode newlines are removed, so "Hello\nworld" shows as "Helloworld"; the
        // emptiness check keeps replaceAll from running on a null source.
        if(AppUtils.isOcrOneLineMode(context) && !TextUtils.isEmpty(resource)) {
            resource = resource.replaceAll("\n","");
        }
        mBinding.translationResultSourceTextview.setText(resource);
        mBinding.translationResultSourceTextview.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBinding.translationResultCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAlertDialogViewListen != null){
                    mAlertDialogViewListen.onDestroy();
                }
            }
        });
        // A tap on the outer root layout closes the panel the same way the close button does.
        mBinding.translationAlertDialogRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAlertDialogViewListen != null){
                    mAlertDialogViewListen.onDestroy();
                }
            }
        });
        // If either language key was never stored, the label built below reads "null-null".
        String sourceL = MmkvUtils.getInstance().getString("source_country_language",null);
        String transL = MmkvUtils.getInstance().getString("translate_country_language",null);
        mBinding.translationSourceDestText.setText(sourceL + "-" + transL);
        // resource is reassigned above, so this effectively final copy is what the anonymous click
        // listener can capture.
        String finalResource = resource;
        mBinding.translationSourceCopyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(mContext,finalResource);
                if(mAlertDialogViewListen != null){
                    mAlertDialogViewListen.showToast(context.getString(R.string.translate_copy_str));
                }
            }
        });
        mBinding.translationResultCopyBtn.getDrawable().setTint(context.getResources().getColor(R.color.color_5268FF));
        mBinding.translationResultCopyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The translated text is read at click time, so the copy matches whatever result
                // is currently displayed.
                AppUtils.copyToClipboard(mContext,mBinding.translationResultTranslateTextview.getText().toString());
                if(mAlertDialogViewListen != null){
                    mAlertDialogViewListen.showToast(context.getString(R.string.translate_copy_str));
                }
            }
        });
        mBinding.translationResultTranslateBtn.getDrawable().setTint(context.getResources().getColor(R.color.color_5268FF));
        mBinding.translationResultTranslateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-translates the text shown in the source view, which already has newlines
                // stripped in one-line mode.
                translate(mBinding.translationResultSourceTextview.getText().toString());
            }
        });
        setViewWidthAndHeight(context);
        // A non-empty supplied result is shown as is, and the early return prevents a second
        // translation request.
        if(!TextUtils.isEmpty(resultText)){
            mBinding.translationResultTranslateTextview.setText(resultText);
            mBinding.translationResultTranslateTextview.setMovementMethod(ScrollingMovementMethod.getInstance());
            return;
        }
        translate(resource);
    }

    /**
     * Posts an empty string as the event payload, and only when isSuc is true.
     */
    private void translateResult(Boolean isSuc){
        if(isSuc){
            LiveEventBus.get("NO_AD_COUNT_CHANGE", String.class).post("");
        }
    }

    /**
     * Width is 90% of screen width in portrait and 60% otherwise; on a 1080 px wide screen that
     * gives 972 px or 648 px. The existing layout params from inflation are modified in place, and
     * the height wraps its content.
     */
    public void setViewWidthAndHeight(Context context){
        int width = 0;
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            width = (int) (ScreenUtil.getScreenWidth(context) * 0.9);
        }else{
            width = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        }
        ViewGroup.LayoutParams params = mBinding.translationAlertDialogRootView.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.translationAlertDialogRootView.setLayoutParams(params);
    }

    /**
     * Both language codes are read again on each call, so a changed stored preference applies to
     * the next translation. The progress bar shown here is hidden in both callbacks.
     */
    public void translate(String resource){
        mBinding.progressbar.setVisibility(VISIBLE);
        String sourceL = MmkvUtils.getInstance().getString("source_country_language",null);
        String transL = MmkvUtils.getInstance().getString("translate_country_language",null);
        MangoAnalyzerTranslator.getInstance(mContext).translate(resource
                , sourceL, transL, new TranslateListener() {
                    @Override
                    public void onFail(int code, String message) {
                        if(mAlertDialogViewListen != null){
                            mAlertDialogViewListen.error(code,message);
                        }
                        mBinding.progressbar.setVisibility(GONE);
                    }

                    @Override
                    public void onSuccess(List<OcrResultVO> needVideoAd, String result, int taskToken, Bitmap snapShot, int imageWidth, int imageHeight, boolean isSuc) {
                        mBinding.progressbar.setVisibility(GONE);
                        mBinding.translationResultTranslateTextview.setText(result);
                        mBinding.translationResultTranslateTextview.setMovementMethod(ScrollingMovementMethod.getInstance());
                        // Resets the scroll position so a new result starts at its first line even
                        // if the previous one was scrolled.
                        mBinding.translationResultTranslateTextview.scrollTo(0,0);
                        // The isSuc argument of onSuccess is ignored; reaching this callback alone
                        // counts as success.
                        translateResult(true);
                    }
                });
    }

    /**
     * The host implements these callbacks: onDestroy for either close action, showToast for copy
     * confirmations, and error for translation failures.
     */
    public interface ResultDialogViewListen{
        void onDestroy();
        void showToast(String text);
        void error(int error,String errorStr);
    }
}
