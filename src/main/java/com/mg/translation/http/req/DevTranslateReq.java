/*
 * Request bean for one text with its source and target languages, under snake_case names when Gson
 * writes it.
 */
package com.mg.translation.http.req;

import com.google.gson.annotations.SerializedName;
import com.mg.base.http.http.req.BaseReq;

public class DevTranslateReq extends BaseReq {
    private String text;
    @SerializedName("source_language")
    private String sourceLanguage = "auto";
    @SerializedName("target_language")
    private String targetLanguage;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }
}
