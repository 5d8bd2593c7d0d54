/*
 * Flat reply bean: the service's single string answer sits in the response field.
 */
package com.mg.translation.translate.vo;

public class MohammedTranslateResult extends TranslateHttpResult {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
