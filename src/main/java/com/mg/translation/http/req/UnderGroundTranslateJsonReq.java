/*
 * Request bean for a list translation, with from "auto" unless set. TranslateClient.translateJson
 * picks its endpoint by checking for this class.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;
import java.util.List;

public class UnderGroundTranslateJsonReq extends BaseReq {
    private String from = "auto";
    private String to;
    /**
     * A list of texts, not a JSON string.
     */
    private List<String> json;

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

    public List<String> getJson() {
        return json;
    }

    public void setJson(List<String> json) {
        this.json = json;
    }
}
