/*
 * One element of the list Microsoft answers with; each of its translations pairs a text with its
 * target language in to. It carries no failure code of its own, since MicrosoftTranslateResult
 * wraps the list and holds that.
 */
package com.mg.translation.translate.vo;

import java.util.List;

public class MicrosoftTranslateItemResult {
    private List<MicrosoftTranslateText> translations;

    public List<MicrosoftTranslateText> getTranslations() {
        return translations;
    }

    public void setTranslations(List<MicrosoftTranslateText> translations) {
        this.translations = translations;
    }

    public static class MicrosoftTranslateText {
        private String text;
        private String to;

        public String getText() {
            return text;
        }

        public String getTo() {
            return to;
        }
    }
}
