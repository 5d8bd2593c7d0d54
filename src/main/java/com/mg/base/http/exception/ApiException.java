package com.mg.base.http.exception;

/**
 * A failed request as callers see it: a code (the server's, the HTTP status or one of
 * ExceptionMapper's local codes) and a message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
