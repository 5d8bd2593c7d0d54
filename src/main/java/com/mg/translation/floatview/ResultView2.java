/*
 * Floating result panel that shows recognized source text beside its translation. The user can
 * edit and retranslate, copy, speak, swap directions or ask for a language picker, and every
 * outcome goes outward through ResultListener. The constructor wires clicks, fills both language
 * labels, registers two bus observers and then fills the content. initContent either shows a
 * supplied translation or requests a new one. The source and target codes are mutable state shared
 * by the swap button, the bus observers and translate. The observers live until
 * onDetachedFromWindow removes them.
 */
package com.mg.translation.floatview;

import languages.LanguageList;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.TranslationManager;
import com.mg.translation.databinding.TranslationResultDialogViewBinding;
import com.mg.translation.utils.ActivityNames;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.SpeechPlayer;
import app.language.Language;
import translate.TranslateCallback;
import translate.TranslateParams;

public class ResultView2 extends BaseFloatLayout {

    /**
     * Assigned once in the constructor; every helper reads views through it, so none may run
     * before inflation.
     */
    private TranslationResultDialogViewBinding binding = null;

    private final ResultListener listener;
    private final Context context;

    /**
     * Source text; in one-line OCR mode initContent rewrites it without newlines.
     */
    private String text;
    /**
     * Prefilled translation; when non-empty, no translation request is made at startup.
     */
    private final String initialText;

    /**
     * May hold "Auto" for automatic detection, which changes the label shown and blocks swapping.
     */
    private String sourceLang;
    private String targetLang;

    /**
     * Set only by updateVoiceIcon and checked by onSpeakClick before speaking.
     */
    private boolean voiceEnabled;

