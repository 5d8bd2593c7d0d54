/*
 * Central singleton that chooses an OCR engine and a translation engine from the saved "ocr_type"
 * and "translate_type" preferences (both default to 2). It routes each image to whichever OCR
 * engine the source language requires, and it forwards text or OCR results to the translation
 * engine. The constructor builds both engines together with two id/label lists for OCR and for
 * translation, and each list has an Alt twin that carries fixed labels. Every language lookup,
 * index lookup and list getter reads the current engines or lists. After those preferences change,
 * reload must be called so the engines are closed and rebuilt.
 */
package com.mg.translation;

import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;
import translate.Translator2;
import translate.TranslatorFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.language.Language;

import com.mg.base.PreferenceHelper;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.translation.ocr.OcrEngine;
import com.mg.translation.ocr.OcrFactory;
import com.mg.translation.ocr.OcrCallback;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.translation.translate.vo.TranslateTypeVO;

import java.util.ArrayList;
import java.util.List;

public class TranslationManager {

    /**
     * OCR ids 2, 9 and 1, in that order, with localized names. findAlternativeOcrEngine tries
     * engines in this order, and the lookups here fall back to index 0 (id 2) when an id is
     * missing.
     */
    private List<OcrTypeVO> ocrTypes;
    private List<TranslateTypeVO> translateTypes;

    /**
     * Holds the same ids in the same order as ocrTypes but with fixed labels, so a given id sits
     * at the same index in both lists.
     */
    private List<OcrTypeVO> ocrTypesAlt;
    private List<TranslateTypeVO> translateTypesAlt;

    /**
     * Built on the first getInstance call and kept afterwards.
     */
    private static TranslationManager instance;
    private final Context context;
    private OcrEngine ocrEngine;
    private Translator2 translateEngine;

    private TranslationManager(Context cx) {
        context = cx;
        initEngines();
    }

    /**
     * Only the Context from the first call is stored, and the contexts passed to later calls are
     * ignored.
     */
    public static TranslationManager getInstance(Context cx){
        if (instance == null){
            instance = new TranslationManager(cx);
        }
        return instance;
    }

    private void initEngines(){

        // Both ids are read on every initEngines call, so reload picks up preference changes made
        // since the last build.
        int mOcrType = PreferenceHelper.getInstance(context).getInt("ocr_type",2);
        int mTranslateType = PreferenceHelper.getInstance(context).getInt("translate_type",2);

        Logger.debug("======mOcrType====:"+mOcrType);

        initOcrTypes();
        initTranslateTypes();

        // These are the shared engines that the lookup methods query. translateImage may create
        // other engines for a single call, but it never replaces these fields.
        ocrEngine = OcrFactory.createEngine(context,mOcrType);
        translateEngine = TranslatorFactory.create(context,mTranslateType);
    }

    /**
     * The lookups elsewhere probe these lists with an OcrTypeVO that has an empty name, so a match
     * depends on equality comparing the id only.
     */
    private void initOcrTypes(){
        ocrTypes = new ArrayList<>();
        ocrTypes.add(new OcrTypeVO(2,context.getString(R.string.name_googe_str)));
        ocrTypes.add(new OcrTypeVO(9,context.getString(R.string.name_youdao_str)));
        ocrTypes.add(new OcrTypeVO(1,context.getString(R.string.name_baidu_str)));

        ocrTypesAlt = new ArrayList<>();
        ocrTypesAlt.add(new OcrTypeVO(2,"G-极速识别引擎"));
        ocrTypesAlt.add(new OcrTypeVO(9,"Y-通用识别引擎"));
        ocrTypesAlt.add(new OcrTypeVO(1,"B-通用识别引擎"));

    }

    /**
     * Holds translation ids 2 and 3, each with an icon. The Alt list mirrors the same ids at the
     * same indexes.
     */
    private void initTranslateTypes(){
        translateTypes = new ArrayList<>();
        translateTypes.add(new TranslateTypeVO(2,context.getString(R.string.name_googe_str),R.mipmap.goo));
        translateTypes.add(new TranslateTypeVO(3,context.getString(R.string.name_googe_offline_str),R.mipmap.goo));

        translateTypesAlt = new ArrayList<>();
        translateTypesAlt.add(new TranslateTypeVO(2,"G-通用翻译",R.mipmap.goo));
        translateTypesAlt.add(new TranslateTypeVO(3,"G-离线翻译",R.mipmap.goo));
    }

    /**
     * The old engines are closed before initEngines creates their replacements and overwrites the
     * fields, so no open engine is left unreferenced.
     */
    public void reload(){
        close();
        initEngines();
    }

