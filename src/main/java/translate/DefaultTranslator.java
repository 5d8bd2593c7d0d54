/*
 * Implements Translator2 with fixed answers (no language list, null name and request, type id 0, a
 * translate that does nothing) and adds two entry points that hand work to another engine.
 * startTranslate checks the params and the user, adds this object's type id to the params' id
 * list, asks TranslateUtils for an available translator and passes it the params and callback.
 * startLocalTranslate asks TranslateUtils for engine type 16 for the language pair. When no engine
 * is found, both clear all translate states and report error -1.
 */
package translate;

import android.content.Context;

import app.language.Language;

import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Default translator
 */

public  class DefaultTranslator implements Translator2 {

    @Override
    public List<Language> getLanguages() {
        return null;
    }

    /**
     * With getLanguages as written here returning null, this returns 0 when isTrueDefault is set
     * and -1 otherwise.
     */
    @Override
    public int indexOfLanguage(String language, boolean isTrueDefault) {
        if (getLanguages() == null || getLanguages().size() == 0) {
            return isTrueDefault ? 0 : -1;
        }
        Language language1 = new Language(language, 0,"");
        int index = getLanguages().indexOf(language1);
        if (isTrueDefault && index == -1) {
            index = 0;
        }
        return index;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void close() {

    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public BaseReq createRequest(String sourceStr, String sourceLanguageCode, String targetLanguageCode){
        return null;
    }

    @Override
    public int getTypeId() {
        return 0;
    }

    @Override
    public void translate(TranslateParams translateParam, TranslateCallback callback) {

    }

    /**
     * With the null language list here, the first check returns null.
     */
    @Override
    public Language findLanguage(String language, boolean isTrueDefault) {
        if (getLanguages() == null || getLanguages().size() == 0) {
            return null;
        }
        int index = indexOfLanguage(language, isTrueDefault);
        if (index == -1) {
            return null;
        }
        return getLanguages().get(index);
    }

    /**
     * callback must be non-null, because each failure path reports through it.
     */
    public void startTranslate(Context context, TranslateParams translateParam, TranslateCallback callback) {
        if (translateParam == null) {
            callback.onError(-1,context.getString(R.string.translate_error_str));
            return;
        }
        // A user who fails the pro check gets net_error_str instead of the generic translate
        // error.
        if (!TranslateUtils.isProUser(context)) {
            callback.onError(-1,context.getString(R.string.net_error_str));
            return;
        }
        // Passed to getAvailableTranslator so that OCR requests are told apart from text requests.
        boolean isImage = translateParam instanceof OcrTranslateParams;
        List<Integer> ids = translateParam.getIds();
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // Adds the type id only once: with ids [2] and type id 0 the list becomes [2, 0], and a
        // second call leaves it unchanged.
        if (!ids.contains(getTypeId())) {
            ids.add(getTypeId());
        }
        // Stores the list back because it may have been newly created when getIds returned null.
        translateParam.setIds(ids);
        Translator2 translator = TranslateUtils.getAvailableTranslator(context,translateParam, isImage);
        if (translator != null) {
            translator.translate(translateParam, callback);
            return;
        }
        TranslateUtils.clearAllTranslateStates(context);
        callback.onError(-1,context.getString(R.string.translate_error_str));
    }

    public void startLocalTranslate(Context context, TranslateParams translateParam, TranslateCallback callback) {
        if (!TranslateUtils.isProUser(context)) {
            callback.onError(-1,context.getString(R.string.net_error_str));
            return;
        }
        // Type 16 is the id that TranslatorFactory.create maps to BaiduTranslator.
        Translator2 translator = TranslateUtils.getEngineIfSupported(16,translateParam.getSourceLang(), translateParam.getTargetLang(),context);
        if (translator != null) {
            translator.translate(translateParam, callback);
            return;
        }
        TranslateUtils.clearAllTranslateStates(context);
        callback.onError(-1,context.getString(R.string.translate_error_str));
    }

}
