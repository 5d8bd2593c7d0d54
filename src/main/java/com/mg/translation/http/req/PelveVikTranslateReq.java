/*
 * Request bean used by both the single and the list call of one engine, carrying the texts with sl
 * "auto" and tl.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;
import java.util.List;

public class PelveVikTranslateReq extends BaseReq {
    /**
     * A list even when only one text is sent.
     */
    private List<String> texts;
    private String sl = "auto";
    private String tl;

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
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
}
