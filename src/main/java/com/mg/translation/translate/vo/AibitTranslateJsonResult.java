/*
 * Reply bean whose trans field holds the translated strings as a list, beside the inherited
 * failure code and message.
 */
package com.mg.translation.translate.vo;

import java.util.List;

public class AibitTranslateJsonResult extends TranslateHttpResult {
    private List<String> trans;

    public List<String> getTrans() {
        return trans;
    }

    public void setTrans(List<String> trans) {
        this.trans = trans;
    }
}
