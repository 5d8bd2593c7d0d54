/*
 * Holds the query of a translation call to the client endpoint: client name, source and target
 * language, host language and the text.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * Query of the Google client endpoint translate_a/t.
 */
public class GoogleClientTranslateReq extends BaseReq {
    /**
     * client and sl start with fixed values; tl, hl and q start null and are filled by the caller.
     */
    private String client = "dict-chrome-ex";
    private String sl = "auto";
    private String tl;
    private String hl;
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

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }
}
