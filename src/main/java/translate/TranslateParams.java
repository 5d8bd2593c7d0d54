/*
 * Mutable holder passed along a translation: input text, result, language codes, and a list of
 * engine type ids to which DefaultTranslator.startTranslate adds its own id.
 */
package translate;

import java.util.List;

/**
 * Translate params
 */
public class TranslateParams {

    //翻译源文本
    private String text;
    //翻译目标文本
    private String translated;

    private boolean flag;
    /**
     * Null until setIds is called; startTranslate replaces a null list with a new one.
     */
    private List<Integer> ids;
    //源语言代码
    private String sourceLang;
    //目标语言代码
    private String targetLang;

    public TranslateParams() {
    }

    public TranslateParams(String text, String sourceLang, String targetLang) {
        this.text = text;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
    }

    /**
     * Leaves text and translated null, for callers such as OcrTranslateParams whose input is not
     * text.
     */
    public TranslateParams(String sourceLang, String targetLang) {
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
    }

    public String getText() {
        return text;
    }

    public String getSourceLang() {
        return sourceLang;
    }

    public String getTargetLang() {
        return targetLang;
    }

    public String getTranslated() {
        return translated;
    }

    /**
     * Returns the stored list itself, so adding to it changes these params.
     */
    public List<Integer> getIds() {
        return ids;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSourceLang(String sourceLanguageCode) {
        this.sourceLang = sourceLanguageCode;
    }

    public void setTargetLang(String targetLanguageCode) {
        this.targetLang = targetLanguageCode;
    }

    public void setTranslated(String translated) {
        this.translated = translated;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
