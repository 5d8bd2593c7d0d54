/*
 * Holds every form value of an OCR request: the image, the language and detection settings, fixed
 * type values, and the account key with salt, time and signature. The bean derives nothing, so the
 * caller must fill appKey, salt, curtime and sign so they agree.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * Form body of the Youdao OCR API (signType v3).
 */
public class YoudaoOcrReq extends BaseReq {
    /**
     * The image as a string the caller has already encoded.
     */
    private String img;
    private String langType;
    private String detectType;
    /**
     * imageType, docType and signType start with fixed values; langType and detectType start null.
     */
    private String imageType = "1";
    private String docType = "json";
    private String appKey;
    /**
     * salt and curtime are Strings, so any numeric value has to be turned into text before it is
     * set.
     */
    private String salt;
    private String curtime;
    private String signType = "v3";
    private String sign;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getDetectType() {
        return detectType;
    }

    public void setDetectType(String detectType) {
        this.detectType = detectType;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getCurtime() {
        return curtime;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
