/*
 * Holds the form values of a batch translation request except the texts, which
 * TranslateClient.youdaoTranslate takes as a separate array.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * Form body of the Youdao batch translate API; the texts are sent as repeated q fields.
 */
public class YoudaoTranslateReq extends BaseReq {
    /**
     * from starts as "auto" and signType as "v3"; to, appKey, salt, curtime and sign start null.
     */
    private String from = "auto";
    private String to;
    private String appKey;
    /**
     * salt and curtime are String values, so the caller converts any numbers before setting them.
     */
    private String salt;
    private String curtime;
    private String signType = "v3";
    /**
     * Nothing here computes the sign; the caller sets it together with salt and curtime.
     */
    private String sign;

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