    /**
     * Call order matters: inflation first because every later helper touches binding, and sizing
     * via setConfigRatioWidth last, on the populated root view.
     */
    public ResultView2(Context context, String text, String initialText, String language1, String language2, ResultListener l) {
        super(context);
        this.context = context;
        this.listener = l;
        this.sourceLang = language1;
        this.text = text;
        this.targetLang = language2;
        this.initialText = initialText;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.translation_result_dialog_view, this, true);
        bindClicks();
        updateSourceLangName();
        updateTargetLangName();
        registerObservers();
        initContent();
        setConfigRatioWidth(context, binding.alertDialogRootView);
    }

    public void initContent() {
        // Newlines are removed without inserting spaces, so "ab\ncd" becomes "abcd".
        if (AppUtils.isOcrOneLineMode(context) && !TextUtils.isEmpty(text)) {
            text = text.replaceAll("\n", "");
        }
        updateVoiceIcon();
        binding.resultSourceTextView.setFocusable(true);
        if (!TextUtils.isEmpty(text)) {
            binding.resultSourceTextView.setText(text);
            // Places the cursor after the last character so editing continues at the end.
            binding.resultSourceTextView.setSelection(text.length());
        } else {
            binding.resultSourceTextView.setSelection(0);
        }
        if (!TextUtils.isEmpty(initialText)) {
            binding.resultTranslateTextView.setText(initialText);
            binding.resultTranslateTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            // Without a prefilled translation, one is requested now; translate returns at once on
            // empty text, so an empty source leaves the result blank.
            translate(text);
        }
    }

    public void updateSourceLangName() {
        // "Auto" shows the auto-identify label instead of a lookup; an unknown code leaves the
        // current label untouched.
        if ("Auto".equals(sourceLang)) {
            binding.sourceCountryTextView.setText(context.getString(R.string.language_Auto_Identify));
        } else {
            Language language = TranslationManager.getInstance(context).getTranslateLanguage(sourceLang);
            if (language != null) {
                String name = context.getString(language.getNameResId());
                binding.sourceCountryTextView.setText(name);
            }
        }
    }

    public void updateTargetLangName() {
        Language language = TranslationManager.getInstance(context).getTranslateLanguage(targetLang);
        if (language != null) {
            String name = context.getString(language.getNameResId());
            binding.toCountryTextView.setText(name);
        }
    }

    public void updateVoiceIcon() {
        LanguageList lm = LanguageList.getInstance(context);
        // Speech is offered only when LanguageList finds the target code, i.e. the index is not
        // -1; the button icon mirrors that state.
        voiceEnabled = lm.indexOfLanguage(targetLang, false) != -1;
        binding.resultSpeechButton.setImageResource(voiceEnabled ? R.drawable.ic_baseline_volume_up_24 : R.drawable.baseline_volume_off_24);
    }

    private void bindClicks() {
        binding.resultSourceTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        binding.resultCloseButton.setOnClickListener(this::onCloseClick);
        // Taps on the outer container close the panel, while the root view swallows its own taps
        // so they don't get here.
        binding.containerLayout.setOnClickListener(this::onBackClick);
        binding.alertDialogRootView.setOnClickListener(ResultView2::onNoopClick);
        binding.resultSpeechButton.setOnClickListener(this::onSpeakClick);
        binding.sourceCopyButton.setOnClickListener(this::onCopySourceClick);
        binding.resultCopyButton.setOnClickListener(this::onCopyResultClick);
        binding.resultTranslateButton.setOnClickListener(this::onTranslateClick);
        binding.sourceCountryTextView.setOnClickListener(this::onSourceLangClick);
        binding.toCountryTextView.setOnClickListener(this::onTargetLangClick);
        binding.centerImageView.setOnClickListener(this::onSwapClick);

    }

    /**
     * Kept in fields so onDetachedFromWindow can remove the exact instances registered; a new
     * method reference would not match.
     */
    private final Observer<String> sourceObserver = this::onSourceChanged;
    private final Observer<String> resultObserver = this::onTargetChanged;

    public void registerObservers() {
        // observeForever ignores lifecycle, so these stay active until removed explicitly.
        LiveEventBus.get(AppConstants.resultOcrValueChangeAction, String.class).observeForever(sourceObserver);
        LiveEventBus.get("RESULT_TRANSLATE_VALUE_CHANGE", String.class).observeForever(resultObserver);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onBackClick(View v) {
        dismiss();
    }

    // Consumes clicks on the dialog so they don't reach the dismissing container
    private static void onNoopClick(View v) {
    }

    private void onSpeakClick(View v) {
        // Speaks the translation using the stored country code. The string
        // SpeechPlayer reports back goes to onTextSelected.
        String text = binding.resultTranslateTextView.getText().toString().trim();
        // An empty or whitespace-only result does nothing, with no message.
        if (TextUtils.isEmpty(text)) return;
        if (!voiceEnabled) {
            if (listener != null)
                listener.onTextSelected(context.getString(R.string.voice_not_support_str));
            return;
        }
        // The preference defaults to null and is passed on unchanged when unset.
        String country = PreferenceHelper.getInstance(context).getString("translate_country_language", null);
        SpeechPlayer.getInstance(context).speakByLanguageCode(text, country, this::onTranslated);
    }

    private void onTranslated(String text) {
        if (listener != null) listener.onTextSelected(text);
    }

    private void onCopySourceClick(View v) {
        String text = binding.resultSourceTextView.getText().toString().trim();
        // Nothing is copied and no confirmation shown when the trimmed source is empty.
        if (TextUtils.isEmpty(text)) return;
        AppUtils.copyToClipboard(this.context, text);
        if (listener != null)
            listener.onTextSelected(context.getString(R.string.translate_copy_str));
    }

    private void onCopyResultClick(View v) {
        String text = binding.resultTranslateTextView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        AppUtils.copyToClipboard(context, text);
        if (listener != null)
            listener.onTextSelected(context.getString(R.string.translate_copy_str));
    }

    private void onTranslateClick(View v) {
        // Uses the current, possibly edited, contents of the source box rather than the text
        // field, which is left unchanged.
        translate(binding.resultSourceTextView.getText().toString());
    }

    private void onSourceLangClick(View v) {
        // The first argument marks which side is being picked; the root view's current top offset
        // is passed along with both current codes.
        if (listener != null)
            listener.onLanguagePicker(true, 3, sourceLang, targetLang, binding.alertDialogRootView.getTop());
    }

    private void onTargetLangClick(View v) {
        if (listener != null)
            listener.onLanguagePicker(false, 3, sourceLang, targetLang, binding.alertDialogRootView.getTop());
    }

    private void onSwapClick(View v) {
        // Swapping clears the old result because it no longer matches the direction. It does not
        // translate again. Automatic detection cannot become a target, so no swap happens then.
        if ("Auto".equals(sourceLang)) return;
        String tmp = sourceLang;
        sourceLang = targetLang;
        targetLang = tmp;
        binding.resultTranslateTextView.setText("");
        updateSourceLangName();
        updateTargetLangName();
        updateVoiceIcon();
    }

    /**
     * Only the label changes; the existing translation is neither cleared nor redone.
     */
    private void onSourceChanged(String s) {
        sourceLang = s;
        updateSourceLangName();
    }

    private void onTargetChanged(String s) {
        // Ignores repeats and a null current target: with target "en", receiving "en" does
        // nothing, while "fr" clears the stale result and refreshes label and voice icon.
        if (targetLang != null && !targetLang.equals(s)) {
            targetLang = s;
            binding.resultTranslateTextView.setText("");
            updateTargetLangName();
            updateVoiceIcon();
        }
    }

    public void translate(String text) {
        // Returns before showing the progress bar, so empty input leaves no spinner behind.
        if (TextUtils.isEmpty(text)) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        TranslationManager.getInstance(context).translateText(text, sourceLang, targetLang, new TranslateCallback() {
            @Override
            public void onError(int id, String str) {
                // The listener is notified before the spinner hides; the previous result text
                // stays as it was.
                if (listener != null) listener.onTranslateError(id, str);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(TranslateParams params, boolean isSame) {
                binding.progressBar.setVisibility(View.GONE);
                binding.resultTranslateTextView.setText(ActivityNames.checkEmpty(params.getTranslated()));
                binding.resultTranslateTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Scrolls back to the top so a new result isn't shown at the old scroll offset.
                binding.resultTranslateTextView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void dismiss() {
        // Doesn't remove the view itself; removal is left to the listener's onDestroy.
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the forever-observers registered in the constructor so bus events stop reaching a
        // detached view.
        super.onDetachedFromWindow();
        LiveEventBus.get(AppConstants.resultOcrValueChangeAction, String.class).removeObserver(sourceObserver);
        LiveEventBus.get("RESULT_TRANSLATE_VALUE_CHANGE", String.class).removeObserver(resultObserver);
    }

    /**
     * Callbacks the host implements: short messages to show, picker requests, translation errors
     * and a request to close the panel.
     */
    public interface ResultListener {
        void onTextSelected(String str);

        void onLanguagePicker(boolean isSource, int type, String sourceLang, String targetLang, int top);

        void onTranslateError(int errId, String msg);

        void onDestroy();
    }

}
