/*
 * Floating view that starts downloading an offline translation model for a from/to language pair
 * as soon as it is constructed. It reports the outcome as a localized message through the
 * callback's onMessage. The translator is created per view and closed in both the success handler
 * and the error handler. A tap on contentLayout only calls onDestroy and does not touch the
 * running download, so onMessage can still arrive after the view is dismissed.
 */
package com.mg.translation.floatview;

import translate.google.GoogleTranslator8;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.DownloadViewBinding;

public class LanguageDownloadView extends BaseFloatLayout {

    private final Context context;
    private final LanguageDownloadCallback callback;
    private final DownloadViewBinding binding;

    public interface LanguageDownloadCallback {
        void onMessage(String message);

        void onDestroy();
    }

    public LanguageDownloadView(Context ctx, String from, String to, LanguageDownloadCallback callback) {
        super(ctx);
        this.context = ctx;
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (DownloadViewBinding) DataBindingUtil.inflate(inflater, R.layout.translation_download_view, this, true);
        binding.contentLayout.setOnClickListener(this::onCancelClick);
        setFixedRatioWidth(ctx, binding.rootLayout);
        GoogleTranslator8 translator = new GoogleTranslator8(ctx);
        // The language pair is set before downloadModel, so the download fetches the model for
        // this pair.
        translator.updateLanguages(from, to);

        translator.downloadModel(
                aVoid -> onDownloadSuccess(translator, aVoid),
                e -> onDownloadError(translator, e)
        );

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Closes the translator once the download finishes, because no field keeps it for later use.
     */
    private void onDownloadSuccess(GoogleTranslator8 translator, Void aVoid) {
        translator.close();
        if (callback != null) {
            callback.onMessage(context.getString(R.string.google_offline_language_download_success_str));
        }
    }

    /**
     * The exception is not passed on; the caller gets only the generic error string.
     */
    private void onDownloadError(GoogleTranslator8 translator, Exception e) {
        translator.close();
        if (callback != null) {
            String msg = context.getString(R.string.google_offline_language_download_error_str);
            callback.onMessage(msg);
        }
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

}
