/*
 * Plain-text counterpart of NlpTranslateJsonResult: translated_text is a single string, with from
 * and to beside it. The underscored field names are kept as the reply's keys, so renaming one
 * would stop it being filled.
 */
package com.mg.translation.translate.vo;

public class NlpTranslateResult extends TranslateHttpResult {
    private String translated_text;
    private String from;
    private String to;

    public String getTranslated_text() {
        return translated_text;
    }

    public void setTranslated_text(String translated_text) {
        this.translated_text = translated_text;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
