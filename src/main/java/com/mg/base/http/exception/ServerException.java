package com.mg.base.http.exception;

/**
 * A response that arrived but reports an error (or has no body): the server's code and message.
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
