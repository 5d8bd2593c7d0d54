/*
 * Holds the text and the language pair of a lookup call.
 */
package com.mg.translation.http.req;

import com.mg.base.http.http.req.BaseReq;

/**
 * Query of the MyMemory get endpoint; langpair is "from|to".
 */
public class MemoryTranslateReq extends BaseReq {
    private String q;
    /**
     * Built by the caller, for example "en|de" for English to German; nothing here checks the
     * format.
     */
    private String langpair;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getLangpair() {
        return langpair;
    }

    public void setLangpair(String langpair) {
        this.langpair = langpair;
    }
}
