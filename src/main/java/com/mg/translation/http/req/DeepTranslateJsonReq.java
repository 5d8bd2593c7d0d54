/*
 * Request bean for translating several texts in one call, with source "auto" unless set and a
 * target language.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;
import java.util.List;

public class DeepTranslateJsonReq extends BaseReq {
    /**
     * One list entry per text; the list is kept as passed, not copied.
     */
    private List<String> q;
    private String source = "auto";
    private String target;

    public List<String> getQ() {
        return q;
    }

    public void setQ(List<String> q) {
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
