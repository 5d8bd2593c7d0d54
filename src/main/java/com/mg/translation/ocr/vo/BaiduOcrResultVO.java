package com.mg.translation.ocr.vo;

import java.util.List;

/**
 * The data part of a Baidu picture translation reply: one entry per recognised block, plus the
 * joined source and translation.
 */
public class BaiduOcrResultVO {
    private String from;
    private String to;
    private List<BaiduOcrContent> content;
    private String sumSrc;
    private String sumDst;

    public List<BaiduOcrContent> getContent() {
        return content;
    }

    public String getSumSrc() {
        return sumSrc;
    }

    public static class BaiduOcrContent {
        private String src;
        private String dst;
        /** "left top width height" in image pixels. */
        private String rect;
        private int lineCount;

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public String getRect() {
            return rect;
        }

        public int getLineCount() {
            return lineCount;
        }
    }
}
