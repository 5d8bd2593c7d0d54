/*
 * Holds fl, tl and the text array that TranslateClient.translate sends as a JSON body.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * JSON body of the own backend translate endpoint.
 */
public class MeTranslateReq extends BaseReq {
    private String fl;
    private String tl;
    /**
     * Kept as passed, not copied; neither language has a default.
     */
    private String[] q;

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getTl() {
        return tl;
    }

    public void setTl(String tl) {
        this.tl = tl;
    }

    public String[] getQ() {
        return q;
    }

    public void setQ(String[] q) {
        this.q = q;
    }
}
