/*
 * Request bean with only the text and a target language; there is no source field, so no source
 * language is sent.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

public class JustMobiTranslateReq extends BaseReq {
    private String text;
    private String toLang;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getToLang() {
        return toLang;
    }

    public void setToLang(String toLang) {
        this.toLang = toLang;
    }
}
