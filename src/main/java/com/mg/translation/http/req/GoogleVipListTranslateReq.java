/*
 * Holds the JSON body of a Cloud Translation call: the texts, the source and target languages, and
 * the format.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;
import java.util.List;

/**
 * JSON body of Cloud Translation v2; one q entry per line.
 */
public class GoogleVipListTranslateReq extends BaseReq {
    private List<String> q;
    /**
     * source starts null, unlike the other beans whose source starts as "auto".
     */
    private String source;
    private String target;
    /**
     * Starts as "text", so the texts are treated as plain text rather than HTML.
     */
    private String format = "text";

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

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
