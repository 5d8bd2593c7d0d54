/*
 * Collects what a picture translation request needs: the language pair, the account id and key, a
 * salt, fixed client values and the raw picture bytes. No field is derived from another here, so
 * the caller has to fill them consistently.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * Baidu picture translation; BaiduOcrRepository sends every field but appkey and the image, which only enter the sign.
 */
public class BaiduOcrReq extends BaseReq {
    private String from;
    private String to;
    private String appid;
    private String appkey;
    /**
     * An int, so an unset salt is 0.
     */
    private int salt;
    /**
     * cuid, mac, version and paste start with fixed values and change only through their setters.
     */
    private String cuid = "APICUID";
    private String mac = "mac";
    private String version = "3";
    private String paste = "0";
    /**
     * setByteBitmap stores the caller's array itself, and the getter returns that same array.
     * Later edits to the array therefore change what is sent.
     */
    private byte[] byteBitmap;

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

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getSalt() {
        return salt;
    }

    public void setSalt(int salt) {
        this.salt = salt;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPaste() {
        return paste;
    }

    public void setPaste(String paste) {
        this.paste = paste;
    }

    public byte[] getByteBitmap() {
        return byteBitmap;
    }

    public void setByteBitmap(byte[] byteBitmap) {
        this.byteBitmap = byteBitmap;
    }
}
