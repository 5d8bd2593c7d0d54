/*
 * Reply bean with one translations object holding the source text and its translation side by
 * side.
 */
package com.mg.translation.translate.vo;

public class PlusTranslateResult extends TranslateHttpResult {
    private Translations translations;

    public Translations getTranslations() {
        return translations;
    }

    public void setTranslations(Translations translations) {
        this.translations = translations;
    }

    /**
     * Read the result as getTranslations().getTranslation(), checking the object for null first.
     */
    public static class Translations {
        private String text;
        private String translation;

        public String getText() {
            return text;
        }

        public String getTranslation() {
            return translation;
        }
    }
}
