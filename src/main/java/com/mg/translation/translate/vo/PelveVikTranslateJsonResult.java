/*
 * Reply bean where texts holds the translated strings as a list rather than one string.
 */
package com.mg.translation.translate.vo;

import java.util.List;

public class PelveVikTranslateJsonResult extends TranslateHttpResult {
    private List<String> texts;

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
