/*
 * Request bean for one text, with source "auto" unless set, and a target language. TranslateClient
 * sends it to one of two Plus endpoints, picked by whether a RapidAPI key is set.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

public class PlusTranslateReq extends BaseReq {
    private String text;
    private String source = "auto";
    private String target;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
