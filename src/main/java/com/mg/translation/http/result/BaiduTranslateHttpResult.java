/*
 * Wraps a translation reply: the languages, the result payload read from trans_result, and an
 * error code and message.
 */
package com.mg.translation.http.result;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Baidu general translate API: trans_result on success, error_code otherwise.
 */
public class BaiduTranslateHttpResult<T> {
    /**
     * from and to are filled when the reply is read, but they have no getters.
     */
    private String from;
    private String to;
    @SerializedName("trans_result")
    private T data;
    /**
     * There is no isSuccess here. TranslateClient.request sets errorCode and errorMsg on failure
     * and leaves data null.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
