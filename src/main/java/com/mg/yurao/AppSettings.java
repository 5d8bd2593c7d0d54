/*
 * Answers the shared layers' AppSettingsProvider calls for this app by reading from three stores.
 * Service and ad keys, the translation type, the VIP-translate flag, language history, the voice
 * list and the local VIP time come from SecretStore. User choices, counters and display options
 * come from PreferenceHelper, and the paid state comes from PremiumAdHelper. Each lookup fetches
 * its singleton through the application context, so any Context works; methods with no Context
 * parameter use the application context kept at construction. Phone, user and token ids all
 * resolve to ANDROID_ID, and both channel getters return the build flavor.
 */
package com.mg.yurao;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mg.base.AppSettingsProvider;
import com.mg.base.GsonUtils;
import com.mg.base.PreferenceHelper;
import com.mg.base.vo.SpeedVoiceVO;
import com.mg.yurao.utils.PremiumAdHelper;
import com.mg.yurao.utils.SecretStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's settings for the shared layers: service keys come from the remote config that
 * SecretStore holds, user choices from the default preferences, the paid state from the premium
 * helper and the locally stored VIP time.
 */
public class AppSettings implements AppSettingsProvider {
    /**
     * Saved preferences are found by these string values, not by the constant names (TEXT_SIZE_KEY
     * stores under "TEXTSIZE_KEY"), so changing a value orphans what users already saved.
     */
    private static final String VIDEO_COUNT_KEY = "VIDEO_COUNT_KEY";
    private static final String USER_DATE_KEY = "USER_DATE_KEY";
    private static final String TEXT_SIZE_KEY = "TEXTSIZE_KEY";
    private static final String SUBTITLE_KEY = "SUBTITLE_KEY";

    private final Context context;

    public AppSettings(Context context) {
        // Only the application context is kept, so this object never holds on to an Activity;
        // isSimilarityEnabled, isNewUser and isTextSizeAuto read through it.
        this.context = context.getApplicationContext();
    }

    private SecretStore secrets(Context c) {
        // Looks the singleton up on every call, so callers may pass an Activity or any other
        // Context.
        return SecretStore.getInstance(c.getApplicationContext());
    }

    private PreferenceHelper prefs(Context c) {
        return PreferenceHelper.getInstance(c.getApplicationContext());
    }

    // ---- service keys (names as SecretStore.saveApiKeys stores them) ----

    @Override public String getYoudaoApiKey(Context c) { return secrets(c).getString(SecretStore.aiOcrSecretName); }
    /**
     * Each getter reads one entry by the SecretStore constant in its body, and a getter's name
     * need not match that constant; this one returns aiOcrKeyName, for example. Check the constant
     * before changing which value a caller gets.
     */
    @Override public String getSecondaryApiKey(Context c) { return secrets(c).getString(SecretStore.aiOcrKeyName); }
    @Override public String getSpareApiKey(Context c) { return secrets(c).getString(SecretStore.youdaoIdAppKeyName); }
    @Override public String getSecretApiKey(Context c) { return secrets(c).getString(SecretStore.youdaoSecretName); }
    @Override public String getExtraApiKey(Context c) { return secrets(c).getString(SecretStore.baiduIdAppKeyName); }
    @Override public String getDefaultApiKey(Context c) { return secrets(c).getString(SecretStore.baiduSecretName); }
    @Override public String getSelfHostedApiKey(Context c) { return secrets(c).getString(SecretStore.googleKeyName); }
    @Override public String getTranslooApiKey(Context c) { return secrets(c).getString(SecretStore.rapidTransloKeyName); }
    @Override public String getMicrosoftApiKey(Context c) { return secrets(c).getString(SecretStore.freeMicrosoftApiKeyName); }
    @Override public String getMicrosoftVipApiKey(Context c) { return secrets(c).getString(SecretStore.microsoftApiKeyName); }
    @Override public String getDeepApiKey(Context c) { return secrets(c).getString(SecretStore.rapidDeepKeyName); }
    @Override public String getAiApiKey(Context c) { return secrets(c).getString(SecretStore.rapidAiKeyName); }
    @Override public String getAibitApiKey(Context c) { return secrets(c).getString(SecretStore.rapidAibitKeyName); }
    @Override public String getPlusRapidApiKey(Context c) { return secrets(c).getString(SecretStore.rapidPlusKeyName); }
    @Override public String getJustMobiApiKey(Context c) { return secrets(c).getString(SecretStore.rapidJustMobitKeyName); }
    @Override public String getUnderGroundApiKey(Context c) { return secrets(c).getString(SecretStore.rapidUnderGroundKeyName); }
    @Override public String getWebsitePlusApiKey(Context c) { return secrets(c).getString(SecretStore.webSitePlusName); }
    @Override public String getDevApiKey(Context c) { return secrets(c).getString(SecretStore.rapidDevKeyName); }
    @Override public String getSampleApiKey(Context c) { return secrets(c).getString(SecretStore.rapidNlpKeyName); }
    @Override public String getSpecialApiKey(Context c) { return secrets(c).getString(SecretStore.rapidMohammedbitKeyName); }

