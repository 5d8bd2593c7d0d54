/*
 * Shows a popup with the source and translated text of one OCR result, with buttons to read the
 * translation aloud, copy either text, share, or close. The constructor stores the result and
 * listener, init inflates the layout, fills both texts and wires the click handlers, and
 * updateVoiceIcon checks the target language against LanguageList. Every outcome goes out through
 * ResultListener: messages, share requests, and onDestroy for dismissal, since the view never
 * removes itself.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mg.base.AppUtils;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.databinding.ResultOrdinaryViewBinding;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.SpeechPlayer;

import languages.LanguageList;

//取词结果弹窗
public class OrdinaryResultView extends BaseFloatLayout {

    private ResultOrdinaryViewBinding binding;
    private OcrResultVO result;
    private final ResultListener listener;
    private Context context;

    /**
     * The result must be stored before init, which reads it. updateVoiceIcon runs after init
     * because it needs the binding.
     */
    public OrdinaryResultView(Context context, OcrResultVO originStr, ResultListener listener) {
        super(context);
        this.listener = listener;
        this.result = originStr;
        init(context);
        updateVoiceIcon();
    }

    /**
     * True when the target language code is found in LanguageList; decides whether speaking is
     * attempted or an unsupported message is sent.
     */
    private boolean voiceSupported;

    private void showMessage(String message) {
        if(listener != null){
            listener.onMessage(message);
        }
    }

    /**
     * Reads the translation from the displayed text rather than from the result, and does nothing
     * when it is empty. Errors from the speech player reach the listener as messages.
     */
    private void onSpeakClick(View view) {
        String destText = getTranslateResult();
        if (TextUtils.isEmpty(destText))
            return;
        if (voiceSupported) {
            String languageCode = PreferenceHelper.getInstance(context).getString("translate_country_language", null);
            SpeechPlayer.getInstance(context).speakByLanguageCode(destText, languageCode, message -> {
                showMessage(message);
            });
        } else {
            if (listener != null)
                listener.onMessage(context.getString(R.string.voice_not_support_str));
        }
    }

    private void onCopyTranslation(View view) {
        String destText = getTranslateResult();
        if (TextUtils.isEmpty(destText))
            return;
        AppUtils.copyToClipboard(context, destText);
        if (listener != null)
            listener.onMessage(context.getString(R.string.translate_copy_str));
    }

    /**
     * The copy button and a tap on the source text both copy the displayed source text.
     */
    private void onCopySource(View view) {
        String sourceText = binding.sourceText.getText().toString();
        if (TextUtils.isEmpty(sourceText))
            return;
        AppUtils.copyToClipboard(context, sourceText);
        if (listener != null)
            listener.onMessage(context.getString(R.string.translate_copy_str));
    }

    private void onCopyAgain(View view) {
        String sourceText = binding.sourceText.getText().toString();
        if (TextUtils.isEmpty(sourceText))
            return;
        AppUtils.copyToClipboard(context, sourceText);
        if (listener != null)
            listener.onMessage(context.getString(R.string.translate_copy_str));
    }

    /**
     * Sends the result's own source and destination strings along with the saved source and target
     * language codes; nothing is sent without a listener.
     */
    private void onShareClick(View view) {
        if (listener != null) {
            String sourcelanguageCode = PreferenceHelper.getInstance(context.getApplicationContext()).getString("source_country_language", null);
            String languageCode = PreferenceHelper.getInstance(context.getApplicationContext()).getString("translate_country_language", null);
            listener.onTranslateRequest(result.getSourceStr(), result.getDestStr(), sourcelanguageCode, languageCode);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Registering this empty handler makes rootLayout clickable, so taps on it are consumed there
     * and do nothing.
     */
    private static void onImageClick(View view) { //防止点击触发
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    /**
     * Dismissal is delegated entirely to the listener, which owns the popup's removal.
     */
    @Override
    public void dismiss() {
        if (listener != null)
            listener.onDestroy();
    }

    public String getTranslateResult() {
        return binding.translateText.getText().toString();
    }

    public void updateVoiceIcon() {
        String languageCode = PreferenceHelper.getInstance(context).getString("translate_country_language", null);
        LanguageList languageList = LanguageList.getInstance(context);
        int index = languageList.indexOfLanguage(languageCode, false);
        // indexOfLanguage returns -1 for an unknown or null code, which marks speech as
        // unsupported and shows the muted icon.
        voiceSupported = index == -1 ? false : true;
        int resourceID = voiceSupported ? R.drawable.ic_baseline_volume_up_24 : R.drawable.baseline_volume_off_24;
        binding.speechBtn.setImageResource(resourceID);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.result_ordinary_view, this, true);
        binding.sourceText.setText(result.getSourceStr());
        binding.translateText.setText(result.getDestStr());
        setConfigRatioWidth(this.context, binding.rootLayout);
        binding.speechBtn.setOnClickListener(this::onSpeakClick);
        binding.copyBtn.setOnClickListener(this::onCopyTranslation);
        binding.sourceBtn.setOnClickListener(this::onCopySource);
        binding.sourceText.setOnClickListener(this::onCopyAgain);
        binding.shareBtn.setOnClickListener(this::onShareClick);
        // Tapping the source area closes the popup, just as tapping the background frame does.
        binding.sourceLayout.setOnClickListener(this::onCloseClick);
        binding.rootLayout.setOnClickListener(OrdinaryResultView::onImageClick);
        binding.frameLayout.setOnClickListener(this::onBackgroundClick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击外部区域时关闭
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // ACTION_OUTSIDE arrives only if the hosting window asks for outside touches; when it
            // does, the popup is dismissed and the event consumed.
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Implemented by the popup's host: onDestroy removes the popup, onMessage shows text to the
     * user, and onTranslateRequest takes a share of both texts with their language codes.
     */
    public interface ResultListener {

        void onDestroy();

        void onMessage(String message);

        void onTranslateRequest(String source, String translate, String sourceLanguage, String translateLanguage);
    }


}
