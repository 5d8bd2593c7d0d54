/*
 * Flat reply bean: the translated text is a top-level translatedText field beside the inherited
 * failure code.
 */
package com.mg.translation.translate.vo;

public class JustMobiTranslateResult extends TranslateHttpResult {
    private String translatedText;

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
