/*
 * Single-string counterpart of DeepTranslateJsonResult: the text sits at
 * data.translations.translatedText, and callers chaining the getters must null-check each level
 * first.
 */
package com.mg.translation.translate.vo;

public class DeepTranslateResult extends TranslateHttpResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Translations translations;

        public Translations getTranslations() {
            return translations;
        }
    }

    public static class Translations {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }
}
