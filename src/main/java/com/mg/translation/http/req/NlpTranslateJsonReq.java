/*
 * Request bean for a JSON translation call, holding the content as one string plus source and
 * target languages.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

public class NlpTranslateJsonReq extends BaseReq {
    /**
     * Unlike the list-based beans, this is one String, so the caller serializes it first.
     */
    private String json;
    private String from = "auto";
    private String to;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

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
}
