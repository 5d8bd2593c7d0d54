/*
 * Holds the query values of a Microsoft translate call. The texts themselves go separately, as a
 * JSON string, to TranslateClient.microsoftTranslate.
 */
package com.mg.translation.http.req;

import com.google.gson.annotations.SerializedName;
import com.mg.base.http.http.req.BaseReq;

/**
 * Query of the Microsoft Translator v3 translate call; the texts go in the body.
 */
public class MicrosoftTranslateReq extends BaseReq {
    /**
     * Gson writes this as api-version, which is not a legal Java name. It starts as "3.0", while
     * from and to start null.
     */
    @SerializedName("api-version")
    private String apiVersion = "3.0";
    private String from;
    private String to;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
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
