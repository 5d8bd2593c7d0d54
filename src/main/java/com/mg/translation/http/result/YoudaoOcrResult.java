/*
 * Carries a parsed OCR response as plain data: a numeric error code and message, then a Result
 * with an orientation and a list of Regions. Each Region has a language, direction, bounding box
 * and a list of Lines of recognized text. There is no logic beyond getters and setters.
 */
package com.mg.translation.http.result;

import java.io.Serializable;
import java.util.List;

public class YoudaoOcrResult implements Serializable{

    /**
     * Stays 0 unless set. YoudaoHttpSingleObserver writes -1 or a mapped code here when it builds
     * an error result.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * The field shares its name with the nested type Result, and in setResult the bare name Result
     * means this field. It stays null until set, so reading regions needs a null check first.
     */
    private Result Result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    /**
     * Result, Region and Line are inner, non-static classes. Outside this class, an instance can
     * only be created through an enclosing YoudaoOcrResult, for example outer.new Result().
     */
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

    public class Region implements Serializable{
        /**
         * The box is kept as a single unparsed String, not as numbers.
         */
        private String boundingBox;
        private String dir;
        private String lang;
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

    /**
     * One recognized line of text together with its own bounding box string.
     */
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
}
