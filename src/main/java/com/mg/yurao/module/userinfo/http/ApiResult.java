/*
 * Wraps a request outcome as a status code, an optional message and an optional data payload.
 */
package com.mg.yurao.module.userinfo.http;

public class ApiResult<T> {
    private int code;
    private String message;
    private T data;
    private boolean success;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    /**
     * Success depends only on the code: 200 gives true, and any other value, including the default
     * 0, gives false.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
