package com.mg.base.vo;

import java.io.Serializable;

/**
 * One Baidu cloud account from the remote config's account lists (JSON, read with Gson).
 * type names the service the account belongs to, e.g. "baidu".
 */
public class BaiduAppVO implements Serializable {
    private String appId;
    private String secretKey;
    private String type;

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getType() {
        return type;
    }
}