    @Override
    public String getSampleApiKeyOrNull(Context c) {
        // An empty string and a null alike become null, so callers need one null check to detect
        // "no key".
        String key = getSampleApiKey(c);
        return TextUtils.isEmpty(key) ? null : key;
    }

    // ---- translation choices ----

    /**
     * Recently used language codes of one side, newest first.
     */
    @Override
    public List<String> getTranslateLanguages(Context c, boolean isSource) {
        return secrets(c).getHistoryList(isSource);
    }

    @Override
    public void setTranslateOption(Context c, String code, boolean isSource) {
        // Records the code in SecretStore's history for the given side, which is what
        // getTranslateLanguages later returns.
        secrets(c).addHistory(code, isSource);
    }

    @Override
    public int getTranslateType(Context c) {
        return secrets(c).getInt(SecretStore.translateTypeKeyName);
    }

    @Override
    public boolean isTranslateEnabled(Context c) {
        return secrets(c).getBoolean(SecretStore.canUserViPTranslateName);
    }

    @Override
    public List<SpeedVoiceVO> getSpeedVoices(Context c) {
        String json = secrets(c).getString(SecretStore.voiceAccountListKeyName);
        // Nothing stored gives a fresh empty list rather than a parse attempt.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<SpeedVoiceVO> list = GsonUtils.fromJsonWithType(json, new TypeToken<List<SpeedVoiceVO>>() {
        }.getType());
        // A JSON string that parses to null also becomes an empty list, so callers of this method
        // never see null from these two paths.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public boolean isSimilarityEnabled() {
        // Defaults to true when the user never changed the option.
        return prefs(context).getBoolean("key_similarity_enabled", true);
    }

    // ---- paid state ----

    @Override
    public boolean isNewUser() {
        // Zero or a negative stored VIP time counts as a new user; any positive time does not.
        return secrets(context).getLocalVipTime() <= 0;
    }

    @Override
    public long getVipExpireTime(Context c) {
        return secrets(c).getLocalVipTime();
    }

    @Override
    public void refreshUserInfo(Context c) {
        // Copies the premium helper's current state into SecretStore's VIP flag; isVip below still
        // asks the helper directly.
        secrets(c).setVip(PremiumAdHelper.isPremium());
    }

    @Override
    public void openPremium(Context c) {
        PremiumAdHelper.showPremium();
    }

    @Override
    public String getVipState(Context c) {
        // Yields the text "true" or "false".
        return String.valueOf(isVip(c));
    }

    @Override
    public boolean isVip(Context c) {
        return PremiumAdHelper.isPremium();
    }

    // ---- device and user identity ----

    @Override
    public String getPhoneId(Context c) {
        // The other id getters below all delegate here, so they share one value per device and
        // signing key.
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getNewPhoneId(Context c) {
        return getPhoneId(c);
    }

    @Override
    public String getUserId(Context c) {
        return getPhoneId(c);
    }

    @Override
    public String getDeviceToken(Context c) {
        return getPhoneId(c);
    }

    @Override
    public String getBaiduAppId(Context c) {
        // Returns the entry stored as baiduIdAppKeyName, the same value as getExtraApiKey.
        return getExtraApiKey(c);
    }

    @Override
    public String getUmengChannel() {
        // Both channel getters return the build flavor, so each flavor reports its own channel.
        return BuildConfig.FLAVOR;
    }

    @Override
    public String getChannel(Context c) {
        return BuildConfig.FLAVOR;
    }

    @Override
    public String getVersionState() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public boolean isSimulator() {
        // True only when Build.FINGERPRINT begins with "generic".
        return android.os.Build.FINGERPRINT.startsWith("generic");
    }

    // ---- ads ----

    @Override
    public String getAdKey(Context c) {
        // All four ad-key getters read the same splash entry, so splash, banner and video callers
        // receive identical keys.
        return secrets(c).getString(SecretStore.splashAdKeyName);
    }

    @Override
    public String getSplashKey(Context c) {
        return secrets(c).getString(SecretStore.splashAdKeyName);
    }

    @Override
    public String getBannerKey(Context c) {
        return secrets(c).getString(SecretStore.splashAdKeyName);
    }

    @Override
    public String getVideoKey(Context c) {
        return secrets(c).getString(SecretStore.splashAdKeyName);
    }

    @Override
    public boolean isAdShown(Context c) {
        // Whether ads show is decided by the premium helper, not by a stored setting.
        return PremiumAdHelper.isAdEnabled();
    }

    @Override
    public int getVideoCount(Context c) {
        return prefs(c).getInt(VIDEO_COUNT_KEY, 0);
    }

    @Override
    public void resetVideoCount(Context c) {
        prefs(c).putInt(VIDEO_COUNT_KEY, 0);
    }

    @Override
    public boolean isNoAdCountChanged(Context c) {
        // True as soon as the preference holds this key, whatever value it has.
        return prefs(c).contains(SecretStore.newOcrCountKey);
    }

    @Override
    public String getAdIntervalTime(Context c) {
        // Null when never set; the interval is kept as text and callers parse it.
        return prefs(c).getString("AD_INTERVAL_TIME", null);
    }

    @Override
    public String getAdVideoTime(Context c) {
        return prefs(c).getString("AD_VIDEO_TIME", null);
    }

    @Override
    public int getSplashLastType(Context c) {
        return prefs(c).getInt("SPLASH_LAST_TYPE", 0);
    }

    @Override
    public boolean isFirstDialogShown(Context c) {
        return prefs(c).getBoolean("FIRST_DIALOG_SHOWN", false);
    }

    // ---- user data and display ----

    @Override
    public void putSetting(Context c, String name, boolean isEnable) {
        // The given name becomes the preference key directly, so a caller's name must match the
        // key its reader uses.
        prefs(c).putBoolean(name, isEnable);
    }

    @Override
    public String getUserDate(Context c) {
        return prefs(c).getString(USER_DATE_KEY, null);
    }

    @Override
    public void clearUserDate(Context c) {
        prefs(c).putString(USER_DATE_KEY, null);
    }

    @Override
    public String getGoogleTips(Context c) {
        return c.getString(R.string.google_auto_tips);
    }

    @Override
    public void showVoiceSettings(Context c) {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from the application context or any other
        // non-Activity context.
        Intent intent = new Intent("com.android.settings.TTS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSpeedSource(Context c) {
        return prefs(c).getString("source_country_language", null);
    }

    @Override
    public String getLastSpeedMode(Context c) {
        return prefs(c).getString("LAST_SPEED_MODE", null);
    }

    @Override
    public String getSavedSubtitle(Context c) {
        return prefs(c).getString(SUBTITLE_KEY, null);
    }

    @Override
    public List<String> getSubtitleList(Context c, boolean isToast) {
        String saved = getSavedSubtitle(c);
        // Gives zero or one entry; isToast is not consulted, and the one-entry list is immutable.
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : Collections.singletonList(saved);
    }

    @Override
    public String getSubtitleMode(Context c) {
        // The boolean preference is returned as "true" or "false", false when unset.
        return String.valueOf(prefs(c).getBoolean("SUBTITLE_RESULT_SHOW_KEY", false));
    }

    @Override
    public void setTextSize(Context c, int textSize) {
        prefs(c).putInt(TEXT_SIZE_KEY, textSize);
    }

    @Override
    public String getTextSizeKey(Context c) {
        // Hands out the key name so callers read and write the same entry that setTextSize and
        // getDefaultTextSize use.
        return TEXT_SIZE_KEY;
    }

    @Override
    public String getDefaultTextSize(Context c) {
        // Falls back to 14 when no size has been stored, returning it as the text "14".
        return String.valueOf(prefs(c).getInt(TEXT_SIZE_KEY, 14));
    }

    @Override
    public boolean isTextSizeAuto() {
        // Automatic sizing is on until the user turns it off.
        return prefs(context).getBoolean("TEXTSIZE_AUTO_KEY", true);
    }
}