    /**
     * 图片翻译
     *
     * @param bitmap            -原图
     * @param sourceEngineLanguage -语言
     * @param targetEngineLanguage -语言
     * @param originWidth       -截图后大小
     * @param originHeight       -截图后大小
     * @param callback
     */
    public void translateImage(final Bitmap bitmap, String sourceEngineLanguage, String targetEngineLanguage, final int originWidth, final int originHeight, final OcrCallback callback) {

        // Every outcome is reported through the callback, so without one the request is dropped
        // silently and no engine runs.
        if (callback == null) {
            return;
        }

        // The source must be present in the current OCR engine's language list, and otherwise the
        // call fails with code -100. The target is looked up with match=false in the translation
        // engine, and if it is missing the call fails with code -101.
        Language sourceLanguage = ocrEngine.findLanguage(sourceEngineLanguage);

        if (sourceLanguage == null){
            callback.onError(-100,"translate error");
            return;
        }

        Language targetLanguage = translateEngine.findLanguage(targetEngineLanguage,false);
        if (targetLanguage == null){
            callback.onError(-101,"translate error");
            return;
        }

        // OCR types: 1 Baidu API, 2 Google, 5 dedicated engine, 8 Baidu, 9 Youdao
        if (AppUtils.isAutoMode(context)){
            // In auto mode a current engine of type 8 or 9 is bypassed and a type-2 engine is
            // tried instead. For example, with engine 9 current and a source language that engine
            // 2 lists with ocrType -1 or 2, the image goes to engine 2. Otherwise the callback
            // gets status 5 with the language name and an unsupported message.
            if (ocrEngine.getOcrType() == 8 || ocrEngine.getOcrType() == 9){
                OcrEngine e = findOcrEngineFor(sourceLanguage, 2);
                if (e != null){
                    Logger.debug("自动翻译使用谷歌识别");
                    e.recognize(bitmap, sourceEngineLanguage, targetEngineLanguage,originWidth,originHeight,callback);
                }else {
                    Logger.debug("自动翻译 错误  "+sourceLanguage.getCode());
                    callback.onStatus(5,context.getString(sourceLanguage.getNameResId())+" "+context.getString(R.string.auto_translate_no_support_str));
                }
                return;
            }

            // In auto mode with any other current engine, a language that itself demands type 8 or
            // 9 is refused with status 5 rather than rerouted.
            if (sourceLanguage.getOcrType() == 8 || sourceLanguage.getOcrType() == 9){
                callback.onStatus(5,context.getString(sourceLanguage.getNameResId())+" "+context.getString(R.string.auto_translate_no_support_str));
                return;
            }
        }

        // A dedicated-OCR language always uses a fresh type-5 engine, whatever the preference
        // says.
        if (sourceLanguage.isDedicatedOcr()) {
            OcrEngine engine = OcrFactory.createEngine(context,5);
            engine.recognize(bitmap, sourceEngineLanguage, targetEngineLanguage,originWidth,originHeight,callback);
        } else {

            Logger.debug("识别:" + sourceLanguage.getOcrType() + "\t" + sourceLanguage.getCode() + "\t" + ocrEngine.getOcrTypeName());
            // A language's own ocrType overrides the preference when it is 1, 8 or 9. For example,
            // if the language's type is 9 and the current engine is 2, a type-9 engine is created
            // just for this call. If the types already match, the current engine is used.
            if (sourceLanguage.getOcrType() == 1 && ocrEngine.getOcrType() != 1) {

                Logger.debug("===使用百度API");

                OcrEngine engine = OcrFactory.createEngine(context,1);
                engine.recognize(bitmap, sourceEngineLanguage, targetEngineLanguage,originWidth,originHeight,callback);
                return;
            }

            if (sourceLanguage.getOcrType() == 8 && ocrEngine.getOcrType() != 8) {

                Logger.debug("===使用百度");

                OcrEngine engine = OcrFactory.createEngine(context,8);
                engine.recognize(bitmap, sourceEngineLanguage, targetEngineLanguage,originWidth,originHeight,callback);
                return;
            }

            if (sourceLanguage.getOcrType() == 9 && ocrEngine.getOcrType() != 9) {

                Logger.debug("===使用youdao");

                OcrEngine engine = OcrFactory.createEngine(context,9);
                engine.recognize(bitmap, sourceEngineLanguage, targetEngineLanguage,originWidth,originHeight,callback);
                return;
            }

            // Any other language type, such as -1 or 2, goes to the preferred engine.
            ocrEngine.recognize(bitmap, sourceEngineLanguage, targetEngineLanguage,originWidth,originHeight,callback);
        }
    }


    /**
     * Passes recognized blocks, together with the image and its cropped size, to the translation
     * engine in one request. The callback is not null-checked here.
     */
    public void translateOcrResults(Bitmap bitmap,String sourceEngineLanguage, String targetEngineLanguage,int originWidth,int originHeight,List<OcrResultVO> ocrResults,TranslateCallback callback){
        OcrTranslateParams params = new OcrTranslateParams(bitmap,ocrResults,originWidth,originHeight,sourceEngineLanguage, targetEngineLanguage);
        translateEngine.translate(params,callback);
    }

