/*
 * Flat reply bean whose trans field holds the single translated string.
 */
package com.mg.translation.translate.vo;

public class UnderGroundTranslateResult extends TranslateHttpResult {
    private String trans;

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }
}
