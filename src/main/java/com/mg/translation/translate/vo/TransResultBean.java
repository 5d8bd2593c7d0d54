/*
 * Pairs a source string with its translated string; unlike the reply beans it has no failure code.
 */
package com.mg.translation.translate.vo;

public class TransResultBean {
    private String src;
    private String dst;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }
}
