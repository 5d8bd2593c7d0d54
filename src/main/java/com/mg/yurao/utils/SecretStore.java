/*
 * Persists service keys, VIP and OCR-quota state and translation history in an MMKV store with ID
 * secretPrefsName, and falls back to PreferenceHelper whenever getStorage cannot open that store.
 * Callers reach the single shared instance through getInstance. Every accessor calls getStorage
 * afresh, so each read or write picks its backend at call time. saveApiKeys writes a whole
 * ApiKeyVO, but only after its app sign matches the app's cached signature hash. History is kept
 * as two JSON arrays of at most five strings, newest first.
 */
package com.mg.yurao.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.mg.base.AppUtils;
import com.mg.base.GsonUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.base.vo.ApiKeyVO;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SecretStore {

    /**
     * Each key name from here through voiceAccountListKeyName is written by saveApiKeys, and the
     * generic getString, getBoolean and getInt take such names to read values back.
     */
    public static final String webSitePlusName = "webSitePlus";


    public static final String canUserViPTranslateName = "isCanUserViPTranslate";

    public static final String canUserFreeGoogleApiKeyName = "isCanUserFreeGoogleApiKey";

    public static final String aiOcrKeyName = "aiOcrKey";
    public static final String aiOcrSecretName = "aiOcrSecret";

    public static final String rapidUnderGroundKeyName = "rapidUnderGroundKey";

    public static final String rapidNlpKeyName = "rapidNlpKey";

    public static final String rapidTransloKeyName = "rapidTransloKey";

    public static final String spaceKeyName = "spaceKey";

    public static final String rapidAiKeyName = "rapidAiKey";
    public static final String rapidPlusKeyName = "rapidPlusKey";

    public static final String rapidAibitKeyName = "rapidAibitKey";
    public static final String rapidMohammedbitKeyName = "rapidMohammedbitKey";

    public static final String rapidJustMobitKeyName = "rapidJustMobitKey";

    public static final String googleKeyName = "googleKey";

    public static final String microsoftApiKeyName = "microsoftApiKey";
    public static final String freeMicrosoftApiKeyName = "freemicrosoftApiKey";

    public static final String rapidDeepKeyName = "rapidDeepKey";

    public static final String baiduIdAppKeyName = "baiduIdAppKey";
    public static final String baiduSecretName = "baiduSecret";

    public static final String youdaoIdAppKeyName = "youdaoIdAppKey";
    public static final String youdaoSecretName = "youdaoSecret";

    public static final String geminiKeyName = "geminikey";

    public static final String appAccountListKeyName = "appAccountList";
    public static final String aiOcrAccountListKeyName = "aiOcrAccountList";
    public static final String voiceAccountListKeyName = "voiceAccountList";

    /**
     * Unlike its neighbours this field is not final; every OCR quota method uses this key, and the
     * quota reads treat an absent value as 30.
     */
    public static String newOcrCountKey = "NEW_OCR_COUNT";

    /**
     * This is the context from the first getInstance call; MMKV.initialize and every
     * PreferenceHelper fallback use it.
     */
    private Context context;
    private static SecretStore instance;

    private SecretStore(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily on the first call and ignores the context passed on later calls,
     * so the first caller's context stays in use for as long as the static instance lives.
     */
    public static SecretStore getInstance(Context context) {
        if (instance == null) {
            instance = new SecretStore(context);
        }
        return instance;
    }


    /**
     * Adds 30 to the stored OCR quota and reads an absent value as 30, so the first call on a
     * fresh store leaves 60.
     */
    public void addDefaultOcrCount() {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            int count = mmkv.decodeInt(newOcrCountKey, 30);
            mmkv.encode(newOcrCountKey, count + 30);
        } else {
            int count = PreferenceHelper.getInstance(context).getInt(newOcrCountKey, 30);
            PreferenceHelper.getInstance(context).putInt(newOcrCountKey, count + 30);
        }
    }

    /**
     * Adds addCount to the quota with the same default of 30; e.g. an absent value plus 10 stores
     * 40. A negative addCount lowers the quota, and a sum past Integer.MAX_VALUE wraps to a
     * negative number.
     */
    public void addOcrCount(int addCount) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            int count = mmkv.decodeInt(newOcrCountKey, 30);
            mmkv.encode(newOcrCountKey, count + addCount);
        } else {
            int count = PreferenceHelper.getInstance(context).getInt(newOcrCountKey, 30);
            PreferenceHelper.getInstance(context).putInt(newOcrCountKey, count + addCount);
        }
    }


    /**
     * Returns the MMKV store named secretPrefsName, or null when it cannot be opened even after
     * initialisation; every caller treats null as the signal to use PreferenceHelper instead.
     */
    public MMKV getStorage() {
        MMKV mmkv = null;
        try {
            mmkv = MMKV.mmkvWithID(secretPrefsName);
        } catch (Exception e) {
            e.printStackTrace();
            // A first failure leads to an initialise with the stored context and exactly one
            // retry. Only the retry catches Throwable; an Error from the first attempt is not
            // caught here because that catch only handles Exception.
            try {
                MMKV.initialize(context);
                mmkv = MMKV.mmkvWithID(secretPrefsName);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
        return mmkv;
    }

    /**
     * On the MMKV path a missing key is logged and yields null; the PreferenceHelper path returns
     * its null default without logging.
     */
    public String getString(String key) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            // contains is checked first so that a missing key can be told apart from a stored
            // value and logged.
            if (mmkv.contains(key)) {
                return mmkv.decodeString(key, null);
            } else {
                Logger.logError("传入的key 不对 :" + key);
            }
        } else {
            return PreferenceHelper.getInstance(context).getString(key, null);
        }

        return null;
    }

    /**
     * Follows the same lookup rules as getString, yielding false for a missing key on either
     * backend.
     */
    public boolean getBoolean(String key) {
        boolean isSuccess = false;

        MMKV mmkv = getStorage();
        if (mmkv != null) {
            if (mmkv.contains(key)) {
                isSuccess = mmkv.decodeBool(key);
            } else {
                Logger.logError("传入的key 不对 :" + key);
            }
        } else {
            isSuccess = PreferenceHelper.getInstance(context).getBoolean(key, false);
        }
        return isSuccess;
    }


    /**
     * Follows the same lookup rules as getString, yielding 0 for a missing key; unlike getOcrCount
     * it applies no default of 30.
     */
    public int getInt(String key) {
        int result = 0;

        MMKV mmkv = getStorage();
        if (mmkv != null) {
            if (mmkv.contains(key)) {
                result = mmkv.decodeInt(key);
            } else {
                Logger.logError("传入的key 不对 :" + key);
            }
        } else {
            result = PreferenceHelper.getInstance(context).getInt(key, 0);
        }
        return result;
    }


    /**
     * This is the MMKV store ID that getStorage opens; changing it points every method at a
     * different store. As a static final constant it is usable above its declaration.
     */
    public static final String secretPrefsName = "secret_shared_prefs01";
    public static final String permanentKeyName = "permanent";
    public static final String vipStateKeyName = "vipState";//boolean vip状态
    public static final String localVipTimeName = "local_vip_time";//long
    /**
     * Holds the app sign string that saveApiKeys last accepted; it is written only after the
     * signature check passes.
     */
    public static final String appSignKeyName = "appSign";

    public void putPermanent(boolean isPermanent) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(permanentKeyName, isPermanent);
        } else {
            PreferenceHelper.getInstance(context).putBoolean(permanentKeyName, isPermanent);
        }
    }

    /**
     * Defaults to false on both backends when nothing has been stored.
     */
    public boolean isPermanent() {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            return mmkv.decodeBool(permanentKeyName, false);
        }
        return PreferenceHelper.getInstance(context).getBoolean(permanentKeyName, false);
    }

    public void setVip(boolean isVip) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(vipStateKeyName, isVip);
        } else {
            PreferenceHelper.getInstance(context).putBoolean(vipStateKeyName, isVip);
        }
    }


    /**
     * Overwrites the quota outright, whereas addOcrCount and addDefaultOcrCount add to the current
     * value.
     */
    public void setOcrCount(int ocrCount) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(newOcrCountKey, ocrCount);
        } else {
            PreferenceHelper.getInstance(context).putInt(newOcrCountKey, ocrCount);
        }
    }

    /**
     * Returns 30 when no quota has been stored yet, the same default the add methods start from.
     */
    public int getOcrCount() {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            return mmkv.decodeInt(newOcrCountKey, 30);
        }
        return PreferenceHelper.getInstance(context).getInt(newOcrCountKey, 30);
    }

    public boolean isVip() {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            return mmkv.decodeBool(vipStateKeyName, false);
        }
        return PreferenceHelper.getInstance(context).getBoolean(vipStateKeyName, false);
    }

    public void putLocalVipTime(long time) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(localVipTimeName, time);
        } else {
            PreferenceHelper.getInstance(context).putLong(localVipTimeName, time);
        }
    }

    /**
     * Both branches yield 0 when no time has been stored.
     */
    public long getLocalVipTime() {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            return mmkv.decodeLong(localVipTimeName);
        }
        return PreferenceHelper.getInstance(context).getLong(localVipTimeName, 0L);
    }


    /**
     * Performs the same write as putBoolean: a boolean under an arbitrary key supplied by the
     * caller.
     */
    public void putFlag(String key, boolean hasFlag) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(key, hasFlag);
        } else {
            PreferenceHelper.getInstance(context).putBoolean(key, hasFlag);
        }
    }

    public void putBoolean(String key, boolean value) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(key, value);
        } else {
            PreferenceHelper.getInstance(context).putBoolean(key, value);
        }
    }

    public void putInt(String key, int value) {
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(key, value);
        } else {
            PreferenceHelper.getInstance(context).putInt(key, value);
        }
    }

    /**
     * Writes the vo fields under their keys in one backend; a null vo or a failed signature check
     * writes nothing. A null app sign or a null cached hash throws NullPointerException at the
     * contains check.
     */
    public void saveApiKeys(ApiKeyVO vo) {

        if (null == vo) {
            return;
        }

        String reallySignHash = AppUtils.getCachedSignatureHash(context);

        // This is a substring test, so the sign may hold other text around the hash, e.g. several
        // hashes joined together. The check runs before any write, so a mismatch leaves all
        // previously stored values untouched.
        if (!vo.getAppSign().contains(reallySignHash)) {
            Logger.logError("签名不对，禁止写入");
            return;
        }

        // The whole batch goes to whichever backend getStorage returns at this moment; on this
        // path the encode overload follows each getter's static type.
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            mmkv.encode(googleKeyName, vo.getGoogleKey());
            mmkv.encode(rapidNlpKeyName, vo.getRapidNlpKey());
            mmkv.encode(rapidTransloKeyName, vo.getRapidTransloKey());
            mmkv.encode(rapidAiKeyName, vo.getRapidAiKey());
            mmkv.encode(rapidPlusKeyName, vo.getRapidPlusKey());
            mmkv.encode(microsoftApiKeyName, vo.getMicrosoftKey());
            mmkv.encode(freeMicrosoftApiKeyName, vo.getFreeMicrosoftKey());
            mmkv.encode(spaceKeyName, vo.getSpaceKey());

            mmkv.encode(baiduIdAppKeyName, vo.getAppId());
            mmkv.encode(baiduSecretName, vo.getAppSecret());

            mmkv.encode(rapidDeepKeyName, vo.getRapidDeepKey());

            mmkv.encode(appAccountListKeyName, vo.getAppAccountList());
            mmkv.encode(aiOcrAccountListKeyName, vo.getAiAccountList());

            mmkv.encode(appSignKeyName, vo.getAppSign());

            // splashAdKeyName and rapidDevKeyName are declared further down; as static final
            // constants, their position in the class does not matter.
            mmkv.encode(rapidDevKeyName, vo.getRapidDevKey());
            mmkv.encode(splashAdKeyName, vo.getSplashAdKey());

            mmkv.encode(youdaoIdAppKeyName, vo.getYouDaoAppId());
            mmkv.encode(youdaoSecretName, vo.getYouDaoAppSecret());

            mmkv.encode(rapidAibitKeyName, vo.getRapidAibitKey());
            mmkv.encode(rapidMohammedbitKeyName, vo.getRapidMohammedbitKey());
            mmkv.encode(rapidJustMobitKeyName, vo.getRapidJustMobitKey());

            mmkv.encode(voiceAccountListKeyName, vo.getSpeedAccountList());
            mmkv.encode(rapidUnderGroundKeyName, vo.getRapidUnderGroundKey());

            mmkv.encode(aiOcrKeyName, vo.getAiOcrKey());
            mmkv.encode(aiOcrSecretName, vo.getAiOcrSecret());

            mmkv.encode(canUserViPTranslateName, vo.getIsCanUseVip());
            mmkv.encode(webSitePlusName, vo.getWebSitePlus());
            mmkv.encode(canUserFreeGoogleApiKeyName, vo.isCanUserFreeGoogleApiKey());

            mmkv.encode(translateTypeKeyName, vo.getTranslateType());

            mmkv.encode(geminiKeyName, vo.getGenimiKey());
        } else {
            PreferenceHelper.getInstance(context).putString(googleKeyName, vo.getGoogleKey());
            PreferenceHelper.getInstance(context).putString(rapidNlpKeyName, vo.getRapidNlpKey());
            PreferenceHelper.getInstance(context).putString(rapidTransloKeyName, vo.getRapidTransloKey());
            PreferenceHelper.getInstance(context).putString(rapidAiKeyName, vo.getRapidAiKey());
            PreferenceHelper.getInstance(context).putString(rapidPlusKeyName, vo.getRapidPlusKey());
            PreferenceHelper.getInstance(context).putString(microsoftApiKeyName, vo.getMicrosoftKey());
            PreferenceHelper.getInstance(context).putString(freeMicrosoftApiKeyName, vo.getFreeMicrosoftKey());

            PreferenceHelper.getInstance(context).putString(spaceKeyName, vo.getSpaceKey());

            PreferenceHelper.getInstance(context).putString(baiduIdAppKeyName, vo.getAppId());
            PreferenceHelper.getInstance(context).putString(baiduSecretName, vo.getAppSecret());

            PreferenceHelper.getInstance(context).putString(rapidDeepKeyName, vo.getRapidDeepKey());

            PreferenceHelper.getInstance(context).putString(appAccountListKeyName, vo.getAppAccountList());

            PreferenceHelper.getInstance(context).putString(aiOcrAccountListKeyName, vo.getAiAccountList());

            PreferenceHelper.getInstance(context).putString(appSignKeyName, vo.getAppSign());

            PreferenceHelper.getInstance(context).putString(rapidDevKeyName, vo.getRapidDevKey());

            PreferenceHelper.getInstance(context).putString(splashAdKeyName, vo.getSplashAdKey());

            PreferenceHelper.getInstance(context).putString(youdaoIdAppKeyName, vo.getYouDaoAppId());
            PreferenceHelper.getInstance(context).putString(youdaoSecretName, vo.getYouDaoAppSecret());


            PreferenceHelper.getInstance(context).putString(rapidAibitKeyName, vo.getRapidAibitKey());
            PreferenceHelper.getInstance(context).putString(rapidMohammedbitKeyName, vo.getRapidMohammedbitKey());
            PreferenceHelper.getInstance(context).putString(rapidJustMobitKeyName, vo.getRapidJustMobitKey());


            PreferenceHelper.getInstance(context).putString(voiceAccountListKeyName, vo.getSpeedAccountList());

            PreferenceHelper.getInstance(context).putString(rapidUnderGroundKeyName, vo.getRapidUnderGroundKey());

            PreferenceHelper.getInstance(context).putString(aiOcrKeyName, vo.getAiOcrKey());
            PreferenceHelper.getInstance(context).putString(aiOcrSecretName, vo.getAiOcrSecret());

            PreferenceHelper.getInstance(context).putString(canUserViPTranslateName, vo.getIsCanUseVip());
            PreferenceHelper.getInstance(context).putString(webSitePlusName, vo.getWebSitePlus());
            PreferenceHelper.getInstance(context).putBoolean(canUserFreeGoogleApiKeyName, vo.isCanUserFreeGoogleApiKey());

            PreferenceHelper.getInstance(context).putInt(translateTypeKeyName, vo.getTranslateType());
            PreferenceHelper.getInstance(context).putString(geminiKeyName, vo.getGenimiKey());
        }
    }


    public static final String splashAdKeyName = "SplashAdKey";
    public static final String rapidDevKeyName = "rapidDevKey";

    /**************
     * 缓存记录相关
     ***/
    public static final String appChatKeyName = "APP_CHAT_KEY";
    public static final String appSubtitleKeyName = "APP_SUBTITLE_KEY";
    public static final String appVoiceKeyName = "APP_VOICE_KEY";
    public static final String appDisKeyName = "APP_DIS_KEY";
    /**
     * addHistory and getHistoryList choose between these two list keys by their isSource flag.
     */
    public static final String sourceHistoryListKeyName = "SOURCE_HISTORY_LIST_KEY";
    public static final String translateHistoryListKeyName = "TRANSLATE_HISTORY_LIST_KEY";
    public static final String translateTypeKeyName = "TRANSLATE_TYPE_KEY";

    public static String userInfoKey = "USER_INFO";

    /**
     * 对翻译的内容，进行分类放入缓存
     */
    public void addHistory(String history, boolean isSource) {
        // Keeps a list of at most five entries, newest first, in which an entry already present
        // moves to the front instead of appearing twice. For example, [a,b,c,d,e] plus f becomes
        // [f,a,b,c,d], and [a,b,c] plus c becomes [c,a,b].
        MMKV mmkv = getStorage();
        String key;
        List<String> list;

        if (mmkv != null) {
            key = isSource ? sourceHistoryListKeyName : translateHistoryListKeyName;
            // Reads through MMKV's SharedPreferences-style getString and writes back with encode;
            // both calls address the same key in the same store.
            String jsonString = mmkv.getString(key, null);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = null;
            if (jsonString != null) {
                list = (List<String>) GsonUtils.fromJsonWithType(jsonString, type);
            }
            // An absent key and a null parse result both lead to an empty list, so the steps below
            // always have a list to work on.
            if (list == null) {
                list = new ArrayList<>();
            }

            // remove(Object) drops only the first entry that equals history.
            list.remove(history);
            list.add(0, history);

            // 最多保留5条
            if (list.size() > 5) {
                list.remove(list.size() - 1);
            }

            mmkv.encode(key, GsonUtils.toJson2(list));

        } else {
            // Repeats the MMKV branch step for step against PreferenceHelper.
            key = isSource ? sourceHistoryListKeyName : translateHistoryListKeyName;
            String jsonString = PreferenceHelper.getInstance(context).getString(key, null);
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = null;
            if (jsonString != null) {
                list = (List<String>) GsonUtils.fromJsonWithType(jsonString, type);
            }
            if (list == null) {
                list = new ArrayList<>();
            }

            list.remove(history);
            list.add(0, history);

            // 最多保留5条
            if (list.size() > 5) {
                list.remove(list.size() - 1);
            }

            PreferenceHelper.getInstance(context).putString(key, GsonUtils.toJson2(list));
        }
    }

    /**
     * Returns a freshly parsed list, newest first, or an empty list when nothing is stored. Edits
     * to the returned list are not saved; only addHistory writes history back.
     */
    public List<String> getHistoryList(boolean isSource) {
        String jsonString;
        String key;
        MMKV mmkv = getStorage();
        if (mmkv != null) {
            key = isSource ? sourceHistoryListKeyName : translateHistoryListKeyName;
            jsonString = mmkv.getString(key, null);
        } else {
            key = isSource ? sourceHistoryListKeyName : translateHistoryListKeyName;
            jsonString = PreferenceHelper.getInstance(context).getString(key, null);
        }

        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = null;
        if (jsonString != null) {
            list = (List<String>) GsonUtils.fromJsonWithType(jsonString, type);
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

}
