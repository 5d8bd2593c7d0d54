package com.mg.translation.ocr;

import android.graphics.Bitmap;

import com.googlecode.tesseract.android.TessBaseAPI;

/**
 * One Tesseract instance for one language: create loads the model from dataPath/tessdata, and
 * initialized tells whether that worked.
 */
public class TessEngine {
    public boolean initialized;
    private final TessBaseAPI api;

    private TessEngine(TessBaseAPI api) {
        this.api = api;
    }

    public static TessEngine create(String dataPath, String language, int pageSegMode,
                                    TessBaseAPI.ProgressNotifier notifier) {
        TessEngine engine = new TessEngine(new TessBaseAPI(notifier));
        engine.initialized = engine.api.init(dataPath, language);
        if (engine.initialized) {
            engine.api.setPageSegMode(pageSegMode);
        }
        return engine;
    }

    /**
     * The hOCR of the bitmap, or null when recognition fails.
     */
    public String getHocrText(Bitmap bitmap) {
        api.setImage(bitmap);
        return api.getHOCRText(0);
    }

    public void stop() {
        api.stop();
    }

    public void clear() {
        api.clear();
    }

    public void release() {
        api.recycle();
        initialized = false;
    }
}
