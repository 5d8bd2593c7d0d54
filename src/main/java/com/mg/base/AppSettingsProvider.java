/*
 * Declares the contract through which shared code reaches app-wide settings, device and user
 * identifiers, ad keys, paid-account state, subtitle and text-size preferences and service keys,
 * without knowing the app class behind them. BaseApplication exposes one instance through
 * getAppSettings, so callers reach it through BaseApplication.getInstance(). That only works after
 * the application's onCreate has stored the instance. Most methods take a Context so an
 * implementation can read stored values or system services; the few without one must answer from
 * state they already hold.
 */
package com.mg.base;

import android.content.Context;

import com.mg.base.vo.SpeedVoiceVO;

import java.util.List;

public interface AppSettingsProvider {
  /**
   * Stores one boolean setting under a name the caller chooses.
   */
  void putSetting(Context context, String name, boolean isEnable);

  String getUmengChannel();
  String getPhoneId(Context context);
  String getNewPhoneId(Context context);

  String getBaiduAppId(Context context);

  String getUserId(Context context);

  String getDeviceToken(Context context);

  String getChannel(Context context);

  List<SpeedVoiceVO> getSpeedVoices(Context context);

  String getAdKey(Context context);

  /**
   * getVipState returns the state as text, while isVip gives a plain yes or no for callers that
   * only branch on it.
   */
  String getVipState(Context context);

  boolean isVip(Context context);

  String getSplashKey(Context context);
  String getBannerKey(Context context);
  String getVideoKey(Context context);

  boolean isSimulator();

  void showVoiceSettings(Context c);

  String getSavedSubtitle(Context context);

  List<String> getSubtitleList(Context context, boolean isToast);

  boolean isAdShown(Context context);

  int getVideoCount(Context context);

  String getUserDate(Context context);

  void resetVideoCount(Context context);

  String getVersionState();

  String getGoogleTips(Context context);

  void clearUserDate(Context context);

  String getSpeedSource(Context context);

  int getSplashLastType(Context context);

  String getSubtitleMode(Context context);

    /**
     * Text size is written as an int but read back as strings from getTextSizeKey and
     * getDefaultTextSize, so callers must parse those values themselves.
     */
    void setTextSize(Context context, int textSize);

    String getTextSizeKey(Context context);

    String getDefaultTextSize(Context context);

    boolean isTextSizeAuto();

    String getLastSpeedMode(Context context);

    boolean isFirstDialogShown(Context context);

    boolean isNoAdCountChanged(Context context);

    String getAdIntervalTime(Context context);

    String getAdVideoTime(Context context);

    // API keys of the translation and OCR services, from the remote config (SecretStore).
    String getYoudaoApiKey(Context context);
    String getTranslooApiKey(Context context);
    String getMicrosoftApiKey(Context context);
    String getMicrosoftVipApiKey(Context context);
    String getDeepApiKey(Context context);
    String getAiApiKey(Context context);
    String getAibitApiKey(Context context);
    String getPlusRapidApiKey(Context context);
    String getJustMobiApiKey(Context context);
    String getUnderGroundApiKey(Context context);
    String getWebsitePlusApiKey(Context context);
    String getDevApiKey(Context context);
    String getDefaultApiKey(Context context);
    String getExtraApiKey(Context context);
    String getSampleApiKey(Context context);
    String getSampleApiKeyOrNull(Context context);
    String getSecondaryApiKey(Context context);
    String getSecretApiKey(Context context);
    String getSelfHostedApiKey(Context context);
    String getSpareApiKey(Context context);
    String getSpecialApiKey(Context context);

    /** Language codes offered for translation, in the app or in the float window. */
    List<String> getTranslateLanguages(Context context, boolean isInApp);

    /** The preferred fallback engine type from the remote config. */
    int getTranslateType(Context context);

    /**
     * isTranslateEnabled gives one overall answer, while setTranslateOption writes a status for
     * each id; the interface itself does not tie the two together.
     */
    boolean isTranslateEnabled(Context context);

    void setTranslateOption(Context context, String id, boolean status);

    boolean isNewUser();

    /** End of the paid period in milliseconds, or 0 for none. */
    long getVipExpireTime(Context context);

    void refreshUserInfo(Context context);

    void openPremium(Context context);

    /** Whether auto mode skips frames that look like the previous one. */
    boolean isSimilarityEnabled();
}
