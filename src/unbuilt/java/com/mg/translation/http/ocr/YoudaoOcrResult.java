/*
 * Holds a parsed OCR response as a serializable tree of plain getters and setters: an error code
 * plus a Result, whose regions each carry a bounding box, direction, language and a list of text
 * Lines. A caller reads recognized text by walking getResult(), then getRegions(), then each
 * region's getLines() and getText(); no step checks for null.
 */
package com.mg.translation.http.ocr;

import java.io.Serializable;
import java.util.List;

public class YoudaoOcrResult implements Serializable {

    private int errorCode;
    /**
     * Shares its name with the nested Result type, so the accessors name the type by its full
     * name.
     */
    private Result Result;

    public int getErrorCode() {
        return errorCode;
    }

    public com.mg.translation.http.ocr.YoudaoOcrResult.Result getResult() {
        return Result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResult(com.mg.translation.http.ocr.YoudaoOcrResult.Result result) {
        Result = result;
    }

    /**
     * Region, Line and Result are inner, non-static classes, so each instance belongs to an
     * enclosing YoudaoOcrResult, and Java serialization writes that enclosing object too.
     */
    public class Region implements Serializable{
        private String boundingBox;
        private String dir;
        private String lang;
        /**
         * Stored and returned as the same reference, so a caller that changes the returned list
         * changes this region.
         */
        private List<Line> lines;

        public String getBoundingBox() {
            return boundingBox;
        }

        public String getDir() {
            return dir;
        }

        public String getLang() {
            return lang;
        }

        public List<Line> getLines() {
            return lines;
        }

        public void setBoundingBox(String boundingBox) {
            this.boundingBox = boundingBox;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLines(List<Line> lines) {
            this.lines = lines;
        }
    }

    public class Line implements Serializable{
        private String boundingBox;
        private String text;

        public String getBoundingBox() {
            return boundingBox;
        }

        public String getText() {
            return text;
        }

        public void setBoundingBox(String boundingBox) {
            this.boundingBox = boundingBox;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public class Result implements Serializable{
        private String orientation;
        private List<Region> regions;

        public String getOrientation() {
            return orientation;
        }

        public List<Region> getRegions() {
            return regions;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setRegions(List<Region> regions) {
            this.regions = regions;
        }
    }
}
