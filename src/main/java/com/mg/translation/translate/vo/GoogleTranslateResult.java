package com.mg.translation.translate.vo;

import java.util.List;

/**
 * Reply bean for a body shaped data.translations[], where each block carries one translatedText.
 * Reading the result walks getData(), then the list, then each block, and null is possible at
 * every step.
 */
public class GoogleTranslateResult extends TranslateHttpResult {
    private GoogleTranslateArray data;

    public GoogleTranslateArray getData() {
        return data;
    }

    public void setData(GoogleTranslateArray data) {
        this.data = data;
    }

    /**
     * Holds the list of blocks; an empty or missing list means no translated text.
     */
    public static class GoogleTranslateArray {
        private List<GoogleTranslateBlock> translations;

        public List<GoogleTranslateBlock> getTranslations() {
            return translations;
        }
    }

    public static class GoogleTranslateBlock {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }
}
