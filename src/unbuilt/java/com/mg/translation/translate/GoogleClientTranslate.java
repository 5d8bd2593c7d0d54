/*
 * Translates either one plain string or a list of OCR text items by sending the text through
 * TranslateRepository and parsing the nested JSON array that comes back. Both translate overloads
 * first check a feature switch read through TranslateUtils, then a 3000 ms throttle kept under one
 * MMKV key. The request methods write that key before the request is sent. When the switch is off,
 * the call is throttled, the reply is empty or parsing throws, the work goes to the inherited
 * errorDeal or errorListDeal. The list path joins items into one newline-separated text and maps
 * the returned segments back onto the items: by position, by equal source text, by substring, or
 * by splitting a single segment into lines. The language table is built lazily and supplies the
 * codes placed in each request.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.GoogleClientTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 模拟谷歌翻译
 */
public class GoogleClientTranslate extends BaseTranslateControl {


    /**
     * Used for string resources, for the feature-switch check, for every repository request and
     * for every fallback call, so it must stay valid for as long as requests can complete.
     */
    private final Context mContext;
    /**
     * Sent as hl in each request. It comes from the primary locale of the context's resource
     * configuration, not from the chosen source or target language.
     */
    private final String mLocalLanguage;
    /**
     * Null until getSupportLanguage first runs initLanguage. After that it is reused for the life
     * of the instance.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * One repository per engine instance, created in the constructor. Both translateApi and
     * translateListApi send through it and observe what it returns.
     */
    private TranslateRepository mTranslateRepository;

    public GoogleClientTranslate(Context context) {
        mContext = context;
        // Read from the given context's own resources, so a context carrying an overridden
        // configuration yields that configuration's locale rather than the system one.
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        String language = locale.getLanguage();
        // Taken once at construction, lowercased, for example "en". A later locale change is not
        // seen by this instance.
        mLocalLanguage = language.toLowerCase();
        // Created eagerly, so the first request does not pay for construction and the field is
        // never null when translateApi or translateListApi runs.
        mTranslateRepository = new TranslateRepository();
    }

    /**
     * 将text 拼接
     */
    private String getSourceText(List<OcrResultVO> data) {
        // Every item is followed by "\n", so the text always ends with a newline: ["Hi","Yo"]
        // gives "Hi\nYo\n". An empty list gives "". A null source string is appended as "null\n"
        // by string concatenation.
        StringBuffer sourceTextBuffer = new StringBuffer();
        // The list must be non-null; a null list throws NullPointerException at this loop before
        // any request is built or any timestamp is written.
        for (OcrResultVO ta : data) {
            sourceTextBuffer.append(ta.getSourceStr() + "\n");
        }
        // The joined text becomes q in the request. The server sees one block whose lines match
        // the items in list order.
        return sourceTextBuffer.toString();
    }

