/*
 * Picks which translation engine serves a request, and supplies the helpers around that choice:
 * language checks, OCR text extraction, log shortening and pass-through reads of keys and settings
 * from the application object. Most engine ids used here are paired with a preference entry that
 * holds a timestamp. The matching resetXxxStateIfExpired method treats the engine as usable once
 * its cooldown has passed since that timestamp, and zeroes the entry as it does so.
 * getAvailableTranslator walks engine ids in a fixed priority, uses translateWithRapidApis and
 * getRapidApiEngine for middle tiers, and builds each candidate through getEngineIfSupported,
 * which also confirms both languages. clearAllTranslateStates zeroes every cooldown entry, so
 * every engine is eligible again on the next call.
 */
package com.mg.translation.utils;

import translate.TranslatorFactory;

import android.content.Context;
import android.text.TextUtils;

import app.language.Language;
import com.mg.base.AppUtils;
import com.mg.base.BaseApplication;
import com.mg.base.FeatureUtils;
import com.mg.base.Logger;
import com.mg.base.PrefKeys;
import com.mg.base.PreferenceHelper;
import com.mg.base.vo.SpeedVoiceVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import translate.TranslateParams;
import translate.Translator2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Every member is static and the class keeps no instance data; all mutable state lives in
 * preferences and in the settings object held by BaseApplication.
 */
