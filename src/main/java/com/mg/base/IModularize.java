package com.mg.base;

import com.mg.base.http.leancloud.phone.PhoneUser;
import com.mg.base.vo.BaiduAppVO;

import java.util.List;

/**
 * What the base and translation modules ask of the app: API keys, account state and quotas.
 * The application returns its implementation from BaseApplication.getModularize.
 */
public interface IModularize {

    interface IAccountRepository {
        void updateUserInfo(PhoneUser user);

        PhoneUser getUserInfo();

        String getLoginToken();

        void loginOut();

        String getPhone();
    }

    IAccountRepository getAccountRepository();

    boolean isVipState();

    int getCanUserTranslateCount();

    void saveCanUserTranslateCount(int count);

    String getMicrosoftApiKey();

    String getFreeMicrosoftApiKey();

    String getPlusRapidApiKey();

    String getAiRapidApiKey();

    String getNlpRapidApiKey();

    String getTransloRapidApiKey();

    String getDeepRapidApiKey();

    List<BaiduAppVO> getBaiduAiOcrList();

    String getSpaceApiKey();

    String getAppSigne();

    String getApiKey();

    boolean isChina();

    String getBdAppId();

    String getBdSecret();

    List<BaiduAppVO> getBaiduAccountList();

    boolean isHasUserCenter();
}
