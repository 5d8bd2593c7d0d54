/*
 * Contract shared by the OCR engines: language lookup and listing, a recognize call that reports
 * through an OcrCallback, and close to release engine resources.
 */
package com.mg.translation.ocr;

import app.language.Language;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Common interface of the OCR engines.
 */
public interface OcrEngine {
    List<Language> getLanguages();

    int getLanguageIndex(String language, boolean isSource);

    Language findLanguage(String code);

    void close();

    /**
     * GoogleOcrEngine receives these offsets as selectLeft and selectTop and passes them back to
     * the callback unchanged.
     */
    void recognize(Bitmap bitmap,
                   String language,
                   String targetLanguage,
                   int offsetX,
                   int offsetY,
                   OcrCallback callback);


    void setSplitVertical(boolean splitVertical);

    String getOcrTypeName();

    Language findLanguageByName(String languageName, boolean isSource);

    int getOcrType();
}
