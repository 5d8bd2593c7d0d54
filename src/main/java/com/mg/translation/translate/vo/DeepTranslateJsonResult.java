/*
 * Reply bean for a body nested as data.translations.translatedText, where the innermost field is a
 * list of strings. Reading it chains three getters, and any level may be null.
 */
package com.mg.translation.translate.vo;

import java.util.List;

public class DeepTranslateJsonResult extends TranslateHttpResult {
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
        private List<String> translatedText;

        public List<String> getTranslatedText() {
            return translatedText;
        }
    }
}
