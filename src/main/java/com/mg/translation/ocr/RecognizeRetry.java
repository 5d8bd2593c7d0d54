/*
 * Runnable posted to the main thread when a token fetch fails or returns null; it carries one
 * request's arguments and replays them through the engine's recognizeWithFallback.
 */
package com.mg.translation.ocr;

import android.graphics.Bitmap;

class RecognizeRetry implements Runnable {
    final LocalOcrEngine engine;
    final Bitmap bitmap;
    final String languageName;
    final String ocrCode;
    final int source;
    final int targetLanguage;
    final OcrCallback callback;

    RecognizeRetry(LocalOcrEngine engine, Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.languageName = languageName;
        this.ocrCode = ocrCode;
        this.source = source;
        this.targetLanguage = targetLanguage;
        this.callback = callback;
    }

    @Override
    public void run() {
        LocalOcrEngine ocrEngine = engine;
        // Uses contextOf because the engine's context field is private.
        ocrEngine.recognizeWithFallback(LocalOcrEngine.contextOf(ocrEngine), bitmap, languageName, ocrCode, source, targetLanguage, callback);
    }
}
