package com.mg.base.vo;

/**
 * One line of the subtitle (speed) translation list: recognised source text and its translation.
 */
public class SpeedResultVO {
    private String source;
    private String translate;

    public SpeedResultVO(String source, String translate) {
        this.source = source;
        this.translate = translate;
    }

    public String getSource() {
        return source;
    }

    public String getTranslate() {
        return translate;
    }
}