    /**
     * Replaces the whole list when called. Entries are added in a fixed order, and some use a
     * four-argument constructor with false while others use three arguments; LanguageVO decides
     * what that difference means.
     */
    private void initLanguage() {
        // The third argument of each entry is the code createBaseReq sends as sl and tl. List
        // order is the order callers receive.
        mDestLanguageList = new ArrayList<>();
        // Most codes are two or three lowercase letters. A few carry a region or script part, such
        // as zh-CN, zh-TW and mni-Mtei, and are sent exactly as written.
        mDestLanguageList.add(new LanguageVO("Afrikaans", R.string.language_Afrikaans, "af"));
        mDestLanguageList.add(new LanguageVO("Albanian", R.string.language_Albanian, "sq"));
        mDestLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic, "am", false));
        mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ar"));
        mDestLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian, "hy", false));
        mDestLanguageList.add(new LanguageVO("Assamese", R.string.language_Assamese, "as", false));
        mDestLanguageList.add(new LanguageVO("Aymara", R.string.language_Aymara, "ay", false));
        mDestLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani, "az", false));
        mDestLanguageList.add(new LanguageVO("Bambara", R.string.language_Bambara, "bm", false));
        mDestLanguageList.add(new LanguageVO("Basque ", R.string.language_Basque, "eu"));
        mDestLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian, "be", false));
        mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali, "bn", false));
        mDestLanguageList.add(new LanguageVO("Bhojpuri", R.string.language_Bhojpuri, "bho", false));
        mDestLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian, "bs", false));
        mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgarian, "bg", false));
        mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan, "ca", false));
        mDestLanguageList.add(new LanguageVO("Cebuano", R.string.language_Cebuano, "ceb", false));
        // Simplified and traditional Chinese are separate entries with distinct region-qualified
        // codes, so a caller picks one or the other, never a bare zh.
        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh-CN"));
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW", false));
        mDestLanguageList.add(new LanguageVO("Corsican", R.string.language_Corsican, "co", false));
        mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian, "hr", false));
        mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech, "cs"));
        mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "da"));
        mDestLanguageList.add(new LanguageVO("Dhivehi", R.string.language_Dhivehi, "dv"));
        mDestLanguageList.add(new LanguageVO("Dogri", R.string.language_Dogri, "doi"));
        mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "nl"));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en"));
        mDestLanguageList.add(new LanguageVO("Esperanto ", R.string.language_Esperanto, "eo"));
        mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian, "et"));
        mDestLanguageList.add(new LanguageVO("Ewe", R.string.language_Ewe, "ee"));
        mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino, "fil", false));
        mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish, "fi"));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fr"));
        mDestLanguageList.add(new LanguageVO("Frisian", R.string.language_Frisian, "fy"));
        mDestLanguageList.add(new LanguageVO("Galician", R.string.language_Galician, "gl", false));
        mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian, "ka", false));
        mDestLanguageList.add(new LanguageVO("German", R.string.language_German, "de"));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el"));
        mDestLanguageList.add(new LanguageVO("Guarani", R.string.language_Guarani, "gn"));
        mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati, "gu", false));
        mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian, "ht", false));
        mDestLanguageList.add(new LanguageVO("Hausa", R.string.language_Hausa, "ha", false));
        mDestLanguageList.add(new LanguageVO("Hawaiian", R.string.language_Hawaiian, "haw", false));
        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "he", false));
        mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "hi", false));
        mDestLanguageList.add(new LanguageVO("Hmong", R.string.language_Hmong, "hmn", false));
        mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "hu"));
        mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic, "is", false));
        mDestLanguageList.add(new LanguageVO("Igbo", R.string.language_Igbo, "ig", false));
        mDestLanguageList.add(new LanguageVO("Ilocano", R.string.language_Ilocano, "ilo", false));
        mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "id", false));
        mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish, "ga", false));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it"));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "ja"));
        mDestLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese, "jv", false));
        mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada, "kn", false));
        mDestLanguageList.add(new LanguageVO("Kazakh", R.string.language_Kazakh, "KK", false));
        mDestLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer, "km", false));
        mDestLanguageList.add(new LanguageVO("Kinyarwanda", R.string.language_Kinyarwanda, "rw", false));
        mDestLanguageList.add(new LanguageVO("Konkani", R.string.language_Konkani, "gom", false));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "ko"));
        mDestLanguageList.add(new LanguageVO("Krio", R.string.language_Krio, "kri"));
        mDestLanguageList.add(new LanguageVO("Kurdish", R.string.language_Kurdish, "ku"));
        // Sorani has its own entry and code next to Kurdish, so the two are offered and requested
        // separately.
        mDestLanguageList.add(new LanguageVO("Sorani", R.string.language_Sorani, "ckb"));
        mDestLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz, "ky", false));
        mDestLanguageList.add(new LanguageVO("Lao", R.string.language_Lao, "lo", false));
        mDestLanguageList.add(new LanguageVO("Latin", R.string.language_Latin, "la", false));
        mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian, "lv", false));
        mDestLanguageList.add(new LanguageVO("Lingala", R.string.language_Lingala, "ln", false));
        mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian, "lt", false));
        mDestLanguageList.add(new LanguageVO("Luganda", R.string.language_Luganda, "lg", false));
        mDestLanguageList.add(new LanguageVO("Luxembourgish", R.string.language_Luxembourgish, "lb", false));
        mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian, "mk", false));
        mDestLanguageList.add(new LanguageVO("Maithili", R.string.language_Maithili, "mai", false));
        mDestLanguageList.add(new LanguageVO("Malagasy", R.string.language_Malagasy, "mg", false));
        mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "ms", false));
        mDestLanguageList.add(new LanguageVO("Malayalam", R.string.language_Malayalam, "ml", false));
        mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese, "mt", false));
        mDestLanguageList.add(new LanguageVO("Maori", R.string.language_Maori, "mi", false));
        mDestLanguageList.add(new LanguageVO("Marathi", R.string.language_Marathi, "mr", false));
        mDestLanguageList.add(new LanguageVO("Meiteilon", R.string.language_Meiteilon, "mni-Mtei", false));
        mDestLanguageList.add(new LanguageVO("Mizo", R.string.language_Mizo, "lus", false));
        mDestLanguageList.add(new LanguageVO("Mongolian ", R.string.language_Mongolian, "mn"));
        mDestLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese, "my", false));
        mDestLanguageList.add(new LanguageVO("Nepali", R.string.language_Nepali, "ne", false));
        mDestLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian, "no", false));
        mDestLanguageList.add(new LanguageVO("Chichewa", R.string.language_Chichewa, "ny", false));
        mDestLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya, "or", false));
        mDestLanguageList.add(new LanguageVO("Oromo", R.string.language_Oromo, "om", false));
        mDestLanguageList.add(new LanguageVO("Pashto", R.string.language_Pashto, "ps", false));
        mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian, "fa", false));
        mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "pl"));
        mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "pt"));
        mDestLanguageList.add(new LanguageVO("Punjabi", R.string.language_Punjabi, "pa", false));
        mDestLanguageList.add(new LanguageVO("Quechua", R.string.language_Quechua, "qu", false));
        mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ro"));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru"));
        mDestLanguageList.add(new LanguageVO("Samoan", R.string.language_Samoan, "sm", false));
        mDestLanguageList.add(new LanguageVO("Sanskrit", R.string.language_Sanskrit, "sa", false));
        mDestLanguageList.add(new LanguageVO("Gaelic", R.string.language_Gaelic, "gd", false));
        mDestLanguageList.add(new LanguageVO("Sepedi", R.string.language_Sepedi, "nso", false));
        mDestLanguageList.add(new LanguageVO("Serbian", R.string.language_Serbian, "sr", false));
        mDestLanguageList.add(new LanguageVO("Southern_Sotho", R.string.language_Southern_Sotho, "st", false));
        mDestLanguageList.add(new LanguageVO("Shona", R.string.language_Shona, "sn", false));
        mDestLanguageList.add(new LanguageVO("Sindhi", R.string.language_Sindhi, "sd", false));
        mDestLanguageList.add(new LanguageVO("Sinhala", R.string.language_Sinhala, "si", false));
        mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak, "sk", false));
        mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian, "sl"));
        mDestLanguageList.add(new LanguageVO("Somali", R.string.language_Somali, "so", false));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "es"));
        mDestLanguageList.add(new LanguageVO("Sundanese", R.string.language_Sundanese, "su", false));
        mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili, "sw", false));
        mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "sv"));
        mDestLanguageList.add(new LanguageVO("Tagalog", R.string.language_Tagalog, "tl"));
        mDestLanguageList.add(new LanguageVO("Tajik", R.string.language_Tajik, "tg", false));
        mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil, "ta", false));
        mDestLanguageList.add(new LanguageVO("Tatar", R.string.language_Tatar, "tt", false));
        mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu, "te", false));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th"));
        mDestLanguageList.add(new LanguageVO("Tigrinya", R.string.language_Tigrinya, "ti"));
        mDestLanguageList.add(new LanguageVO("Tsonga", R.string.language_Tsonga, "ts"));
        mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "tr", false));
        mDestLanguageList.add(new LanguageVO("Turkmen", R.string.language_Turkmen, "tk", false));
        mDestLanguageList.add(new LanguageVO("Akan", R.string.language_Akan, "ak", false));
        mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian, "uk", false));
        mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu, "ur", false));
        mDestLanguageList.add(new LanguageVO("Uyghur", R.string.language_Uyghur, "ug"));
        mDestLanguageList.add(new LanguageVO("Uzbek ", R.string.language_Uzbek, "uz"));
        mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "vi"));
        mDestLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh, "cy", false));
        mDestLanguageList.add(new LanguageVO("Xhosa", R.string.language_Xhosa, "xh", false));
        mDestLanguageList.add(new LanguageVO("Yiddish", R.string.language_Yiddish, "yi", false));
        mDestLanguageList.add(new LanguageVO("Yoruba", R.string.language_Yoruba, "yo", false));
        mDestLanguageList.add(new LanguageVO("Zulu", R.string.language_Zulu, "zu", false));

    }


    /**
     * Builds the request used by both request methods. The list path passes the newline-joined
     * text from getSourceText, trailing newline included, and the text path passes the caller's
     * string as is.
     */
    @Override
    public BaseReq createBaseReq(String text, String sourceCountry, String destCountry) {
        //创建请求对象
        GoogleClientTranslateReq baseReq = new GoogleClientTranslateReq();
        // A code with no entry in the list gives null. A null source is sent as "auto", but a null
        // target leaves tl unset.
        LanguageVO toLanguageVO = getSelectLanguageVO(destCountry, false);
        // Each lookup is independent, so the target and source lookups could run in either order.
        // Each only maps a code to its table entry.
        LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceCountry, false);
        if (sourceLanguageVO != null) {
            baseReq.setSl(sourceLanguageVO.getValue());
        } else {
            baseReq.setSl("auto");
        }
        if (toLanguageVO != null) {
            baseReq.setTl(toLanguageVO.getValue());
        }
        // hl is the device language captured in the constructor, not the target language.
        baseReq.setHl(mLocalLanguage);
        // The text is placed unmodified in q. No trimming, escaping or length check happens here,
        // so an empty string is sent as an empty query.
        baseReq.setQ(text);
        return baseReq;
    }

    /**
     * Nothing is released here. The repository and context stay referenced by this instance, and
     * observers already registered by request methods are not removed.
     */
    @Override
    public void close() {

    }

    /**
     * The caller gets the shared list itself, not a copy, so adding or removing entries changes
     * what later requests can resolve in createBaseReq.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        // Built on the first call only; later calls return the same list instance, so changes made
        // by a caller persist.
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    @Override
    public int getTranslateType() {
        // A fixed identifier, returned unchanged on every call, with no dependence on state or on
        // the switch.
        return 2;
    }

    @Override
    public String getTranslateTypeName() {
        // Resolved from a string resource on each call, so the name follows the context's current
        // resources.
        return mContext.getString(R.string.tranlsate_type_google);
    }

    /**
     * 翻译文本
     */
    @Override
    public synchronized void translate(Bitmap bitmap, String sourceCountry, String destCountry, List<OcrResultVO> data, int cutH, int statusBarHeight, TranslateListener translateListener) {

        //判断是否开启了该功能
        if (!TranslateUtils.getGoogleClientState(mContext)) {
            // With the feature off, the list goes straight to errorListDeal with code 8, the same
            // route used for throttling and failed requests.
            errorListDeal(mContext, 8, bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
            // Returning here means nothing is written to the throttle key, so a call rejected by
            // the switch does not delay later calls.
            return;
        }
        // Throttle shared with the text overload: both read and write the same key, so a call on
        // either path blocks the other for 3000 ms. The stored default 0 lets the first call
        // through. For example, last 10,000 ms and now 12,500 ms give dTime 2,500, so the request
        // goes to the fallback. A clock set backwards gives a negative dTime, which also falls
        // back.
        long lastTranslateTime = MmkvUtils.getInstance().getLong("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME_NEW", (long) 0);
        // The synchronized modifier covers this read, the comparison and the call into
        // translateListApi, which stores the new timestamp before returning. A second list call
        // waiting on the lock therefore sees the new value. The text overload takes no lock.
        long currentTime = System.currentTimeMillis();
        // Computed in milliseconds from the wall clock.
        long dTime = currentTime - lastTranslateTime;
        // The comparison is strict, so a gap of exactly 3000 ms is still throttled; 3001 ms
        // passes.
        if (dTime > 3000) {
            //可以翻译
            LogManager.e("时间client 大于8秒");
            // Returns as soon as the request is sent. The outcome reaches translateListener later,
            // from the observer in translateListApi, either as onSuccess or through errorListDeal.
            translateListApi(bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
        } else {
            //不可以翻译
            LogManager.e("时间client 小于8秒");
            // Every failure route in this class passes the same code 8, so the fallback cannot
            // tell throttling, a disabled switch, an empty reply or a parse error apart by code
            // alone.
            errorListDeal(mContext, 8, bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
            return;
        }

    }

    /**
     * Same gate as the list overload but without synchronized, and it hands off to translateApi
     * instead of translateListApi. Any text passed here is sent as one query with no joining.
     */
    @Override
    public void translate(String sourceText, String sourceCountry, String destCountry, TranslateListener translateListener) {
        //判断是否开启了该功能
        if (!TranslateUtils.getGoogleClientState(mContext)) {
            // The plain-text fallback receives the original source text and both language codes,
            // so it can retry the same input with another engine.
            errorDeal(mContext, 8, sourceText, sourceCountry, destCountry, translateListener);
            return;
        }
        // Reads the key that both request methods write, so a recent list request also throttles
        // this plain-text call, and the reverse.
        long lastTranslateTime = MmkvUtils.getInstance().getLong("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME_NEW", (long) 0);
        long currentTime = System.currentTimeMillis();
        long dTime = currentTime - lastTranslateTime;
        if (dTime > 3000) {
            //可以翻译
            LogManager.e("时间client大于8秒");
            // Like the list path, this returns once the request is sent. The result arrives
            // through translateListener from the observer registered in translateApi.
            translateApi(sourceText, sourceCountry, destCountry, translateListener);
        } else {
            //不可以翻译
            LogManager.e("时间client小于8秒");
            errorDeal(mContext, 8, sourceText, sourceCountry, destCountry, translateListener);
            return;
        }

    }

    /**
     * 翻译api
     */
    public void translateApi(String sourceText, String sourceCountry, String destCountry, TranslateListener translateListener) {
        // The timestamp is written before the request is sent, so the 3000 ms window counts from
        // the start of the request. A request that later fails still blocks the next one.
        MmkvUtils.getInstance().setPrefrence("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME_NEW", System.currentTimeMillis());
        // The observer is registered without a lifecycle owner, so it is not tied to any screen's
        // lifecycle. It runs for each value the returned object delivers, and each run may call
        // the listener.
        mTranslateRepository.googleClientTranslate(mContext, createBaseReq(sourceText, sourceCountry, destCountry)).observeForever(responseStr -> {
            // With no listener the response is dropped, and no fallback runs either.
            if (translateListener == null) {
                return;
            }
            // An empty or null response is treated as a failed request and passed to errorDeal.
            if (TextUtils.isEmpty(responseStr)) {
                //请求失败，做容灾
                errorDeal(mContext, 8, sourceText, sourceCountry, destCountry, translateListener);
            } else {
                //谷歌默认翻译
                try {

                    //请求成功,解析返回值哦-注意是大JSONArray
                    JSONArray arr = (JSONArray) new JSONArray(responseStr).get(0);
                    // The reply is an outer array whose element 0 is a list of segments; each
                    // segment is an array with the translation at index 0. For example,
                    // [[["Hola\n","Hello\n"],["Mundo","World"]]] joins to "Hola\nMundo".
                    int subLen = arr.length();
                    StringBuffer destText = new StringBuffer();
                    for (int i = 0; i < subLen; i++) {
                        JSONArray mes = (JSONArray) arr.get(i);
                        // Unlike the list path, segments are not trimmed here, so the newlines the
                        // service keeps between segments survive into the joined result.
                        String destStr = mes.get(0).toString();
                        destText.append(destStr);
                    }
                    // The plain-text result is passed with a null list and bitmap; the length is
                    // the character count of the joined translation.
                    translateListener.onSuccess(null, destText.toString(), destText.length(), null, 0, 0, false);
                } catch (Exception e) {
                    // Any exception lands here, including a ClassCastException when an element is
                    // not a JSONArray and an index error when a segment is shorter than expected.
                    e.printStackTrace();
                    // The fallback gets the original source text, not a partial translation, so a
                    // caller never sees half-parsed output from this path.
                    errorDeal(mContext, 8, sourceText, sourceCountry, destCountry, translateListener);
                }
            }

        });
    }


    /**
     * 列表翻译：用\n拼接成一个字符串去翻译，再把结果匹配回各项
     */
    public void translateListApi(Bitmap bitmap, String sourceCountry, String destCountry, List<OcrResultVO> data, int cutH, int statusBarHeight, TranslateListener translateListener) {
        // Items are sent as one newline-joined text. The service may return one segment per line
        // or merge lines, which is why the reply is matched back to items below rather than only
        // by index.
        String sourceText = getSourceText(data);
        // Stored before the request, as in translateApi, and before any parsing, so an empty list
        // still starts the 3000 ms window.
        MmkvUtils.getInstance().setPrefrence("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME_NEW", System.currentTimeMillis());
        // The anonymous observer captures data, bitmap, cutH and statusBarHeight, so the caller's
        // list is changed in place when the reply arrives, possibly on a later pass.
        mTranslateRepository.googleClientTranslate(mContext, createBaseReq(sourceText, sourceCountry, destCountry)).observeForever(new Observer<String>() {
            @Override
            public void onChanged(String responseStr) {
                // With no listener the response is dropped, and no fallback runs either.
                if (translateListener == null) {
                    return;
                }
                // The fallback receives the untouched item list together with bitmap and geometry,
                // so it can translate the same items from the start.
                if (TextUtils.isEmpty(responseStr)) {
                    errorListDeal(mContext, 8, bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
                } else {
                    //谷歌默认翻译
                    try {
                        // Set when at least one item receives a translation in the count-mismatch
                        // path; it decides between success and further fallbacks.
                        boolean isChange = false;//是否有数据匹配上了
                        //请求成功,解析返回值哦-注意是大JSONArray
                        JSONArray arr = (JSONArray) new JSONArray(responseStr).get(0);
                        // subLen is the number of returned segments. Equality with data.size()
                        // chooses between plain positional pairing and the matching logic below.
                        int subLen = arr.length();
                        // Accumulates translated character counts and is reported as the size
                        // argument of onSuccess. Each branch below adds to it in its own way.
                        int destTextSize = 0;
                        //判断当前做翻译的size 和用户请求的size是否一致,如果不一致就要用返回的数据做对比处理
                        if (data.size() != subLen) {
                            // Holds probe objects for segments whose echoed source matched no item
                            // exactly. The substring pass below consumes them.
                            List<OcrResultVO> mTemp = new ArrayList<>();//未直接匹配上的返回数据保存在这里

                            // First pass over all returned segments: try an exact match against
                            // item sources, otherwise keep the segment for the substring pass.
                            for (int i = 0; i < subLen; i++) {
                                OcrResultVO mOcrResultVO = new OcrResultVO();
                                JSONArray mes = (JSONArray) arr.get(i);
                                // Segment element 1 is the source text the service echoes back; it
                                // is trimmed so it can be compared with the item sources.
                                String lineText = mes.get(1).toString().trim();
                                if (lineText != null && lineText.endsWith("\n")) {
                                    lineText = AppUtils.trimTrailingNewline(lineText);//去除多余的回车换行
                                }
                                LogManager.e("lineText:" + lineText);
                                // The probe carries only a source string and no other item fields,
                                // so it can match an item only on whatever OcrResultVO.equals
                                // compares.
                                mOcrResultVO.setSourceStr(lineText);

                                String destStr = mes.get(0).toString().trim();
                                // This counts every returned segment's characters, including
                                // segments that are never assigned to an item.
                                destTextSize += (destStr == null ? 0 : destStr.length());
                                // indexOf goes through OcrResultVO.equals with a probe that
                                // carries only the trimmed source string, so a direct hit depends
                                // on what equals compares.
                                int indexAll = data.indexOf(mOcrResultVO);
                                // indexOf returns the first equal item. When two items share the
                                // same source text, both segments hit the first item, the later
                                // segment overwrites the earlier, and the second item gets nothing
                                // from this pass.
                                if (indexAll != -1) {
                                    data.get(indexAll).setDestStr(destStr);
                                    isChange = true;
                                } else {
                                    //原文对不上，先保存起来，后面再做包含匹配
                                    mOcrResultVO.setDestStr(destStr);
                                    // The kept probe holds the trimmed translation, so containment
                                    // checks later compare trimmed source against the item's
                                    // untrimmed source.
                                    mTemp.add(mOcrResultVO);
                                }

                            }
                            //在检测下用户是否缺失了
                            for (OcrResultVO mRVO : data) {
                                // Only items still lacking a translation after exact matching are
                                // considered. Items filled in the first pass are never changed
                                // here.
                                String destStr = mRVO.getDestStr();
                                if (!TextUtils.isEmpty(destStr)) {
                                    //有值 ，继续下次循环
                                    continue;
                                }
                                String sourceStrs = mRVO.getSourceStr();
                                if (TextUtils.isEmpty(sourceStrs)) {
                                    //没有原文，继续下次循环
                                    continue;
                                }
                                // With no leftovers, an item that missed exact matching keeps
                                // whatever destStr it had, which may be null rather than "".
                                if (mTemp.size() == 0) {
                                    continue;
                                }
                                //开始循环 我们临时的这个数据
                                StringBuffer mTempTextBuffer = new StringBuffer();
                                // Leftovers are tested in reply order by case-insensitive
                                // containment and joined with no separator. For example, item
                                // "Hello world" with leftovers "Hello"→"Hola" and "world"→"mundo"
                                // becomes "Holamundo".
                                for (OcrResultVO mTempO : mTemp) {
                                    if (!TextUtils.isEmpty(mTempO.getDestStr()) && !TextUtils.isEmpty(mTempO.getSourceStr())) {
                                        LogManager.e("===========:" + mTempO.getSourceStr().toLowerCase());
                                        if (sourceStrs.toLowerCase().contains(mTempO.getSourceStr().toLowerCase())) {
                                            mTempTextBuffer.append(mTempO.getDestStr());
                                            // Emptying the used segment stops a later item from
                                            // claiming it, since the isEmpty check above then
                                            // skips it.
                                            mTempO.setDestStr("");
                                            isChange = true;
                                        }
                                    }
                                }
                                // This is set even when nothing matched, so an unmatched item ends
                                // with "" rather than keeping a null translation.
                                mRVO.setDestStr(mTempTextBuffer.toString());

                            }
                            // A single direct or substring match is enough to report success;
                            // items that matched nothing are passed on with an empty translation.
                            if (isChange) {
                                // The list is discarded on success. Clearing it has no effect
                                // outside this call.
                                mTemp.clear();
                                // The translated items come back in the list argument with null
                                // text. The bitmap and the two heights are passed through
                                // unchanged for the caller's overlay work.
                                translateListener.onSuccess(data, null, destTextSize, bitmap, cutH, statusBarHeight, false);
                                return;
                            } else {
                                //只返回了一条的情况-----------------------------------------begain
                                if (subLen == 1) {
                                    //只有一条翻译结果，按换行拆分
                                    String destStr = ((JSONArray) arr.get(0)).get(0).toString();
                                    String sourceStrs = ((JSONArray) arr.get(0)).get(1).toString();

                                    if (TextUtils.isEmpty(destStr) || TextUtils.isEmpty(destStr)) {
                                        LogManager.e("=========翻译出现问题==:");
                                        errorListDeal(mContext, 8, bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
                                        return;
                                    }

                                    // String.split drops trailing empty strings, so the trailing
                                    // "\n" added by getSourceText adds no extra line: "A\nB\n"
                                    // splits to ["A","B"].
                                    String[] destStrs = destStr.split("\n");
                                    // The echoed source is split the same way, so its line count
                                    // can be compared with the translated line count.
                                    String[] sourceStr = sourceStrs.split("\n");
                                    // If the translated line count equals the item count, lines
                                    // are assigned by position without checking the source text.
                                    if (destStrs.length == data.size()) {
                                        //翻译结果的行数和原数据一致，按顺序对应
                                        for (int i = 0; i < destStrs.length; i++) {
                                            // Each line is trimmed before storing. For example,
                                            // with two items and translation "Uno\nDos\n", item 0
                                            // gets "Uno" and item 1 gets "Dos".
                                            String destLine = destStrs[i].trim();
                                            data.get(i).setDestStr(destLine);
                                        }
                                    } else if (destStrs.length == sourceStr.length) {

                                        // Drops the first-pass leftover, which still holds the
                                        // untrimmed whole segment, so only the per-line probes
                                        // built below are used for substring matching.
                                        mTemp.clear();
                                        // Pairs the i-th source line with the i-th translated
                                        // line, then places each pair on an item by equality, or
                                        // keeps it for substring matching. This branch goes on to
                                        // onSuccess even if no line matched.
                                        for (int i = 0; i < sourceStr.length; i++) {
                                            OcrResultVO mTpOCRVO = new OcrResultVO();
                                            String temp = sourceStr[i].trim();
                                            if (temp != null && temp.endsWith("\n")) {
                                                temp = AppUtils.trimTrailingNewline(temp);//去除多余的回车换行
                                            }
                                            mTpOCRVO.setSourceStr(temp);

                                            String destLine = destStrs[i].trim();
                                            destTextSize += (destLine == null ? 0 : destLine.length());
                                            // Exact matching here also relies on
                                            // OcrResultVO.equals, with a probe that holds only the
                                            // trimmed source line.
                                            int indexAll = data.indexOf(mTpOCRVO);
                                            if (indexAll != -1) {
                                                data.get(indexAll).setDestStr(destLine);
                                            } else {
                                                mTpOCRVO.setDestStr(destLine);
                                                mTemp.add(mTpOCRVO);
                                            }
                                        }

                                        //在检测下用户是否缺失了
                                        for (OcrResultVO mRVO : data) {
                                            // Items filled by the exact-match step above are left
                                            // as they are.
                                            String sdestStr = mRVO.getDestStr();
                                            if (!TextUtils.isEmpty(sdestStr)) {
                                                //有值 ，继续下次循环
                                                continue;
                                            }
                                            String sourceStrs1 = mRVO.getSourceStr();
                                            if (TextUtils.isEmpty(sourceStrs1)) {
                                                //没有原文，继续下次循环
                                                continue;
                                            }
                                            // With no unmatched lines left, a missing item keeps
                                            // its current destStr, which may be null.
                                            if (mTemp.size() == 0) {
                                                continue;
                                            }
                                            //开始循环 我们临时的这个数据
                                            StringBuffer mTempTextBuffer = new StringBuffer();
                                            for (OcrResultVO mTempO : mTemp) {
                                                if (!TextUtils.isEmpty(mTempO.getDestStr()) && !TextUtils.isEmpty(mTempO.getSourceStr())) {
                                                    LogManager.e("===========:" + mTempO.getSourceStr().toLowerCase());
                                                    if (sourceStrs1.toLowerCase().contains(mTempO.getSourceStr().toLowerCase())) {
                                                        // Unlike the first substring pass, pieces are joined
                                                        // with a space and the result is trimmed, and a used
                                                        // segment is set to null instead of "".
                                                        mTempTextBuffer.append(mTempO.getDestStr() + " ");
                                                        mTempO.setDestStr(null);
                                                    }
                                                } else {
                                                    // Also reached for lines already used by an earlier
                                                    // item, because their destStr was set to null.
                                                    LogManager.e("====null=======:");
                                                }

                                            }
                                            // For example, "Hola " and "mundo " join and trim to
                                            // "Hola mundo". An item that matched nothing ends with
                                            // "".
                                            mRVO.setDestStr(mTempTextBuffer.toString().trim());

                                        }


                                    } else {
                                        // Neither the item count nor the source line count matches
                                        // the translated lines, so no pairing is possible and the
                                        // whole list falls back.
                                        LogManager.e("=========翻译出现问题=数据不一致=:");
                                        errorListDeal(mContext, 8, bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
                                        return;
                                    }
                                } else {
                                    // Several segments but no match yet. Each segment goes to the
                                    // first item, in data order, that has no translation and whose
                                    // trimmed source contains the segment's source. The break
                                    // limits each segment to one item. An empty segment source is
                                    // contained in every string, so it goes to the first item that
                                    // is still empty.
                                    for (int i = 0; i < subLen; i++) {
                                        // Each segment is read again from the reply, not from
                                        // mTemp, so the first pass's leftovers play no part in
                                        // this assignment.
                                        JSONArray mes = (JSONArray) arr.get(i);
                                        String sourceStr = mes.get(1).toString().trim();
                                        if (sourceStr != null && sourceStr.endsWith("\n")) {
                                            sourceStr = AppUtils.trimTrailingNewline(sourceStr);//去除多余的回车换行
                                        }
                                        String destStr = mes.get(0).toString().trim();
                                        destTextSize += (destStr == null ? 0 : destStr.length());
                                        for (OcrResultVO mK : data) {
                                            // The item's source is trimmed, and containment here
                                            // is case-sensitive, unlike the lowercased comparisons
                                            // in the other substring passes.
                                            if (TextUtils.isEmpty(mK.getDestStr()) && !TextUtils.isEmpty(mK.getSourceStr()) && mK.getSourceStr().trim().contains(sourceStr)) {
                                                mK.setDestStr(destStr);
                                                isChange = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Only when no segment found an item does the list fall back;
                                    // partial coverage still counts as success.
                                    if (!isChange) {
                                        //说明还是翻译失败,容灾处理
                                        errorListDeal(mContext, 8, bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
                                        return;
                                    }
                                }
                                //只返回了一条的情况-----------------------------------------end

                                mTemp.clear();
                                // Reached from both single-segment branches that pair lines, and
                                // from the multi-segment branch once at least one segment found an
                                // item.
                                translateListener.onSuccess(data, null, destTextSize, bitmap, cutH, statusBarHeight, false);
                            }

                        } else {
                            //说明 长度相同，就正常拿的做匹配
                            for (int i = 0; i < subLen; i++) {
                                // data.get(i) is safe here because this branch runs only when
                                // data.size() equals subLen.
                                OcrResultVO mOcrResultVO = data.get(i);
                                JSONArray mes = (JSONArray) arr.get(i);
                                // Trimmed, so leading or trailing newlines in a segment never
                                // reach the item.
                                String destStr = mes.get(0).toString().trim();
                                // Here the size is exactly the sum of the trimmed translations
                                // placed on the items.
                                destTextSize += (destStr == null ? 0 : destStr.length());
                                mOcrResultVO.setDestStr(destStr);
                            }
                            // Positional pairing does not check the echoed source, so when counts
                            // match the assignment relies entirely on order.
                            translateListener.onSuccess(data, null, destTextSize, bitmap, cutH, statusBarHeight, false);
                        }

                    } catch (Exception e) {
                        // Items may already carry destStr values written before the exception,
                        // because data is changed in place and is not rolled back.
                        e.printStackTrace();
                        // The fallback receives the same list object, including any translations
                        // already written into it during parsing.
                        errorListDeal(mContext, 8, bitmap, sourceCountry, destCountry, data, cutH, statusBarHeight, translateListener);
                    }
                }

            }
        });
    }


    /**
     * 容灾的时候 使用其他翻译方法
     */
    public TranslateControl userOtherTranslate(int translateType, String sourceCountry, String destCountry) {
        // The fallback engine is chosen by type through TranslateUtils, using this instance's
        // context.
        return TranslateUtils.getTranslateByType(translateType, sourceCountry, destCountry, mContext);
    }


}
