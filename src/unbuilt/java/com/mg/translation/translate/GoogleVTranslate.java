/*
 * Translates plain text and OCR text blocks by building a form-style query string (target code,
 * API key and one q= entry per piece of text) and sending it through
 * TranslateRepository.googleTranslateVip, whose result is observed with observeForever. Each
 * translate call first reads the API key from the application's modularize object and writes it to
 * mApiKey, which the request builders then read, so a key must be read before a request is built.
 * When the key is empty, or the response is null, unsuccessful or has no translations, the call is
 * handed to a fallback control that TranslateUtils.getTranslateByType returns for type 16. The OCR
 * path also falls back when the number of returned translations differs from the number of OCR
 * blocks. The language list is built lazily on the first getSupportLanguage call, and request
 * builders map language ids through the inherited getSelectLanguageVO.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.mg.base.BaseApplication;
import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.GoogleVTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.GoogleTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：谷歌VIP翻译
 */
public class GoogleVTranslate extends BaseTranslateControl {
    /**
     * Used for resource strings, the network check, and as the context passed to the repository
     * and to the fallback lookup.
     */
    private final Context mContext;
    /**
     * Created once in the constructor; every request from this instance goes through this same
     * repository.
     */
    private TranslateRepository mTranslateRepository;
    /**
     * Holds null until the first translate call assigns it, and is overwritten at the start of
     * every translate call; both request builders read it as it stands at that moment.
     */
    private String mApiKey;
    /**
     * Stays null until getSupportLanguage is first called, which fills it once through
     * initLanguage.
     */
    private List<LanguageVO> mDestLanguageList;

    /**
     * Only stores the context and creates the repository; the language list and API key are filled
     * later, on demand.
     */
    public GoogleVTranslate(Context context) {
        mContext = context;
        mContext.getResources().getConfiguration();
        mTranslateRepository = new TranslateRepository();
    }

