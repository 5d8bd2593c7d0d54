/*
 * Contract that each translation engine implements: language lookup by name, a name, availability,
 * request building, a numeric type id, and translate, which reports through a TranslateCallback.
 */
package translate;

import app.language.Language;

import com.mg.base.http.http.req.BaseReq;

import java.util.List;

/**
 * Translate engine interface
 */
public interface Translator2 {

    List<Language> getLanguages();

    int indexOfLanguage(String language, boolean isTrueDefault);

    String getName();

    void close();

    boolean isAvailable();

    BaseReq createRequest(String sourceStr, String sourceLanguageCode, String targetLanguageCode);

    /**
     * DefaultTranslator.startTranslate records this id in TranslateParams ids before choosing an
     * engine.
     */
    int  getTypeId();

    Language findLanguage(String language, boolean isTrueDefault);

    void translate(TranslateParams translateParam, TranslateCallback callback);

}
