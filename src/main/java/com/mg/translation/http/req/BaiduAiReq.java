/*
 * Holds the two form fields of an OCR request: the encoded image and its language type.
 */
package com.mg.translation.http.req;

import com.google.gson.annotations.SerializedName;
import com.mg.base.http.http.req.BaseReq;

/**
 * Form body of the Baidu AI OCR endpoints (image is URL-encoded base64).
 */
public class BaiduAiReq extends BaseReq {
    /**
     * Kept as an already encoded string; this bean does no encoding itself.
     */
    private String image;
    /**
     * Gson writes this field as language_type.
     */
    @SerializedName("language_type")
    private String languageType;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }
}
