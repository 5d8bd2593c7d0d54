package com.mg.translation.translate.vo;

import java.util.List;

/**
 * Wraps the item list Microsoft answers with; code is the HTTP status, 200 on success.
 */
public class MicrosoftTranslateResult extends TranslateHttpResult {
    private List<MicrosoftTranslateItemResult> result;

    public List<MicrosoftTranslateItemResult> getResult() {
        return result;
    }

    public void setResult(List<MicrosoftTranslateItemResult> result) {
        this.result = result;
    }
}
