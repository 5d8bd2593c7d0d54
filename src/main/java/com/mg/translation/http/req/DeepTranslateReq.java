/*
 * Request bean for one text with source and target languages; source defaults to "auto" and target
 * starts null.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

public class DeepTranslateReq extends BaseReq {
    /**
     * The text to translate, as a single string.
     */
    private String q;
    private String source = "auto";
    private String target;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
