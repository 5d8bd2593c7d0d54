package com.mg.translation.http.result;

/**
 * Reply of the own backend translate endpoint: code 0 and one text per query line.
 */
public class MeTranslateHttpResult {
    private int code;
    private String errorMessage;
    private String[] texts;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String[] getTexts() {
        return texts;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
