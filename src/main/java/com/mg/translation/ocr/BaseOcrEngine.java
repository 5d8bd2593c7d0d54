/*
 * Supplies the shared language lookup and fallback routing for OCR engines, with placeholder
 * defaults for type, name, languages, recognize and close. Every lookup goes through getLanguages,
 * so a subclass that supplies a table gets name search with an optional first-entry default, while
 * the base table is null and its lookups yield -1 or null. recognizeWithFallback decides where an
 * image goes when an engine cannot handle it: an error when enabled is set, otherwise the type-8
 * engine for type 1, then an alternative from TranslationManager, and finally an error.
 */
package com.mg.translation.ocr;

import app.language.Language;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mg.translation.TranslationManager;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;

public class BaseOcrEngine implements OcrEngine {
    /**
     * Set through setSplitVertical; when true, recognizeWithFallback reports -3001 instead of
     * trying another engine.
     */
    public boolean enabled;
    @Override
    public int getOcrType() {
        return 0;
    }

    @Override
    public String getOcrTypeName() {
        return null;
    }

    @Override
    public List<Language> getLanguages() {
        return null;
    }

    @Override
    public int getLanguageIndex(String language, boolean defaultValue) {
        if(getLanguages() == null){
            return -1;
        }
        // The probe is built from the name only, with resource 0 and an empty code, and is located
        // with indexOf and thus Language.equals.
        Language t = new Language(language,0,"");
        int index = getLanguages().indexOf(t);
        // With defaultValue, a missing name maps to index 0, the first entry; without it, -1 is
        // returned.
        if(defaultValue && index == -1){
            index = 0;
        }
        return index;
    }

    @Override
    public Language findLanguage(String language) {
        return findLanguageByName(language,true);
    }

    @Override
    public Language findLanguageByName(String name,boolean definedefault) {
        int index = getLanguageIndex(name,definedefault);
        if(index == -1){
            return null;
        }
        return getLanguages().get(index);
    }

    @Override
    public void setSplitVertical(boolean split) {
        enabled = split;
    }

    /**
     * 识别失败时改用其他引擎
     */
    public void recognizeWithFallback(Context context, Bitmap bitmap, String sourceLanguage, String targetLanguage, int viewWidth, int viewHeight, OcrCallback callback) {
        if(enabled){
            callback.onError(-3001,"error:" + getOcrType());
        }else {
                // Only a type-1 engine first tries the type-8 engine, and only when that engine
                // lists both languages.
                if(getOcrType() == 1){
                OcrEngine engine = findFallbackEngine(context,sourceLanguage,targetLanguage);
                if(engine != null){
                    engine.recognize(bitmap, sourceLanguage, targetLanguage, viewWidth, viewHeight, callback);
                    return;
                }
            }

            // Asks for another engine for the source language and passes this engine's type along.
            OcrEngine engine = TranslationManager.getInstance(context).findAlternativeOcrEngine(sourceLanguage,getOcrType());
            if(engine != null){
                engine.recognize(bitmap, sourceLanguage, targetLanguage, viewWidth, viewHeight, callback);
                return;
            }

            // -3002 means no engine was found to take over.
            callback.onError(-3002,"error:" + getOcrType());

        }
    }

    /**
     * 查找其他备选引擎
     */
    public OcrEngine findFallbackEngine(Context context, String sourceLanguage, String targetLanguage) {
        String appId = TranslateUtils.getExtraApiKey(context);
        String key = TranslateUtils.getDefaultApiKey(context);
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(key)) {
            // Checks the same two credentials BaiduOcrEngine reads, and a new engine instance is
            // created on each call.
            OcrEngine engine =  OcrFactory.createEngine(context, 8);
            Language sourceLanguageObj = new Language(sourceLanguage,0,"");
            if(engine.getLanguages() == null){
                return null;
            }
            // Unlike findLanguage, this check needs an exact match, and no first-entry default
            // applies.
            if(engine.getLanguages().indexOf(sourceLanguageObj) ==-1){
                return null;
            }
            Language targetLanguageObj = new Language(targetLanguage,0,"");
            if(engine.getLanguages().indexOf(targetLanguageObj) ==-1){
                return null;
            }
            return engine;

        }
        return null;
    }

    @Override
    public void close() {

    }

    @Override
    public void recognize(Bitmap bitmap, String sourceLanguage, String targetLanguage,int viewWidth,int viewHeight, OcrCallback callback) {

    }
}
