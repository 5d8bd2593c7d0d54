/*
 * Supplies the app-level values that shared base code asks for through IModularize: account data,
 * VIP state, the stored translation allowance, a region flag, service keys and account lists.
 * Every key getter except getAppSigne follows one rule: when BasicApp holds an API-key object, its
 * field is returned; otherwise the value is read from the SecretStore under a fixed string key.
 * The two list getters take a JSON string from the same sources and parse it into BaiduAppVO lists
 * with Gson. The only state held here is the account repository; everything else is read again on
 * each call.
 */
package com.mg.yurao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mg.base.AppUtils;
import com.mg.base.IModularize;
import com.mg.base.MmkvUtils;
import com.mg.base.http.leancloud.phone.PhoneUser;
import com.mg.base.vo.BaiduAppVO;
import com.mg.yurao.utils.SecretStore;

import java.util.List;

public class ModularizeImpl implements IModularize {
    /**
     * Store key for the remaining translation allowance, shared by the getter and the saver below,
     * so both must keep using the same string.
     */
    private static final String TRANSLATE_COUNT_KEY = "translateCount";

    /**
     * The encrypted store the remote config is saved in (secret_shared_prefs01).
     */
    private static SecretStore secrets() {
        return SecretStore.getInstance(BasicApp.getInstance());
    }
    /**
     * Account repository with no signed-in user: user info and token are always null, and update
     * and logout do nothing, while getPhone returns the device ID from AppUtils instead of a phone
     * number.
     */
    private IAccountRepository accountRepository = new IAccountRepository() {
        @Override
        public void updateUserInfo(PhoneUser user) {

        }

        @Override
        public PhoneUser getUserInfo() {
            return null;
        }

        @Override
        public String getLoginToken() {
            return null;
        }

        @Override
        public void loginOut() {

        }

        @Override
        public String getPhone() {
            return AppUtils.getDeviceId(BasicApp.getInstance());
        }
    };

    @Override
    public IAccountRepository getAccountRepository() {
        // Returns the same instance on every call, so all callers share one repository.
        return accountRepository;
    }

    @Override
    public boolean isVipState() {
        // VIP state comes only from the SecretStore flag, not from the account repository.
        return secrets().isVip();
    }

    @Override
    public int getCanUserTranslateCount() {
        return secrets().getInt(TRANSLATE_COUNT_KEY);
    }

    @Override
    public void saveCanUserTranslateCount(int count) {
        // Overwrites the stored count and pairs with getCanUserTranslateCount through
        // TRANSLATE_COUNT_KEY, so a saved 5 is read back as 5.
        secrets().putInt(TRANSLATE_COUNT_KEY, count);
    }

    @Override
    public String getMicrosoftApiKey() {
        // The API-key object takes priority, and the stored copy is read only while getApiKeyVO()
        // returns null; the getters below repeat this pattern, each with its own store key.
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getMicrosoftKey();
        } else {
            return secrets().getString("microsoftApiKey");
        }
    }

    @Override
    public String getFreeMicrosoftApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getFreeMicrosoftKey();
        } else {
            return secrets().getString("freemicrosoftApiKey");
        }
    }

    @Override
    public String getPlusRapidApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getRapidPlusKey();
        } else {
            return secrets().getString("rapidPlusKey");
        }
    }

    @Override
    public String getAiRapidApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getRapidAiKey();
        } else {
            return secrets().getString("rapidAiKey");
        }
    }

    @Override
    public String getNlpRapidApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getRapidNlpKey();
        } else {
            return secrets().getString("rapidNlpKey");
        }
    }

    @Override
    public String getTransloRapidApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getRapidTransloKey();
        } else {
            return secrets().getString("rapidTransloKey");
        }
    }

    @Override
    public String getDeepRapidApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getRapidDeepKey();
        } else {
            return secrets().getString("rapidDeepKey");
        }
    }

    @Override
    public List<BaiduAppVO> getBaiduAiOcrList() {
        String value;
        // Same source priority as the key getters, but here the value is a JSON array string.
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            value = BasicApp.getInstance().getApiKeyVO().getAiAccountList();
        } else {
            value = secrets().getString("aiOcrAccountList");
        }
        // Returns null when no string is found or when Gson throws on malformed JSON; the
        // exception is only printed, so callers get null rather than an empty list.
        if (value != null) {
            try {
                return new Gson().fromJson(
                        value, new TypeToken<List<BaiduAppVO>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getSpaceApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getSpaceKey();
        } else {
            return secrets().getString("spaceKey");
        }
    }


    @Override
    public String getAppSigne() {
        // Unlike the other getters, the fallback is not a stored value but a hash of the installed
        // package's signature, computed by AppUtils from the PackageManager on each call.
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getAppSign();
        } else {
            return AppUtils.getSignatureHash(BasicApp.getInstance().getPackageManager(),
                    BasicApp.getInstance().getPackageName());
        }
    }

    @Override
    public String getApiKey() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getGoogleKey();
        } else {
            return secrets().getString("googleKey");
        }
    }


    @Override
    public boolean isChina() {
        // Read from MMKV rather than the SecretStore, and false when the flag was never written.
        return MmkvUtils.getInstance()
                .getBoolean("isChina", false);
    }

    @Override
    public String getBdAppId() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getAppId();
        } else {
            return secrets().getString("baiduIdAppKey");
        }
    }

    @Override
    public String getBdSecret() {
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            return BasicApp.getInstance().getApiKeyVO().getAppSecret();
        } else {
            return secrets().getString("baiduSecret");
        }
    }



    @Override
    public List<BaiduAppVO> getBaiduAccountList() {
        String value;
        if (BasicApp.getInstance().getApiKeyVO() != null) {
            value = BasicApp.getInstance().getApiKeyVO().getAppAccountList();
        } else {
            value = secrets().getString("appAccountList");
        }
        // Mirrors getBaiduAiOcrList: a null or unparseable string yields null.
        if (value != null) {
            try {
                return new Gson().fromJson(
                        value, new TypeToken<List<BaiduAppVO>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean isHasUserCenter() {
        // Always false, so this build reports no user center.
        return false;
    }
}