public class TranslateUtils {
    //大多数接口临时错误都用 5 分钟
    public final static int USER_TIME_INTERVAL_MS = 6000;
    /**
     * Cooldown of 300,000 ms used by most resetXxxStateIfExpired methods; the Baidu, GoogleFree,
     * GoogleFreeClient, Microsoft and MicrosoftVip variants use their own literal intervals
     * instead.
     */
    private final static  int STATE_TIMEOUT_MS = 5*60*1000;
    /**
     * Returns a value in [0, maxVale) from a new Random on each call. Zero or negative bounds
     * return 0, because Random.nextInt throws on a bound that is not positive.
     */
    public static int randomInt(int maxVale){
        if(maxVale>0)
            return new Random().nextInt(maxVale);
        return 0;
    }
    public static boolean containsSpecialChars ( String str)
    {
        // One character class of ASCII punctuation plus full-width and CJK punctuation. Letters,
        // digits, spaces, hyphen, underscore and the ASCII double quote are not in it. The escaped
        // brackets stand for literal [ and ] characters.
        String format = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’↠。，↡→、？]";
        // The pattern is compiled again on each call. find() succeeds on the first listed
        // character anywhere in the string, so "a.b" gives true and "a-b" gives false.
        return  Pattern.compile(format).matcher(str).find();
    }

    /**
     * Shortens long text for log lines by keeping both ends and putting the total length between
     * them; null passes through as null.
     */
    public static String abbreviateForLog(String text) {
        if (text == null) return null;

        // Counts chars, not words, so a 30-char Chinese sentence and a 30-letter English word are
        // treated alike.
        int wordCount = text.length();

        // Strings of 20 chars or fewer come back unchanged. For a 25-char string, the result is
        // its first 10 chars, then "25", then its last 10 chars.
        if (wordCount > 20) {
            String start = text.substring(0, 10);
            String end = text.substring(wordCount - 10, wordCount);
            text = start + wordCount + end;
        }

        return text;
    }

    /**
     * Matches exact, case-sensitive language names; "chinese" or null gives false.
     */
    public static boolean isCjkLanguage(String language) {
        return language != null && (language.equals("Chinese") ||
                language.equals("Korean") ||
                language.equals("Traditional_Chinese") ||
                language.equals("Japanese"));
    }

    /**
     * Compact CJK text is sized to fit its box; other languages grow the box instead.
     */
    public static boolean isAutoTextSizeLanguage(String language) {
        // Thai is left out here; callers that also need Thai use isCjkOrThaiLanguage.
        return isCjkLanguage(language);
    }

    /**
     * Same name set as isCjkLanguage plus "Thai", again compared case-sensitively.
     */
    public static boolean isCjkOrThaiLanguage(String language) {
        return language != null && (language.equals("Chinese") ||
                language.equals("Korean") ||
                language.equals("Traditional_Chinese") ||
                language.equals("Japanese") ||
                language.equals("Thai"));
    }

    public static String getAppLanguage(Context context)
    {
        // Returns whatever code AppUtils derives for the app's current locale.
        return AppUtils.getLanguageCode(context);
    }

    public static boolean isProUser(Context context)
    {
        // The feature check runs first. The stored KEY_FLAG preference is read only when that
        // check is false, and defaults to false when never written.
        boolean vip = FeatureUtils.isFeatureEnabled(context);
        if(!vip)
        {
            vip = PreferenceHelper.getInstance(context).getBoolean(PrefKeys.KEY_FLAG, false);
        }
        return vip;
    }

    public static void setTranslateOption(Context context,String id,boolean status){
        // This method and the getters below forward to the settings object owned by
        // BaseApplication. They dereference getInstance() directly, so they require the
        // application instance to exist.
        BaseApplication.getInstance().getAppSettings().setTranslateOption(context,id,status);
    }
    public static boolean isTranslateEnabled(Context context){
        return BaseApplication.getInstance().getAppSettings().isTranslateEnabled(context);
    }
    public static List<String> getTranslateLanguages(Context context,boolean isInApp)
    {
        return BaseApplication.getInstance().getAppSettings().getTranslateLanguages(context,isInApp);
    }
    public static List<SpeedVoiceVO> getSpeedVoices(Context context)
    {
        return BaseApplication.getInstance().getAppSettings().getSpeedVoices(context);
    }
    public static String getDevApiKey(Context context)
    {
        return BaseApplication.getInstance().getAppSettings().getDevApiKey(context);
    }
    public static String getSpecialApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getSpecialApiKey(context);
    }
    public static String getDefaultApiKey(Context context)
    {
        return BaseApplication.getInstance().getAppSettings().getDefaultApiKey(context);
    }
    public static String getDeepApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getDeepApiKey(context);
    }
    public static int getTranslateType(Context context){
        return BaseApplication.getInstance().getAppSettings().getTranslateType(context);
    }
    public static String getSecretApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getSecretApiKey(context);
    }
    public static String getAiApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getAiApiKey(context);
    }
    public static String getAibitApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getAibitApiKey(context);
    }
    public static String getSampleApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getSampleApiKey(context);
    }
    public static String getSampleApiKeyOrNull(Context context) {
        // Only this getter guards against a missing application instance, returning null instead
        // of dereferencing it.
        if(BaseApplication.getInstance()==null)return null;
        return BaseApplication.getInstance().getAppSettings().getSampleApiKeyOrNull(context);
    }
    public static String getUnderGroundApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getUnderGroundApiKey(context);
    }
    public static String getJustMobiApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getJustMobiApiKey(context);
    }
    public static String getTranslooApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getTranslooApiKey(context);
    }
    public static String getPlusRapidApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getPlusRapidApiKey(context);
    }
    public static String getWebsitePlusApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getWebsitePlusApiKey(context);
    }
    public static String getMicrosoftApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getMicrosoftApiKey(context);
    }
    public static String getMicrosoftVipApiKey(Context context) {
        return BaseApplication.getInstance().getAppSettings().getMicrosoftVipApiKey(context);
    }
    public static String getYoudaoApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getYoudaoApiKey(context);
    }
    public static String getSpareApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getSpareApiKey(context);
    }
    public static String getExtraApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getExtraApiKey(context);
    }
    public static String getSecondaryApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getSecondaryApiKey(context);
    }
    public static String getSelfHostedApiKey(Context context){
        return BaseApplication.getInstance().getAppSettings().getSelfHostedApiKey(context);
    }
        
    /**
     * Each resetXxxStateIfExpired method reads a stored timestamp and returns true when more than
     * its interval has passed since then, writing 0 back at the same time. A missing entry reads
     * as 0, so an engine never marked is always eligible. After a zero has been written, later
     * calls keep returning true until another timestamp is stored.
     */
    public static boolean resetAiStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("AI_TRANSLATE_STATE", 0);
        // With the 300,000 ms cooldown, a timestamp from 120,000 ms ago gives a difference under
        // the limit and returns false. One from 360,000 ms ago exceeds it, so the entry is zeroed
        // and true is returned. A timestamp in the future gives a negative difference and returns
        // false.
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("AI_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetAibitStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("AIBIT_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("AIBIT_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }

    public static boolean resetSampleStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("SAMPLE_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("SAMPLE_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetUndergroundStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("UNDERGROUND_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("UNDERGROUND_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetJustMobiStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("JUSTMOBI_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("JUSTMOBI_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetDevStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("DEV_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("DEV_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetTranslooStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("TRANSLO_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("TRANSLO_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetPlusStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("PLUS_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("PLUS_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetWebsitePlusStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("WEBSITE_PLUS_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("WEBSITE_PLUS_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }

    public static boolean resetDeepStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("DEEP_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("DEEP_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetBaiduStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("BD_TRANSLATE_STATE", 0);
        // Uses a longer cooldown of 3,600,000 ms, one hour, instead of STATE_TIMEOUT_MS.
        if(System.currentTimeMillis() - alertTimestamp > 60*60*1000)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("BD_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetYdStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("YD_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("YD_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetYoudaoStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("YOUDAO_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("YOUDAO_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetGoogleFreeStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("GOOGLE_FREE_TRANSLATE_STATE_NEW", 0);
        // Cooldown of 5,400,000 ms, 90 minutes; the same value gates the client variant below.
        if(System.currentTimeMillis() - alertTimestamp > 90*60*1000)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("GOOGLE_FREE_TRANSLATE_STATE_NEW", 0);
            return true;
        }
        return false;
    }
    public static boolean resetGoogleFreeClientStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("GOOGLE_FREE_CLIENT_STATE_NEW", 0);
        if(System.currentTimeMillis() - alertTimestamp > 90*60*1000)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("GOOGLE_FREE_CLIENT_STATE_NEW", 0);
            return true;
        }
        return false;
    }
    public static boolean resetMicrosoftStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("MICROSOFT_TRANSLATE_STATE", 0);
        // Cooldown of 86,400,000 ms, 24 hours. The int product stays well below Integer.MAX_VALUE,
        // so it does not overflow before being compared with the long difference.
        if(System.currentTimeMillis() - alertTimestamp > 24*60*60*1000)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("MICROSOFT_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetMicrosoftVipStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("MICROSOFT_VIP_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > 24*60*60*1000)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("MICROSOFT_VIP_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }
    public static boolean resetMemoryStateIfExpired(Context context)
    {
        long alertTimestamp = PreferenceHelper.getInstance(context)
                .getLong("MEMORY_TRANSLATE_STATE", 0);
        if(System.currentTimeMillis() - alertTimestamp > STATE_TIMEOUT_MS)
        {
            PreferenceHelper.getInstance(context)
                    .putLong("MEMORY_TRANSLATE_STATE", 0);
            return true;
        }
        return false;
    }

    /**
     * Writes 0 to all 18 cooldown keys, one for each resetXxxStateIfExpired method, so each of
     * those methods returns true on its next call. Any key added to a new reset method must be
     * added here too, or that engine will not be cleared.
     */
    public static void clearAllTranslateStates(Context context) {
        PreferenceHelper.getInstance(context)
                .putLong("GOOGLE_FREE_TRANSLATE_STATE_NEW", 0);
        PreferenceHelper.getInstance(context)
                .putLong("GOOGLE_FREE_CLIENT_STATE_NEW", 0);
        PreferenceHelper.getInstance(context)
                .putLong("TRANSLO_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("MEMORY_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("MICROSOFT_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("MICROSOFT_VIP_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("AI_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("PLUS_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("UNDERGROUND_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("AIBIT_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("SAMPLE_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("JUSTMOBI_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("DEEP_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("BD_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("YD_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("YOUDAO_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("DEV_TRANSLATE_STATE", 0);
        PreferenceHelper.getInstance(context)
                .putLong("WEBSITE_PLUS_TRANSLATE_STATE", 0);
    }
    public static boolean isFallbackEnabled() {
        // Whether getAvailableTranslator consults getRapidApiEngine depends only on
        // PremiumUtils.isPremium.
        return PremiumUtils.isPremium();
    }
    public static boolean isGoogleAvailable(Context context) {
        // Returns true regardless of context, so getAvailableTranslator always enters its first
        // tier for engine ids 2 and 8.
        return true;
    }
    private static boolean isLanguageSupported(String language, List<Language> languages) {
        // Builds a probe Language holding only the name and searches the list with indexOf. A
        // match therefore depends on Language.equals treating that probe as equal to a list entry.
        return languages.indexOf(new Language(language, 0, "")) != -1;
    }
    /**
     * Returns the engine for engineId only when it reports a non-empty language list and can
     * handle the given pair; otherwise returns null. Every selection path in this class goes
     * through here except the final fallback to id 21.
     */
    public static Translator2 getEngineIfSupported(int engineId, String sourceLanguage, String targetLanguage, Context context) {
        // A new engine object is created on every call, including calls that end up returning
        // null.
        Translator2 engine = TranslatorFactory.create(context, engineId);

        List<Language> supportedLanguages = engine.getLanguages();
        // An engine that reports no languages is rejected before any pair check, whatever
        // languages were asked for.
        if (supportedLanguages == null || supportedLanguages.size() == 0)
            return null;

        // Check auto-detect
        if ("Auto".equals(sourceLanguage)) {
            // The "Auto" comparison is case-sensitive. For that source, the engine's own
            // availability check replaces the source-language lookup.
            if (!engine.isAvailable())
                return null;
        } else {
            if (!isLanguageSupported(sourceLanguage, supportedLanguages))
                return null;
        }

        // The target must always be listed, even when the source is "Auto".
        if (!isLanguageSupported(targetLanguage, supportedLanguages))
            return null;

        return engine;
    }

    public static boolean isAutoDetectPair(Language language) {
        // Both conditions must hold: the key must equal "Auto" exactly, and the OCR type must be
        // 2.
        return "Auto".equals(language.getKey()) &&
                language.getOcrType() == 2;
    }

    /**
     * Copies each OCR result's source string into a new list in the same order; an empty input
     * gives an empty list.
     */
    public static List<String> getSourceStrings(List<OcrResultVO> ocrResult) {
        int size = ocrResult.size();
        List<String> sources = new ArrayList<>();
        for (int i = 0; i < size; ++i)
            sources.add(ocrResult.get(i).getSourceStr());
        return sources;
    }

    /**
     * Array counterpart of getSourceStrings; its length always equals the number of OCR results.
     */
    public static String[] toSourceStringArray(List<OcrResultVO> ocrResult) {
        int size = ocrResult.size();
        String[] sources = new String[size];
        for (int i = 0; i < size; ++i)
            sources[i] = ocrResult.get(i).getSourceStr();
        return sources;
    }

    /**
     * The start parameter is used as the separator placed between strings, never after the last
     * one. ["a","b","c"] joined with "\n" gives "a\nb\nc", one element gives just that string, and
     * an empty list gives "".
     */
    public static String joinSourceStrings(List<OcrResultVO> ocrResult, String start) {

        int size = ocrResult.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; ++i) {
            String str = ocrResult.get(i).getSourceStr();
            // Checking for the last index avoids a trailing separator without needing to trim
            // afterwards.
            if (i == size - 1)
                sb.append(str);
            else
                sb.append(str).append(start);
        }
        return sb.toString();
    }

    // Tries the engines in priority order, skipping the engine ids listed in the params
    public static Translator2 getAvailableTranslator(Context context, TranslateParams params, boolean skipRapidApis) {
        // A null params object or an empty id list yields null at once, before any engine is
        // considered.
        if (params == null) {
            return null;
        }
        // A raw List is used. contains(2) and the similar checks autobox to Integer, so they match
        // only when the list holds Integer values. An id found in this list excludes that engine
        // from every tier that checks it.
        List ids = params.getIds();
        if (ids == null || ids.size() == 0) {
            return null;
        }
        Translator2 translator;
        // First tier: ids 2 and 8. Each needs to be absent from ids, past its 90-minute cooldown,
        // and past the 6000 ms last-use gap.
        if (isGoogleAvailable(context)) {
            // The && short-circuits, so the reset call, which may write 0 to preferences, runs
            // only when id 2 is not excluded.
            if (!ids.contains(2) && resetGoogleFreeStateIfExpired(context)) {
                long lastUseTime = PreferenceHelper.getInstance(context)
                        .getLong("GOOGLE_TRANSLATE_LAST_USER_TIME", 0);
                // The last-use timestamp is read but never updated in this method; a missing value
                // reads as 0 and passes the gap check.
                if (System.currentTimeMillis() - lastUseTime > USER_TIME_INTERVAL_MS) {
                    translator = getEngineIfSupported(2, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("GoogleApi  时间不足");
                }
            } else {
                Logger.log("Google API 111  " + ids.size());
            }
            if (!ids.contains(8) && resetGoogleFreeClientStateIfExpired(context)) {
                long lastUseTime = PreferenceHelper.getInstance(context)
                        .getLong("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME", 0);
                if (System.currentTimeMillis() - lastUseTime > USER_TIME_INTERVAL_MS) {
                    translator = getEngineIfSupported(8, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("Google clent  时间不足");
                }
            } else {
                Logger.log("Google clent  不能使用   ");
            }
        } else {
            Logger.log("Google 不能使用");
        }
        // When skipRapidApis is true, this whole block of ids 28, 32, 19, 29, 4, 30, 26 and 14 is
        // skipped, and the search jumps to translateWithRapidApis.
        if (!skipRapidApis) {
            // Each keyed engine in this block is tried only when its key is non-empty, the id is
            // not excluded and its cooldown has expired. The first engine that also supports the
            // language pair is returned.
            if (!TextUtils.isEmpty(getSampleApiKey(context))) {
                if (!ids.contains(28) && resetSampleStateIfExpired(context)) {
                    translator = getEngineIfSupported(28, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getRapidJustMobiApiState  不能使用");
                }
            } else {
                Logger.log("getSampleRapidApiKey  null");
            }
            if (!TextUtils.isEmpty(getWebsitePlusApiKey(context))) {
                if (!ids.contains(32) && resetWebsitePlusStateIfExpired(context)) {
                    translator = getEngineIfSupported(32, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getPlusRapidApiKey  不能使用");
                }
            } else {
                Logger.log("getPlusRapidApiKey  null");
            }
            if (!TextUtils.isEmpty(getPlusRapidApiKey(context))) {
                if (!ids.contains(19) && resetPlusStateIfExpired(context)) {
                    translator = getEngineIfSupported(19, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getPlusRapidApiKey  不能使用");
                }
            } else {
                Logger.log("getPlusRapidApiKey  null");
            }
            if (!TextUtils.isEmpty(getJustMobiApiKey(context))) {
                if (!ids.contains(29) && resetJustMobiStateIfExpired(context)) {
                    translator = getEngineIfSupported(29, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getRapidJustMobiApiState  不能使用");
                }
            } else {
                Logger.log("getJustMobiRapidApiKey  null");
            }
            // Id 4 has no key check; only exclusion, the memory cooldown and language support
            // decide whether it is used.
            if (!ids.contains(4) && resetMemoryStateIfExpired(context)) {
                translator = getEngineIfSupported(4, params.getSourceLang(), params.getTargetLang(), context);
                if (translator != null) {
                    return translator;
                }
            } else {
                Logger.log("Google clent  不能使用   ");
            }
            // Ids 30 and 14 are checked here and again inside translateWithRapidApis. An engine
            // rejected here for its languages is simply rejected a second time there.
            if (!TextUtils.isEmpty(getUnderGroundApiKey(context))) {
                if (!ids.contains(30) && resetUndergroundStateIfExpired(context)) {
                    translator = getEngineIfSupported(30, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getRapidUnderGroundApiState  不能使用");
                }
            } else {
                Logger.log("getUnderGroundRapidApiKey  null");
            }
            if (!TextUtils.isEmpty(getDevApiKey(context))) {
                if (!ids.contains(26) && resetDevStateIfExpired(context)) {
                    translator = getEngineIfSupported(26, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getRapidDevApiState  不能使用");
                }
            } else {
                Logger.log("getRapidDevApiState  null");
            }
            if (!TextUtils.isEmpty(getDeepApiKey(context))) {
                if (!ids.contains(14) && resetDeepStateIfExpired(context)) {
                    translator = getEngineIfSupported(14, params.getSourceLang(), params.getTargetLang(), context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getDeepRapidApiKey  不能使用");
                }
            } else {
                Logger.log("getDeepRapidApiKey  null");
            }
        }
        // translateWithRapidApis is called even when skipRapidApis is true, so its four engines
        // are never skipped by that flag.
        translator = translateWithRapidApis(context, params.getSourceLang(), params.getTargetLang(), ids);
        if (translator != null) {
            return translator;
        }
        // The getRapidApiEngine tier runs only when isFallbackEnabled is true. That method does
        // not consult ids, so excluded engines can be returned from it.
        if (isFallbackEnabled()) {
            translator = getRapidApiEngine(context, params.getSourceLang(), params.getTargetLang());
            if (translator != null) {
                return translator;
            }
        }
        if (!TextUtils.isEmpty(getTranslooApiKey(context))) {
            if (!ids.contains(11) && resetTranslooStateIfExpired(context)) {
                translator = getEngineIfSupported(11, params.getSourceLang(), params.getTargetLang(), context);
                if (translator != null) {
                    return translator;
                }
            } else {
                Logger.log("getNlpRapidApiKey  不能使用");
            }
        } else {
            Logger.log("getNlpRapidApiKey  null");
        }
        // The key check comes first, so the Microsoft cooldown is neither read nor reset when no
        // key is configured.
        if (!TextUtils.isEmpty(getMicrosoftApiKey(context)) && !ids.contains(15) && resetMicrosoftStateIfExpired(context)) {
            translator = getEngineIfSupported(15, params.getSourceLang(), params.getTargetLang(), context);
            if (translator != null) {
                return translator;
            }
        }
        // Last resort: id 21 is created without the language-pair check, so this method returns an
        // engine whenever params and ids passed the first guard.
        return TranslatorFactory.create(context, 21);
    }

    /**
     * Tries ids 18, 27, 30 and 14. The engine matching the configured translate type is tried
     * first, then all four in that fixed order. Returns null when none qualifies.
     */
    public static Translator2 translateWithRapidApis(Context context, String sourceLang, String targetLang,List<Integer> ids) {
        Translator2 translator = null;
        // The type comes from the application settings object, not from the "translate_type"
        // preference that getRapidApiEngine reads.
        int translateType = getTranslateType(context);
        Logger.log("listTranslate=====translateType:"+translateType);
        // A type outside 18, 27, 30 and 14 skips this preference step and goes straight to the
        // fixed order below.
        if (translateType == 18) {
            if (!TextUtils.isEmpty(TranslateUtils.getAiApiKey(context))) {
                if (!ids.contains(18) && TranslateUtils.resetAiStateIfExpired(context)) {
                    translator = getEngineIfSupported(18, sourceLang, targetLang, context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getAiRapidApiKey  不能使用");
                }
            } else {
                Logger.log("getAiRapidApiKey  null");
            }
        }else if(translateType == 27){
            if (!TextUtils.isEmpty(TranslateUtils.getAibitApiKey(context))) {
                if (!ids.contains(27) && TranslateUtils.resetAibitStateIfExpired(context)) {
                    translator = getEngineIfSupported(27, sourceLang, targetLang, context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getAibitRapidApiKey  不能使用");
                }
            } else {
                Logger.log("getAibitRapidApiKey  null");
            }
        }else if(translateType == 30){
            if (!TextUtils.isEmpty(TranslateUtils.getUnderGroundApiKey(context))) {
                if (!ids.contains(30) && TranslateUtils.resetUndergroundStateIfExpired(context)) {
                    translator = getEngineIfSupported(30, sourceLang, targetLang, context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getRapidUnderGroundApiState  不能使用");
                }
            } else {
                Logger.log("getUnderGroundRapidApiKey  null");
            }
        }else if(translateType == 14){
            if (!TextUtils.isEmpty(TranslateUtils.getDeepApiKey(context))) {
                if (!ids.contains(14) && TranslateUtils.resetDeepStateIfExpired(context)) {
                    translator = getEngineIfSupported(14, sourceLang, targetLang, context);
                    if (translator != null) {
                        return translator;
                    }
                } else {
                    Logger.log("getDeepRapidApiKey  不能使用");
                }
            } else {
                Logger.log("getDeepRapidApiKey  null");
            }
        }
        // The fixed order can re-check the engine already tried for the preferred type. For
        // example, with type 27 and id 27 unsupported, the order becomes 27, 18, 27 again, 30, 14,
        // and the second look at 27 returns null again.
        if (!TextUtils.isEmpty(TranslateUtils.getAiApiKey(context))) {
            if (!ids.contains(18) && TranslateUtils.resetAiStateIfExpired(context)) {
                translator = getEngineIfSupported(18, sourceLang, targetLang, context);
                if (translator != null) {
                    return translator;
                }
            } else {
                Logger.log("getAiRapidApiKey  不能使用");
            }
        } else {
            Logger.log("getAiRapidApiKey  null");
        }
        if (!TextUtils.isEmpty(TranslateUtils.getAibitApiKey(context))) {
            if (!ids.contains(27) && TranslateUtils.resetAibitStateIfExpired(context)) {
                translator = getEngineIfSupported(27, sourceLang, targetLang, context);
                if (translator != null) {
                    return translator;
                }
            } else {
                Logger.log("getAibitRapidApiKey  不能使用");
            }
        } else {
            Logger.log("getAibitRapidApiKey  null");
        }

        if (!TextUtils.isEmpty(TranslateUtils.getUnderGroundApiKey(context))) {
            if (!ids.contains(30) && TranslateUtils.resetUndergroundStateIfExpired(context)) {
                translator = getEngineIfSupported(30, sourceLang, targetLang, context);
                if (translator != null) {
                    return translator;
                }
            } else {
                Logger.log("getRapidUnderGroundApiState  不能使用");
            }
        } else {
            Logger.log("getUnderGroundRapidApiKey  null");
        }

        if (!TextUtils.isEmpty(TranslateUtils.getDeepApiKey(context))) {
            if (!ids.contains(14) && TranslateUtils.resetDeepStateIfExpired(context)) {
                translator = getEngineIfSupported(14, sourceLang, targetLang, context);
                if (translator != null) {
                    return translator;
                }
            } else {
                Logger.log("getDeepRapidApiKey  不能使用");
            }
        } else {
            Logger.log("getDeepRapidApiKey  null");
        }
        // Reached only when no candidate was returned, which lets getAvailableTranslator fall
        // through to its next tier.
        return null;
    }

    /**
     * Tries ids 31, 9 and 23 in turn, then 16. None of these checks the caller's excluded ids, and
     * only id 31 has a cooldown.
     */
    public static Translator2 getRapidApiEngine(Context context,String sourceLang, String targetLang)
    {
        Translator2 translator = null;
        // Reads "translate_type" straight from preferences with a default of 2, which only affects
        // the id 23 branch below.
        int translateType = PreferenceHelper.getInstance(context).getInt("translate_type", 2);
        if(!TextUtils.isEmpty(TranslateUtils.getMicrosoftVipApiKey(context)))
        {
            // Id 31 also needs the MicrosoftVip cooldown to have expired, 24 hours after its
            // stored timestamp.
            if(TranslateUtils.resetMicrosoftVipStateIfExpired(context)) {
                translator = getEngineIfSupported(31, sourceLang, targetLang, context);
                if (translator != null) {
                    return translator;
                }
            }
        }
        // Id 9 is gated only by a non-empty self-hosted key and by language support.
        if(!TextUtils.isEmpty(TranslateUtils.getSelfHostedApiKey(context))) {
            translator = getEngineIfSupported(9, sourceLang, targetLang, context);
            if (translator != null) {
                return translator;
            }
        }
        // Id 23 is considered only when the stored type is exactly 22 and a spare key is set.
        if(translateType == 22)
        {
            if(!TextUtils.isEmpty(TranslateUtils.getSpareApiKey(context))) {
                translator = getEngineIfSupported(23, sourceLang, targetLang, context);
                if (translator != null) {
                    return translator;
                }
            }
        }
        // Id 16 is tried with no key or cooldown check; its result is returned as is, so null when
        // it lacks the language pair.
        translator = getEngineIfSupported(16, sourceLang, targetLang, context);
        return translator;
    }
}