    /**
     * 文本翻译
     * @param text
     * @param sourceEngineLanguage
     * @param targetEngineLanguage
     * @param callback
     */
    public void translateText(String text, String sourceEngineLanguage, String targetEngineLanguage, TranslateCallback callback) {
        // Null or empty text skips the engine and reports success at once with false and the
        // unchanged params. The callback must be non-null on both paths.
        if (TextUtils.isEmpty(text)){
            callback.onSuccess(new TranslateParams(text,sourceEngineLanguage, targetEngineLanguage),false);
        }else {
            translateEngine.translate(new TranslateParams(text,sourceEngineLanguage, targetEngineLanguage),callback);
        }
    }

    /**
     * Same as translateText.
     */
    public void translate(String text, String sourceEngineLanguage, String targetEngineLanguage, TranslateCallback callback) {
        translateText(text, sourceEngineLanguage, targetEngineLanguage, callback);
    }

    /**
     * The engine references are not cleared, so a later call still reaches the closed engines
     * unless reload has rebuilt them.
     */
    public void close(){

        if (ocrEngine != null){
            ocrEngine.close();
        }

        if (translateEngine != null){
            translateEngine.close();
        }
    }

    /**
     * 寻找替代识别引擎
     *
     * @param language
     * @param type
     * @return
     */
    public OcrEngine findAlternativeOcrEngine(String language,int type){
        // The list is rebuilt here if it is empty, so the search still works when initOcrTypes has
        // not filled it.
        if (ocrTypes == null || ocrTypes.size() == 0){
            initOcrTypes();
        }

        if (ocrTypes == null || ocrTypes.size() == 0){
            return null;
        }

        // The probe carries only the code, so indexOf finds the engine's entry only if Language
        // equality goes by that code.
        Language searchLanguage = new Language(language,0,"");
        OcrEngine engine = null;
        boolean findEngine = false;

        // Each candidate is a new engine taken in list order 2, 9, 1. An engine of the excluded
        // type is skipped, and so is an engine whose entry for the language is itself tagged with
        // that type. For example, for type 9 and a language that engine 2 lists, engine 2 is
        // returned with vertical splitting turned on.
        for (OcrTypeVO vo : ocrTypes){
            engine = OcrFactory.createEngine(context,vo.getFlag());
            if (engine.getLanguages() != null && engine.getOcrType() != type){
                int index = engine.getLanguages().indexOf(searchLanguage);
                if (index != -1){
                    Language l = engine.getLanguages().get(index);
                    if (l != null && l.getOcrType() != type){
                        findEngine = true;
                        engine.setSplitVertical(true);
                        break;
                    }
                }
            }
        }

        if (findEngine){
            return engine;
        }else
            return null;
    }

    /**
     * 获取对应的备用引擎名称
     * @param type
     * @return
     */
    public OcrTypeVO getAltOcrType(int type){
        // An unknown id falls back to the first entry. For example, id 5 gives index -1, so the
        // entry for id 2 is returned.
        if (ocrTypesAlt == null || ocrTypesAlt.size() == 0){
            return null;
        }

        OcrTypeVO vo = new OcrTypeVO(type,"");
        int index = ocrTypesAlt.indexOf(vo);
        if (index == -1){
            index = 0;
        }
        return ocrTypesAlt.get(index);
    }

    /**
     * This works like getAltOcrType. An unknown id returns the first entry (id 2), and the result
     * is null only if the list is empty.
     */
    public TranslateTypeVO getAltTranslateType(int type){
        if (translateTypesAlt == null || translateTypesAlt.size() == 0){
            return null;
        }

        TranslateTypeVO vo = new TranslateTypeVO(type,"",-1);
        int index = translateTypesAlt.indexOf(vo);
        if (index == -1){
            index = 0;
        }
        return translateTypesAlt.get(index);
    }

    //=============================ocr=================================

    public int indexOfOcrLanguage(String language ,boolean defalut){
        // The current OCR engine handles the lookup, and defalut is passed straight to it.
        return ocrEngine.getLanguageIndex(language, defalut);
    }

    public Language findOcrLanguage(String language){
        return ocrEngine.findLanguage(language);
    }

    public List<Language> getOcrLanguages(){
        return ocrEngine.getLanguages();
    }

    /**
     * Alias of indexOfOcrLanguage.
     */
    public int findOcrLanguageIndex(String language, boolean defalut) {
        return indexOfOcrLanguage(language, defalut);
    }

    /**
     * Alias of findOcrLanguage, which does no fallback of its own.
     */
    public Language getFallbackOcrLanguage(String language) {
        return findOcrLanguage(language);
    }

