package com.mg.translation.translate.vo;

/**
 * What the translate result beans share: TranslateClient fills code and message when a call
 * fails, so a parsed reply keeps code 0.
 */
public class TranslateHttpResult {
    private transient int code;
    private transient String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
