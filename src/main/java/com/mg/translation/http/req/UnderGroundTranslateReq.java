/*
 * Request bean for one text. Its own translate overload in TranslateClient is chosen only when the
 * argument's declared type is this class.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

public class UnderGroundTranslateReq extends BaseReq {
    private String from = "auto";
    private String to;
    private String text;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