    /**
     * Builds the destination language list in a fixed order, each entry holding a display name, a
     * string resource and the code placed in requests; some entries pass a fourth false argument,
     * whose meaning is defined by LanguageVO. Codes are mostly two letters, with three-letter
     * forms such as "ceb" and "haw" where that is the code used.
     */
    private void initLanguage() {
        mDestLanguageList = new ArrayList<>();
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
        // Chinese appears twice, with the region-qualified codes "zh-CN" and "zh-TW", so the two
        // scripts are separate choices.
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
        // Sorani is listed as its own entry with code "ckb", next to Kurdish with "ku".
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
        // This code carries a script suffix after the hyphen, so any code parsing elsewhere must
        // not assume two or three letters.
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
     * Builds a request object instead of a query string: an unknown fromId becomes source "auto",
     * while an unknown toId leaves the target unset. The key is copied from mApiKey, so the
     * request carries null when no translate call has yet run.
     */
    @Override
    public BaseReq createBaseReq(String content, String fromId, String toId) {
        GoogleVTranslateReq req = new GoogleVTranslateReq();
        // Both ids are resolved through the inherited lookup with false as the second argument; a
        // null result means the id matched no supported language.
        LanguageVO toLanguageVO = getSelectLanguageVO(toId, false);
        LanguageVO fromLanguageVO = getSelectLanguageVO(fromId, false);
        if (fromLanguageVO != null) {
            req.setSource(fromLanguageVO.getValue());
        } else {
            req.setSource("auto");
        }
        if (toLanguageVO != null) {
            req.setTarget(toLanguageVO.getValue());
            LogManager.e("==toLanguageVO=:" + toId);
        }
        req.setKey(mApiKey);
        req.setQ(content);
        return req;
    }

    /**
     * Builds the form body sent by both translate methods; no source language is included. content
     * must already be one or more q=value pairs, because it is appended after key= as is. Example:
     * toId mapping to "fr", key "K" and content "q=a&q=b" give "target=fr&key=K&q=a&q=b"; an
     * unknown toId gives "target=&key=K&...".
     */
    public String createBaseReqTwo(String content, String fromId, String toId) {
        LanguageVO toLanguageVO = getSelectLanguageVO(toId, false);
        String toResult = "";

        if (toLanguageVO != null) {
            LogManager.e("==toLanguageVO=:" + toId);
            toResult = toLanguageVO.getValue();
        }

        return "target=" + toResult + "&key=" + mApiKey + "&" + content;
    }

    /**
     * Holds no resources of its own, so there is nothing to release.
     */
    @Override
    public void close() {

    }

    /**
     * VIP 用户百度翻译错误处理
     */
    public void errorDealUserBaidu(String content, String fromId, String toId, TranslateListener translateListener) {
        // Network availability is checked before the fallback lookup; without a network the
        // listener gets code -1 and the network error string, and no fallback control is created.
        if (!AppUtils.isNetworkAvailable(mContext)) {
            translateListener.onFail(-1, mContext.getString(R.string.net_error_str));
            return;
        }
        // Type 16 selects the fallback control from TranslateUtils; the same ids and context are
        // passed through unchanged.
        TranslateControl translateControl = TranslateUtils.getTranslateByType(16, fromId, toId, mContext);
        if (translateControl != null) {
            if (translateControl != null) {
                // Both branches forward the same arguments and return at once; the listener then
                // receives whatever the fallback control reports.
                if (translateControl instanceof BaiduTranslate) {
                    ((BaiduTranslate) translateControl).translate(content, fromId, toId, translateListener);
                } else {
                    translateControl.translate(content, fromId, toId, translateListener);
                }
                return;
            }
        }
        // Reached only when the lookup returns null, reported as code -1 with the generic
        // translation error string.
        translateListener.onFail(-1, mContext.getString(R.string.translate_error_str));
    }

    /**
     * OCR counterpart of errorDealUserBaidu: same network check and type 16 lookup, but forwards
     * the bitmap, the OCR blocks and the left/top offsets, so the fallback fills the same OCR
     * result list.
     */
    public void errorListDealUserBaidu(Bitmap bitmap, String fromId, String toId, List<OcrResultVO> ocrResultList, int left, int top, TranslateListener translateListener) {
        if (!AppUtils.isNetworkAvailable(mContext)) {
            translateListener.onFail(-1, mContext.getString(R.string.net_error_str));
            return;
        }
        TranslateControl translateControl = TranslateUtils.getTranslateByType(16, fromId, toId, mContext);
        if (translateControl != null) {
            translateControl.translate(bitmap, fromId, toId, ocrResultList, left, top, translateListener);
            return;
        }
        translateListener.onFail(-1, mContext.getString(R.string.translate_error_str));
    }

    /**
     * Builds the list on the first call and afterwards returns that same list instance, so a
     * change made by a caller shows up in every later call.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    @Override
    public int getTranslateType() {
        // Fixed type id for this control, distinct from the 16 used to get the fallback control.
        return 2;
    }

    @Override
    public String getTranslateTypeName() {
        // The display name comes from a string resource, so it follows the device locale.
        return mContext.getString(R.string.tranlsate_type_google);

    }

    /**
     * The synchronized modifier covers only reading the key, building the query and registering
     * the observer; onChanged runs later, outside the lock. ocrResultList is modified in place on
     * success, and the same list goes to the fallback on failure.
     */
    @Override
    public synchronized void translate(Bitmap bitmap, String fromId, String toId, List<OcrResultVO> ocrResultList, int left, int top, TranslateListener translateListener) {
        // Re-read on every call so a key change in the application takes effect at the next
        // request; an empty or null key skips the network request entirely.
        mApiKey = BaseApplication.getInstance().getModularize().getApiKey();
        if (TextUtils.isEmpty(mApiKey)) {
            errorListDealUserBaidu(bitmap, fromId, toId, ocrResultList, left, top, translateListener);
            return;
        }

        // The text from getGoogleStringSourceText is placed after key= verbatim by
        // createBaseReqTwo, so it must already be in q=value form, one entry per OCR block.
        String content = TranslateUtils.getGoogleStringSourceText(ocrResultList);
        LogManager.e("======content:" + content);

        // A new observer is registered for every call, and each delivered result drives exactly
        // one success or fallback path.
        mTranslateRepository.googleTranslateVip(mContext, createBaseReqTwo(content, fromId, toId)).observeForever(new Observer<GoogleTranslateResult>() {
            @Override
            public void onChanged(GoogleTranslateResult googleTranslateResult) {
                // Any response that is null or not marked successful goes straight to the fallback
                // with the original bitmap and blocks.
                if (googleTranslateResult != null && googleTranslateResult.isSuccess()) {
                    GoogleTranslateResult.GoogleTranslateArray googleTranslateArray = googleTranslateResult.getData();
                    if (googleTranslateArray != null && googleTranslateArray.getTranslations() != null) {
                        List<GoogleTranslateResult.GoogleTranslateBlock> googleTranslateBlockList = googleTranslateArray.getTranslations();
                        int size = googleTranslateBlockList.size();
                        LogManager.e("======size:" + size + "\t" + ocrResultList.size());
                        // Translations are matched to OCR blocks by position, so any count
                        // mismatch falls back rather than risk putting text on the wrong block;
                        // for example, 3 blocks with 2 translations goes to the fallback.
                        if (size != ocrResultList.size()) {
                            errorListDealUserBaidu(bitmap, fromId, toId, ocrResultList, left, top, translateListener);
                        } else {

                            // Writes each translation into the matching block's dest string, in
                            // the order the response returned them.
                            for (int i = 0; i < size; i++) {
                                OcrResultVO ocrResultVO = ocrResultList.get(i);
                                ocrResultVO.setDestStr(googleTranslateBlockList.get(i).getTranslatedText());
                            }
                            // Passes the updated block list, an empty text result, 0, the original
                            // bitmap and the same left/top offsets back to the listener.
                            translateListener.onSuccess(ocrResultList, "", 0, bitmap, left, top, false);
                        }
                    } else {
                        errorListDealUserBaidu(bitmap, fromId, toId, ocrResultList, left, top, translateListener);
                    }
                } else {
                    errorListDealUserBaidu(bitmap, fromId, toId, ocrResultList, left, top, translateListener);
                }


            }
        });
    }

    /**
     * Splits the text into lines, sends each line as its own q entry in one request, and joins the
     * translations with newlines. Unlike the OCR path, it does not compare the number of
     * translations with the number of lines.
     */
    @Override
    public void translate(String content, String fromId, String toId, TranslateListener translateListener) {
        // Same key handling as the OCR path; with an empty key even empty content goes to the
        // fallback, because this check runs first.
        mApiKey = BaseApplication.getInstance().getModularize().getApiKey();
        if (TextUtils.isEmpty(mApiKey)) {
            errorDealUserBaidu(content, fromId, toId, translateListener);
            return;
        }

        // Empty or null content is reported as an immediate success that echoes the content,
        // without a network request.
        if (TextUtils.isEmpty(content)) {
            translateListener.onSuccess(null, content, 0, null, 0, 0, false);
            return;
        }
        // Every line becomes one q entry. String.split drops trailing empty strings, so "a\n"
        // yields ["a"], while "a\n\nb" yields ["a", "", "b"] and sends "q=a&q=&q=b".
        String[] contentArray = content.split("\n");

        int size = contentArray.length;
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < size; j++) {
            try {
                // Each line is URL-encoded as UTF-8 so characters such as & or = in the text
                // cannot break the form body; every Java runtime supports UTF-8, so the catch
                // branch is not expected to run.
                stringBuilder.append("q=" + URLEncoder.encode(contentArray[j], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Adds the & separator between entries only, not after the last one; for two lines the
            // body is "q=x&q=y".
            if (j != (size - 1)) {
                stringBuilder.append("&");
            }
        }
        // The encoded q entries are passed as the content of createBaseReqTwo, which puts the
        // target and key in front of them.
        mTranslateRepository.googleTranslateVip(mContext, createBaseReqTwo(stringBuilder.toString(), fromId, toId)).observeForever(new Observer<GoogleTranslateResult>() {
            @Override
            public void onChanged(GoogleTranslateResult googleTranslateResult) {
                if (googleTranslateResult != null && googleTranslateResult.isSuccess()) {
                    GoogleTranslateResult.GoogleTranslateArray googleTranslateArray = googleTranslateResult.getData();

                    // A successful response without a translation array also goes to the fallback,
                    // with the original unsplit content.
                    if (googleTranslateArray == null || googleTranslateArray.getTranslations() == null) {
                        //切换到百度上
                        errorDealUserBaidu(content, fromId, toId, translateListener);
                    } else {
                        List<GoogleTranslateResult.GoogleTranslateBlock> googleTranslateBlockList = googleTranslateArray.getTranslations();
                        StringBuilder stringBuilder = new StringBuilder();
                        int itemSize = googleTranslateBlockList.size();
                        // Each translated text is followed by "\n", so the result always ends in a
                        // newline; translations ["x", "y"] give "x\ny\n".
                        for (int i = 0; i < itemSize; i++) {

                            stringBuilder.append(googleTranslateBlockList.get(i).getTranslatedText() + "\n");

                        }
                        // Text results pass null for the block list and bitmap and zeros for the
                        // offsets, since there is no image here.
                        translateListener.onSuccess(null, stringBuilder.toString(), 0, null, 0, 0, false);
                    }
                } else {
                    //切换到百度上
                    errorDealUserBaidu(content, fromId, toId, translateListener);
                }
            }
        });
    }
}
