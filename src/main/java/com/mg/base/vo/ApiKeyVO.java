/*
 * Gson fills the private fields by reflection, using the implicit no-argument constructor. The
 * class has only getters, so the config is read-only once parsed. Every key and list is a String
 * that stays null when the JSON omits it. Only canUserFreeGoogleApiKey and translateType are
 * primitives, and they fall back to false and 0.
 */
package com.mg.base.vo;

import java.io.Serializable;

/**
 * The API keys and switches of the remote config (JSON, read with Gson). SecretStore.saveApiKeys
 * stores them one by one; the account lists are JSON arrays of BaiduAppVO / SpeedVoiceVO.
 */
public class ApiKeyVO implements Serializable {
    /**
     * Holds JSON array text, not a parsed list, so readers must run it through Gson again to get
     * the account objects.
     */
    private String aiAccountList;
    private String aiOcrKey;
    private String aiOcrSecret;
    private String appAccountList;
    private String appId;
    private String appSecret;
    private String appSign;
    private String freeMicrosoftKey;
    private String genimiKey;
    private String googleKey;
    /**
     * This is a String, not a boolean. Callers must compare its text, and a missing value reads as
     * null rather than false.
     */
    private String isCanUseVip;
    private String microsoftKey;
    private String rapidAiKey;
    private String rapidAibitKey;
    private String rapidDeepKey;
    private String rapidDevKey;
    private String rapidJustMobitKey;
    private String rapidMohammedbitKey;
    private String rapidNlpKey;
    private String rapidPlusKey;
    private String rapidTransloKey;
    private String rapidUnderGroundKey;
    private String spaceKey;
    /**
     * Like the other account lists, this is raw JSON array text that needs a second parse.
     */
    private String speedAccountList;
    private String splashAdKey;
    private String webSitePlus;
    private String youDaoAppId;
    private String youDaoAppSecret;
    /**
     * A primitive, so an absent key reads as false and cannot be told apart from an explicit
     * false.
     */
    private boolean canUserFreeGoogleApiKey;
    /**
     * Also a primitive: a missing value gives 0, which callers cannot tell apart from an explicit
     * 0.
     */
    private int translateType;

    public String getAiAccountList() {
        return aiAccountList;
    }

    public String getAiOcrKey() {
        return aiOcrKey;
    }

    public String getAiOcrSecret() {
        return aiOcrSecret;
    }

    public String getAppAccountList() {
        return appAccountList;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppSign() {
        return appSign;
    }

    public String getFreeMicrosoftKey() {
        return freeMicrosoftKey;
    }

    public String getGenimiKey() {
        return genimiKey;
    }

    public String getGoogleKey() {
        return googleKey;
    }

    public String getIsCanUseVip() {
        return isCanUseVip;
    }

    public String getMicrosoftKey() {
        return microsoftKey;
    }

    public String getRapidAiKey() {
        return rapidAiKey;
    }

    public String getRapidAibitKey() {
        return rapidAibitKey;
    }

    public String getRapidDeepKey() {
        return rapidDeepKey;
    }

    public String getRapidDevKey() {
        return rapidDevKey;
    }

    public String getRapidJustMobitKey() {
        return rapidJustMobitKey;
    }

    public String getRapidMohammedbitKey() {
        return rapidMohammedbitKey;
    }

    public String getRapidNlpKey() {
        return rapidNlpKey;
    }

    public String getRapidPlusKey() {
        return rapidPlusKey;
    }

    public String getRapidTransloKey() {
        return rapidTransloKey;
    }

    public String getRapidUnderGroundKey() {
        return rapidUnderGroundKey;
    }

    public String getSpaceKey() {
        return spaceKey;
    }

    public String getSpeedAccountList() {
        return speedAccountList;
    }

    public String getSplashAdKey() {
        return splashAdKey;
    }

    public String getWebSitePlus() {
        return webSitePlus;
    }

    public String getYouDaoAppId() {
        return youDaoAppId;
    }

    public String getYouDaoAppSecret() {
        return youDaoAppSecret;
    }

    public boolean isCanUserFreeGoogleApiKey() {
        return canUserFreeGoogleApiKey;
    }

    public int getTranslateType() {
        return translateType;
    }
}
