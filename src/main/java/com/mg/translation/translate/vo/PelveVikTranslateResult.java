/*
 * Single-string form of the PelveVik reply: texts holds one translated string.
 */
package com.mg.translation.translate.vo;

public class PelveVikTranslateResult extends TranslateHttpResult {
    private String texts;

    public String getTexts() {
        return texts;
    }

    public void setTexts(String texts) {
        this.texts = texts;
    }
}
