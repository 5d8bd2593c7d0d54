/*
 * Serializable holder for a purchase token, with a class tag and string key constants for purchase
 * id, token, order detail, version and country entries.
 */
package com.mg.yurao.module.userinfo.phone;

import java.io.Serializable;

public class PermanentVO implements Serializable {

    public static final String CLASS_TAG = "PermanentVO";

    public static final String PURCHASE_ID_KEY = "purchaseId";
    public static final String PURCHASE_TOKEN_KEY = "purchaseToken";
    public static final String ORDER_DETAIL_KEY = "order_detail";
    public static final String VERSION_KEY = "version";
    public static final String COUNTRY_KEY = "country";

    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
