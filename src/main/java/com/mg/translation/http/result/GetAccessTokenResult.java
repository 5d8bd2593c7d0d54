/*
 * Holds a parsed access-token response, with the token filled by Gson and a success flag that
 * callers set separately.
 */
package com.mg.translation.http.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetAccessTokenResult implements Serializable {
    @SerializedName("access_token")
    private String accessToken;

    /**
     * BaiduGetTokenHttpSingleObserver sets this to true when access_token is non-empty and to
     * false otherwise.
     */
    private boolean isSuccess;

    public GetAccessTokenResult() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * A newly constructed object reports false until setSuccess(true) is called, since the boolean
     * field starts false.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
