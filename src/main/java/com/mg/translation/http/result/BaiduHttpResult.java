/*
 * Wraps a reply with an error code, an error message and a typed data payload; success is judged
 * by the code alone.
 */
package com.mg.translation.http.result;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Baidu picture translation API: error_code "0" with data on success.
 */
public class BaiduHttpResult<T> {
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Has no setter; Gson fills it when reading the reply.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    /**
     * A reply without error_code leaves the int at 0 when Gson reads it, so it also counts as
     * success.
     */
    public boolean isSuccess() {
        return errorCode == 0;
    }
}
