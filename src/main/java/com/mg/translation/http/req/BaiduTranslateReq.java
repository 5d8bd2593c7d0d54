/*
 * Holds the query of one general translation call: the text, the languages, the account id, a salt
 * and a signature supplied by the caller.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * Query of the Baidu general translate API; sign = MD5(appid + q + salt + key).
 */
public class BaiduTranslateReq extends BaseReq {
    private String q;
    /**
     * Stays "auto" unless replaced.
     */
    private String from = "auto";
    private String to;
    private String appid;
    /**
     * An unset salt is 0.
     */
    private int salt;
    /**
     * Stored as given. Changing q, appid or salt after setting it leaves a signature that no
     * longer fits the other fields.
     */
    private String sign;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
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

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getSalt() {
        return salt;
    }

    public void setSalt(int salt) {
        this.salt = salt;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
