/*
 * Holds the JSON reply of the AI OCR endpoints, which Gson fills through the @SerializedName keys.
 * It carries an error code and message, a log id, a line count kept as text, the recognized lines
 * each with a pixel box, and optional paragraph groups. Success comes only from the error code. A
 * reply with no error_code key therefore reads as successful, because the int field stays 0. The
 * observers' error paths build an empty instance and write a code into it instead.
 */
package com.mg.translation.http.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 百度ocr识别结果
 */
public class BaiDuOcrResult implements Serializable {


    /**
     * Null when the reply has no paragraphs_result key; each entry carries only an index array.
     */
    @SerializedName("paragraphs_result")
    private List<BaiduParagraphsResult> paragraphsResult;

    /**
     * Paragraph group from the reply; its only content is the int array read from
     * words_result_idx.
     */
    public class BaiduParagraphsResult implements Serializable {
        @SerializedName("words_result_idx")
        private int[] wordsResultIdx;

        public int[] getWordsResultIdx() {
            return wordsResultIdx;
        }

        public void setWordsResultIdx(int[] wordsResultIdx) {
            this.wordsResultIdx = wordsResultIdx;
        }
    }


    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("log_id")
    private long logId;

    /**
     * Held as a String even though it names a count, so callers that need a number must parse it
     * themselves.
     */
    @SerializedName("words_result_num")
    private String wordsResultNum;

    /**
     * Each entry pairs recognized text with its box; null when the key is absent, so check before
     * iterating.
     */
    @SerializedName("words_result")
    private List<WordsResult> wordsResult;

    private boolean isSuccess;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getLogId() {
        return logId;
    }

    public List<BaiduParagraphsResult> getParagraphsResult() {
        return paragraphsResult;
    }

    public List<WordsResult> getWordsResult() {
        return wordsResult;
    }

    public String getWordsResultNum() {
        return wordsResultNum;
    }

    /**
     * Derived from errorCode alone: 0 means success, and that includes a reply without error_code,
     * since the int defaults to 0.
     */
    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setParagraphsResult(List<BaiduParagraphsResult> paragraphsResult) {
        this.paragraphsResult = paragraphsResult;
    }

    public void setWordsResult(List<WordsResult> wordsResult) {
        this.wordsResult = wordsResult;
    }


    public void setWordsResultNum(String wordsResultNum) {
        this.wordsResultNum = wordsResultNum;
    }


    public class WordsResult implements Serializable {
        private Location location;
        private String words;


        public Location getLocation() {
            return location;
        }

        public String getWords() {
            return words;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }

    /**
     * Pixel box of one recognized line: left and top give its corner, width and height its size.
     */
    public class Location implements Serializable{
        private int height;
        private int left;
        private int top;
        private int width;

        public int getHeight() {
            return height;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


}
