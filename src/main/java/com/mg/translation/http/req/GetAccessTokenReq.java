/*
 * Holds the three query values of a client-credentials token request: grant type, client id and
 * client secret.
 */
package com.mg.translation.http.req;

import com.google.gson.annotations.SerializedName;
import com.mg.base.http.http.req.BaseReq;

/**
 * Query of the Baidu AI OAuth token endpoint.
 */
public class GetAccessTokenReq extends BaseReq {
    /**
     * Gson writes the keys grant_type, client_id and client_secret. grantType starts as
     * client_credentials, the OAuth grant that needs no user.
     */
    @SerializedName("grant_type")
    private String grantType = "client_credentials";
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("client_secret")
    private String clientSecret;

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
