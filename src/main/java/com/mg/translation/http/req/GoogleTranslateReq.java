/*
 * Holds the query of a translation call to the free endpoint. Apart from an extra dt value, it has
 * the same fields as the client endpoint bean.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * Query of the free Google endpoint translate_a/single.
 */
public class GoogleTranslateReq extends BaseReq {
    /**
     * client, sl and dt start with fixed values; tl, hl and q start null.
     */
    private String client = "gtx";
    private String sl = "auto";
    private String tl;
    private String hl;
    private String dt = "t";
    /**
     * The text goes in as a single query value.
     */
    private String q;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getTl() {
        return tl;
    }

    public void setTl(String tl) {
        this.tl = tl;
    }

    public String getHl() {
        return hl;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }
}
