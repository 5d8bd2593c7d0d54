/*
 * Stand-in for com.google.mlkit:translate's on-device Translator (not served by any reachable
 * registry; its models cannot run here). The "model" is standin.PhraseBook: downloading succeeds
 * at once and records both languages' models (see TranslateRegistrar), and translate answers from
 * the word list or marks the text with the target code. A closed translator fails, as the real
 * one does.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

import java.io.Closeable;

import standin.PhraseBook;

public class Translator implements Closeable {
    private final TranslatorOptions options;
    private boolean closed;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        return downloadModelIfNeeded();
    }

    public Task<Void> downloadModelIfNeeded() {
        if (closed) {
            return Tasks.forException(new IllegalStateException("Translator has been closed"));
        }
        TranslateRegistrar.download(options.getSourceLanguage());
        TranslateRegistrar.download(options.getTargetLanguage());
        return Tasks.forResult(null);
    }

    public Task<String> translate(String text) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("Translator has been closed"));
        }
        return Tasks.forResult(PhraseBook.translate(text, options.getSourceLanguage(), options.getTargetLanguage()));
    }

    @Override
    public void close() {
        closed = true;
    }
}
