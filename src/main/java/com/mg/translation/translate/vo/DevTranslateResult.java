/*
 * Reply bean with the translated text one level down at data.translatedText; getData() stays null
 * until a data object is set.
 */
package com.mg.translation.translate.vo;

public class DevTranslateResult extends TranslateHttpResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }
}