    public List<OcrTypeVO> getOcrTypes() {
        return ocrTypes;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller reach this manager.
     */
    public List<OcrTypeVO> getOcrTypeList(boolean useAlt){
        return useAlt ? ocrTypesAlt :ocrTypes;
    }

    /**
     * Looks up with match=true, unlike the match=false lookup of the target inside translateImage.
     */
    public Language getTranslateLanguage(String language){
        return findLanguage(language,true);
    }

    public Language findLanguage(String language,boolean match){
        return translateEngine.findLanguage(language,match);
    }

    /**
     * A missing id maps to 0 through Math.max(-1, 0), so a selector shows the first entry rather
     * than failing.
     */
    public int indexOfOcrType(int type){

        if (ocrTypes == null || ocrTypes.size() == 0){
            return 0;
        }

        OcrTypeVO vo = new OcrTypeVO(type,"");
        int index = ocrTypes.indexOf(vo);
        return Math.max(index, 0);
    }

    /**
     * getOcrType and findOcrType behave the same way. Each returns the entry for the id, the first
     * entry if the id is missing, or null if the list is empty.
     */
    public OcrTypeVO getOcrType(int type){
        if (ocrTypes == null || ocrTypes.size() == 0){
            return null;
        }

        OcrTypeVO vo = new OcrTypeVO(type,"");
        int index = ocrTypes.indexOf(vo);
        if (index == -1){
            index = 0;
        }
       return ocrTypes.get(index);

    }

    public OcrTypeVO findOcrType(int type){
        if (ocrTypes == null || ocrTypes.size() == 0){
            return null;
        }

        OcrTypeVO vo = new OcrTypeVO(type,"");
        int index = ocrTypes.indexOf(vo);
        if (index == -1){
            index = 0;
        }
        return ocrTypes.get(index);
    }

    //==================================================translate===============================

    public int indexOfTranslateLanguage(String target,boolean defalut){
        // A missing code gives 0 only when defalut is true. For example, an unlisted target gives
        // 0 with true and -1 with false.
        int index = getTranslateLanguages().indexOf(new Language(target,0,""));
        return index == -1 && defalut ? 0 : index;
    }

    public List<Language> getTranslateLanguages(){
        return translateEngine.getLanguages();
    }

    public List<Language> getLanguageList() {
        return getTranslateLanguages();
    }

    /**
     * Alias of indexOfTranslateLanguage.
     */
    public int findTranslateLanguageIndex(String target, boolean defalut) {
        return indexOfTranslateLanguage(target, defalut);
    }

    public Language getFallbackTranslateLanguage(String language) {
        return getTranslateLanguage(language);
    }

    public List<TranslateTypeVO> getTranslateTypes() {
        return translateTypes;
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed, so callers must pass true or
     * false.
     */
    public List<TranslateTypeVO> getTranslateTypeList(Boolean useAlt){
        return useAlt ? translateTypesAlt : translateTypes;
    }

    public int getTranslateEngineType(){
        return translateEngine.getTypeId();
    }

    /**
     * A missing id maps to index 0, just as in indexOfOcrType.
     */
    public int indexOfTranslateType(int type){

        if (translateTypes == null || translateTypes.size() == 0){
            return 0;
        }

        TranslateTypeVO vo = new TranslateTypeVO(type,"",-1);
        int index = translateTypes.indexOf(vo);
        return Math.max(index, 0);
    }

    /**
     * An unknown id returns the first entry, and an empty list returns null.
     */
    public TranslateTypeVO getTranslateType(int type){
        if (translateTypes == null || translateTypes.size() == 0){
            return null;
        }

        TranslateTypeVO vo = new TranslateTypeVO(type,"",-1);
        int index = translateTypes.indexOf(vo);
        if (index == -1){
            index = 0;
        }
        return translateTypes.get(index);

    }

    /**
     * The result is null when the list is empty (which, unlike findAlternativeOcrEngine, is not
     * rebuilt here), when the factory returns a different type than requested, or when the engine
     * does not list the language. The language entry must carry -1 (no preference) or the
     * requested type. For example, an entry tagged 8 makes a type-2 request return null.
     */
    public OcrEngine findOcrEngineFor(Language language, int ocrType) {

        if (ocrTypes == null || ocrTypes.size() == 0){
            return null;
        }

        OcrEngine mOcrEngine = OcrFactory.createEngine(context,ocrType);
        if (mOcrEngine.getOcrType() != ocrType){
            return null;
        }
        int sourceIndex = mOcrEngine.getLanguages().indexOf(language);
        // 表示支持该语言
        if (sourceIndex == -1) {
            return null;
        } else {
            Language lan = mOcrEngine.getLanguages().get(sourceIndex);
            if (lan != null) {
                if (lan.getOcrType() == -1 || lan.getOcrType() == ocrType) {
                    return mOcrEngine;
                }
            }
        }
        return null;
    }



}
