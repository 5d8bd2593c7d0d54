/*
 * Sends either a plain string or the joined source lines of OCR results to the repository's Google
 * translation call, and turns the JSON reply into results for a TranslateListener. Both public
 * translate entry points pass through the same gate. Unless the inherited retry flag is set, a
 * request goes out only when TranslateUtils reports the Google API state as true and more than
 * 3000 ms have passed since a timestamp stored in MMKV. That timestamp is written by translateApi
 * and translateListApi just before each request; otherwise the call goes to the inherited
 * errorDeal or errorListDeal. For OCR input, the reply's segments are written back onto the
 * caller's OcrResultVO objects in place, by position or by matching source text, and anything that
 * cannot be parsed or matched falls through to errorListDeal.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.GoogleTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Translation engine plugged into BaseTranslateControl. Its own state is the lazily built language
 * list, the device language captured at construction and the repository; the request spacing lives
 * in MMKV, so it is shared by the text and image paths of every instance.
 */
public class GoogleTranslate extends BaseTranslateControl {
    /**
     * Null until the first getSupportLanguage call fills it through initLanguage.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * Used for string resources, the API-state check and every repository call.
     */
    private final Context mContext;
    /**
     * Lowercased language code of the device locale, read once in the constructor and sent as hl
     * on every request; a later locale change is not picked up by an existing instance.
     */
    private final String mLocalLanguage;
    private TranslateRepository mTranslateRepository;

    public GoogleTranslate(Context context) {
        this.mContext = context;
        mLocalLanguage = mContext.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        // One repository per instance; both translateApi and translateListApi issue their requests
        // through it.
        mTranslateRepository = new TranslateRepository();
    }

    /**
     * Nothing to release: the repository and the observers registered on its results are left as
     * they are.
     */
    @Override
    public void close() {
    }

    @Override
    public int getTranslateType() {
        // The same value 2 is passed as the second argument of every errorDeal and errorListDeal
        // call in this class.
        return 2;
    }

    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_google);
    }

    @Override
    public void translate(String content, String sourceCountry, String toCountry, TranslateListener translateListener) {

        // A retry goes straight to translateApi, bypassing both the API-state check and the 3000
        // ms spacing, and still records a new timestamp there.
        if (mIsRetry) {
            //重试的时候 不用审核
            translateApi(content, sourceCountry, toCountry, translateListener);
            return;
        }

        // A false state skips the time check entirely and goes to errorDeal.
        boolean state = TranslateUtils.getGoogleApiState(mContext);
        if (state) {
            // Defaults to 0 when nothing has been stored, so the first gated call passes the time
            // check because the current epoch millis far exceed 3000.
            long lastTime = MmkvUtils.getInstance().getLong("GOOGLE_TRANSLATE_LAST_USER_TIME_NEW", 0L);
            // Example: last request stored at T, this call at T+2500 gives 2500, not above 3000,
            // so it falls to errorDeal; at T+3001 it sends the request.
            if ((System.currentTimeMillis() - lastTime) > 3000L) {
                LogManager.e("时间 大于8秒");
                translateApi(content, sourceCountry, toCountry, translateListener);
                return;
            } else {
                LogManager.e("时间 小于8秒");
            }
        }
        // Reached when the API state is false or the last request was 3000 ms ago or less.
        errorDeal(mContext, 2, content, sourceCountry, toCountry, translateListener);
    }

    /**
     * The lock covers only the gate and the dispatch of the request; the reply is handled later in
     * the observer callback, which may run after this method has returned and the lock is
     * released.
     */
    @Override
    public synchronized void translate(Bitmap bitmap, String sourceCountry, String toCountry, List<OcrResultVO> ocrResultVOList, int translateState, int showType, TranslateListener translateListener) {

        // Same retry bypass as the text overload, here for the multi-line OCR path.
        if (mIsRetry) {
            //重试的时候 不用审核
            translateListApi(bitmap, sourceCountry, toCountry, ocrResultVOList, translateState, showType, translateListener);
            return;
        }

        boolean state = TranslateUtils.getGoogleApiState(mContext);
        if (state) {

            // Reads the same MMKV key as the text overload, so a recent text request also holds
            // back an OCR request and vice versa.
            long lastTime = MmkvUtils.getInstance().getLong("GOOGLE_TRANSLATE_LAST_USER_TIME_NEW", 0L);
            // Same 3000 ms rule as the text overload: only a gap strictly above 3000 ms sends the
            // request.
            if ((System.currentTimeMillis() - lastTime) > 3000L) {
                LogManager.e("时间 大于8秒");

                translateListApi(bitmap, sourceCountry, toCountry, ocrResultVOList, translateState, showType, translateListener);
                return;
            } else {
                LogManager.e("时间 小于8秒");
            }
        } else {

            LogManager.e("错误的拉拉");
        }
        // Gets the original list untouched, since no translation has been written to it on this
        // path.
        errorListDeal(mContext, 2, bitmap, sourceCountry, toCountry, ocrResultVOList, translateState, showType, translateListener);
    }

    /**
     * 拼接所有识别结果的原文，每段一行
     *
     * @param ocrResultList
     * @return
     */
    private String getSourceText(List<OcrResultVO> ocrResultList) {
        // Every source string is followed by a newline, including the last. Example: sources "Hi"
        // and "Bye" give "Hi\nBye\n"; an empty list gives an empty string, which is still sent as
        // the request text.
        StringBuffer contentBuffer = new StringBuffer();
        for (OcrResultVO ocrResultVO : ocrResultList) {
            // A null source string is appended as the text null, because string concatenation
            // converts it.
            contentBuffer.append(ocrResultVO.getSourceStr() + "\n");
        }
        return contentBuffer.toString();
    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        // Built only once per instance; later calls return the same list object, so changes a
        // caller makes to it are seen by the next call.
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    private void initLanguage() {
        // Each entry pairs a display key, a string resource and the code placed in sl or tl by
        // createBaseReq. Some entries pass an extra false argument while the rest use the
        // three-argument constructor; entries appear in the order they are added here.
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
        // The Chinese entries carry region-qualified codes, so zh-CN or zh-TW is what reaches the
        // request, as the comment in createBaseReq shows.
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


    @Override
    public BaseReq createBaseReq(String content, String sourceCountry, String toCountry) {
        // Builds a fresh request for each call; nothing from an earlier request is reused.
        GoogleTranslateReq googleTranslateReq = new GoogleTranslateReq();
        // The second argument is false for both lookups; the inherited getSelectLanguageVO turns
        // each country argument into one language entry or null.
        LanguageVO destLanguageVO = getSelectLanguageVO(toCountry, false);
        LanguageVO sourcelanguageVO = getSelectLanguageVO(sourceCountry, false);
        if (sourcelanguageVO != null) {
            googleTranslateReq.setSl(sourcelanguageVO.getValue());//源语言的缩写，例如中文是zh-CN，英文是en
        } else {
            // With no matching source language the request asks for automatic detection instead of
            // failing.
            googleTranslateReq.setSl("auto");
        }
        // When no target language is found, tl is simply left unset on the request.
        if (destLanguageVO != null) {
            googleTranslateReq.setTl(destLanguageVO.getValue());//要翻译出的语言的缩写，例如中文是zh-CN，英文是en
        }
        googleTranslateReq.setHl(mLocalLanguage);//用户所用母语的缩写
        // For OCR input this is the newline-joined text from getSourceText, so the service
        // receives every line in one request.
        googleTranslateReq.setQ(content);//用来存放要翻译的字符串。
        return googleTranslateReq;
    }

    public void translateApi(String content, String sourceCountry, String toCountry, TranslateListener translateListener) {
        // The timestamp is stored before the request is sent, so the 3000 ms spacing counts from
        // the start of this request; a request that later fails still holds back the next gated
        // call.
        MmkvUtils.getInstance().setPrefrence("GOOGLE_TRANSLATE_LAST_USER_TIME_NEW", System.currentTimeMillis());
        // The Observer receives the raw reply string; the parsing below expects a JSON array whose
        // first element is a list of segments.
        mTranslateRepository.googleTranslate(mContext, createBaseReq(content, sourceCountry, toCountry)).observeForever(new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // With no listener the reply is dropped, though the request has already been made
                // and the timestamp stored.
                if (translateListener == null) {
                    return;
                }
                // A null or empty reply is treated like a failed parse and handed to errorDeal.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONArray googleResultJsonArray = new JSONArray(result);
                        // Only the first element of the reply is read; the cast throws if it is
                        // not an array, which lands in the catch below.
                        JSONArray firstJsonArray = (JSONArray) googleResultJsonArray.get(0);
                        int length = firstJsonArray.length();

                        StringBuffer stringBuffer = new StringBuffer();
                        // Segments are joined in reply order with no separator added. Example: a
                        // first element of [["Hola ","Hello "],["mundo","world"]] yields "Hola
                        // mundo".
                        for (int i = 0; i < length; i++) {
                            JSONArray tempJsonArray = (JSONArray) firstJsonArray.get(i);
                            // Index 0 of each segment is treated as the translated text; index 1,
                            // the source, is not needed for plain text.
                            String value = tempJsonArray.get(0).toString();
                            stringBuffer.append(value);
                        }
                        // Only the joined text and its character count are reported; the list and
                        // bitmap arguments are null and both int arguments 0.
                        translateListener.onSuccess(null, stringBuffer.toString(), stringBuffer.length(), null, 0, 0, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from JSON parsing, casts or indexing routes the original
                        // request to errorDeal.
                        errorDeal(mContext, 2, content, sourceCountry, toCountry, translateListener);
                    }
                } else {
                    errorDeal(mContext, 2, content, sourceCountry, toCountry, translateListener);
                }
            }
        });
    }

    /**
     * 多段翻译：所有识别结果拼成一次请求，再把返回的各段译文对应回识别结果
     *
     * @param translateListener
     */
    public void translateListApi(Bitmap bitmap, String sourceCountry, String toCountry, List<OcrResultVO> ocrResultList, int translateState, int showType, TranslateListener translateListener) {
        // All OCR lines go out as one newline-joined request; the reply's segments are then mapped
        // back onto ocrResultList, and every OcrResultVO in it is updated in place through
        // setDestStr.
        String content = getSourceText(ocrResultList);
        LogManager.e("====content:" + content);
        // Shares the same MMKV key and timing rule as translateApi, recorded before the request
        // goes out.
        MmkvUtils.getInstance().setPrefrence("GOOGLE_TRANSLATE_LAST_USER_TIME_NEW", System.currentTimeMillis());
        mTranslateRepository.googleTranslate(mContext, createBaseReq(content, sourceCountry, toCountry)).observeForever(new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // Without a listener the reply is ignored and the OCR list is left unchanged.
                if (translateListener == null) {
                    return;
                }
                // A null or empty reply goes directly to errorListDeal with the list untouched.
                if (!TextUtils.isEmpty(result)) {

                    try {

                        JSONArray googleResultJsonArray = new JSONArray(result);
                        JSONArray firstJsonArray = (JSONArray) googleResultJsonArray.get(0);
                        // Number of segments the service split the joined text into; it decides
                        // whether a positional mapping can be used.
                        int length = firstJsonArray.length();

                        // Segment count differs from the OCR line count, so segments cannot be
                        // paired by index and are matched through their source text instead.
                        if (ocrResultList.size() != length) {

                            // Collects segments whose source text matched no OCR entry exactly,
                            // for the substring pass below.
                            List<OcrResultVO> backUpList = new ArrayList<>();
                            // isDuan records whether any segment text has been assigned to an OCR
                            // entry; while false, the fallbacks further down are tried.
                            boolean isDuan = false;
                            // Sum of trimmed translated lengths of all segments in this pass,
                            // reported to the listener on success.
                            int resultLength = 0;
                            for (int i = 0; i < length; i++) {
                                OcrResultVO ocrResultVO = new OcrResultVO();
                                JSONArray tempJsonArray = (JSONArray) firstJsonArray.get(i);
                                // Index 1 of a segment is taken as the source text the service
                                // matched, index 0 below as its translation.
                                String sourceStr = tempJsonArray.get(1).toString().trim();

                                if (sourceStr != null && sourceStr.endsWith("\n")) {
                                    sourceStr = AppUtils.trimTrailingNewline(sourceStr);
                                }
                                LogManager.e("lineText:" + sourceStr);
                                ocrResultVO.setSourceStr(sourceStr);
                                String destStr = tempJsonArray.get(0).toString().trim();
                                resultLength += destStr == null ? 0 : destStr.length();
                                // The probe carries only the source text, so a hit depends on
                                // OcrResultVO.equals treating this probe as equal to a list entry;
                                // indexOf returns the first such entry.
                                int sourceIndex = ocrResultList.indexOf(ocrResultVO);
                                if (sourceIndex != -1) {
                                    ocrResultList.get(sourceIndex).setDestStr(destStr);
                                    isDuan = true;
                                } else {
                                    // Unmatched segments keep their translation on a throwaway
                                    // OcrResultVO so the next loop can still place it.
                                    ocrResultVO.setDestStr(destStr);
                                    backUpList.add(ocrResultVO);
                                }
                            }

                            // Entries that already have a non-empty translation are skipped,
                            // including any that held one before this reply arrived.
                            for (OcrResultVO ocrResultVO : ocrResultList) {
                                String destStr = ocrResultVO.getDestStr();
                                if (!TextUtils.isEmpty(destStr)) {
                                    continue;
                                }
                                String sourceStr = ocrResultVO.getSourceStr();
                                // An entry with no source text, or a reply with nothing left over,
                                // cannot be matched and stays empty.
                                if (TextUtils.isEmpty(sourceStr) || backUpList.size() == 0) {
                                    continue;
                                }

                                // Several leftover segments can land on one OCR entry; their
                                // translations are joined in reply order with no separator.
                                StringBuffer stringBuffer = new StringBuffer();
                                for (OcrResultVO backUpVO : backUpList) {
                                    if (!TextUtils.isEmpty(backUpVO.getDestStr()) && !TextUtils.isEmpty(backUpVO.getSourceStr())) {
                                        LogManager.e("===========:" + backUpVO.getSourceStr().toLowerCase());

                                        // Case-insensitive containment of the segment's source in
                                        // the entry's source. Example: entry "OPEN DAILY. NO
                                        // PARKING." contains leftover segments "Open daily." and
                                        // "No parking.", so both translations go to that entry.
                                        if (sourceStr.toLowerCase().contains(backUpVO.getSourceStr().toLowerCase())) {
                                            stringBuffer.append(backUpVO.getDestStr());
                                            // Clearing the used translation makes the isEmpty
                                            // check above skip this segment for every later OCR
                                            // entry, so one segment is never given to two entries.
                                            backUpVO.setDestStr("");//已用的直接清空
                                            isDuan = true;
                                        }
                                    }
                                }
                                // An entry that matched nothing is set to an empty string here,
                                // not left as it was.
                                ocrResultVO.setDestStr(stringBuffer.toString());
                            }

                            // Nothing matched, neither exactly nor by containment, so the reply is
                            // split or matched another way below.
                            if (!isDuan) {
                                // A single segment usually means the service kept the joined text
                                // together; its translation may still hold one line per OCR entry.
                                if (length == 1) {
                                    String destStr = ((JSONArray) firstJsonArray.get(0)).get(0).toString();
                                    String sourceStr = ((JSONArray) firstJsonArray.get(0)).get(1).toString();
                                    if (!TextUtils.isEmpty(destStr) && !TextUtils.isEmpty(destStr)) {
                                        // Splitting on newline mirrors the newline joining done by
                                        // getSourceText.
                                        String[] destSplitStr = destStr.split("\n");
                                        String[] sourceSplitStr = sourceStr.split("\n");
                                        // Example: three OCR lines and a translation of three
                                        // newline-separated lines are paired by index; in this
                                        // case resultLength keeps the total from the first pass.
                                        if (destSplitStr.length == ocrResultList.size()) {
                                            for (int i = 0; i < destSplitStr.length; i++) {
                                                ocrResultList.get(i).setDestStr(destSplitStr[i].trim());
                                            }
                                        } else if (destSplitStr.length == sourceSplitStr.length) {

                                            // The split pieces replace the segment list for a
                                            // second round of exact and containment matching, so
                                            // earlier leftovers and the count are discarded.
                                            backUpList.clear();
                                            resultLength = 0;
                                            for (int i = 0; i < sourceSplitStr.length; i++) {
                                                OcrResultVO ocrResultVO = new OcrResultVO();
                                                String sourceReq = sourceSplitStr[i].trim();
                                                if (sourceReq != null && sourceReq.endsWith("\n")) {
                                                    sourceReq = AppUtils.trimTrailingNewline(sourceReq);
                                                }
                                                ocrResultVO.setSourceStr(sourceReq);
                                                String destReq = destSplitStr[i].trim();
                                                resultLength += destReq == null ? 0 : destReq.length();
                                                // Same exact-match probe as the first pass, now with
                                                // one split source line at a time.
                                                int sourceIndex = ocrResultList.indexOf(ocrResultVO);
                                                if (sourceIndex != -1) {
                                                    ocrResultList.get(sourceIndex).setDestStr(destReq);
                                                } else {
                                                    ocrResultVO.setDestStr(destReq);
                                                    backUpList.add(ocrResultVO);
                                                }
                                            }


                                            // Same substring pass as before, applied to the split
                                            // lines.
                                            for (OcrResultVO ocrResultVO : ocrResultList) {
                                                String destStr1 = ocrResultVO.getDestStr();
                                                if (!TextUtils.isEmpty(destStr1)) {
                                                    continue;
                                                }
                                                String sourceStr1 = ocrResultVO.getSourceStr();
                                                if (TextUtils.isEmpty(sourceStr1) || backUpList.size() == 0) {
                                                    continue;
                                                }

                                                StringBuffer stringBuffer = new StringBuffer();
                                                for (OcrResultVO backUpVO : backUpList) {
                                                    if (!TextUtils.isEmpty(backUpVO.getDestStr()) && !TextUtils.isEmpty(backUpVO.getSourceStr())) {
                                                        LogManager.e("===========:" + backUpVO.getSourceStr().toLowerCase());

                                                        if (sourceStr1.toLowerCase().contains(backUpVO.getSourceStr().toLowerCase())) {
                                                            // Unlike the first pass, each joined translation is
                                                            // followed by a space so that pieces from different
                                                            // lines stay apart; the trailing space is trimmed at
                                                            // the end.
                                                            stringBuffer.append(backUpVO.getDestStr() + " ");
                                                            // Set to null instead of an empty string; isEmpty
                                                            // treats both alike, so the piece is used only once.
                                                            backUpVO.setDestStr(null);//已用的直接清空
                                                        }
                                                    } else {
                                                        LogManager.e("====null=======:");
                                                    }
                                                }
                                                // An entry that matched no piece ends with an empty
                                                // string.
                                                ocrResultVO.setDestStr(stringBuffer.toString().trim());
                                            }


                                        } else {
                                            // Split counts match neither the OCR lines nor each
                                            // other, so the pieces cannot be paired and the whole
                                            // list goes to errorListDeal.
                                            LogManager.e("=========翻译出现问题=数据不一致=:");
                                            errorListDeal(mContext, 2, bitmap, sourceCountry, toCountry, ocrResultList, translateState, showType, translateListener);
                                            return;
                                        }
                                    } else {
                                        // The single segment's translation is empty, so there is
                                        // nothing to split and the list goes to errorListDeal.
                                        LogManager.e("=========翻译出现问题==:");
                                        errorListDeal(mContext, 2, bitmap, sourceCountry, toCountry, ocrResultList, translateState, showType, translateListener);
                                        return;
                                    }
                                } else {
                                    //断句不成功  按原文包含关系自行匹配
                                    resultLength = 0;
                                    // Each segment goes to the first OCR entry, in list order,
                                    // that has no translation yet and whose trimmed source
                                    // contains the segment's source; this comparison is
                                    // case-sensitive.
                                    for (int i = 0; i < length; i++) {
                                        JSONArray tempJsonArray = (JSONArray) firstJsonArray.get(i);
                                        String sourceText = tempJsonArray.get(1).toString().trim();

                                        if (sourceText != null && sourceText.endsWith("\n")) {
                                            sourceText = AppUtils.trimTrailingNewline(sourceText);
                                        }
                                        String destText = tempJsonArray.get(0).toString().trim();

                                        resultLength += destText == null ? 0 : destText.length();

                                        // The break below stops the search at that first entry, so
                                        // a segment is placed at most once, while one entry can
                                        // still be set only once.
                                        for (OcrResultVO ocrResultVO : ocrResultList) {
                                            String sourceStr = ocrResultVO.getSourceStr();
                                            if (!TextUtils.isEmpty(ocrResultVO.getDestStr())) {
                                                continue;
                                            }
                                            if (TextUtils.isEmpty(sourceStr)) {
                                                continue;
                                            }
                                            if (sourceStr.trim().contains(sourceText)) {
                                                ocrResultVO.setDestStr(destText);
                                                isDuan = true;
                                                break;
                                            }
                                        }
                                    }

                                    // No segment found any entry, so the reply is treated as
                                    // failed.
                                    if (!isDuan) {
                                        errorListDeal(mContext, 2, bitmap, sourceCountry, toCountry, ocrResultList, translateState, showType, translateListener);
                                        return;
                                    }
                                }
                            }
                            // The leftovers are no longer needed once the matched entries have
                            // been written.
                            backUpList.clear();
                            // Success hands back the caller's own list with the translations set
                            // on it, plus the bitmap and the unchanged state and display
                            // arguments.
                            translateListener.onSuccess(ocrResultList, null, resultLength, bitmap, translateState, showType, false);
                            return;
                        } else {
                            // Equal counts: segment i is assumed to translate OCR line i, with no
                            // check on the source text.
                            int resultLength = 0;
                            for (int i = 0; i < length; i++) {
                                OcrResultVO ocrResultVO = ocrResultList.get(i);
                                JSONArray tempJsonArray = (JSONArray) firstJsonArray.get(i);
                                String destStr = tempJsonArray.get(0).toString().trim();
                                resultLength += destStr == null ? 0 : destStr.length();
                                ocrResultVO.setDestStr(destStr);
                            }
                            // The reported length is the sum of trimmed translation lengths over
                            // all lines.
                            translateListener.onSuccess(ocrResultList, null, resultLength, bitmap, translateState, showType, false);
                            return;
                        }
                    } catch (Exception e) {
                        // Entries already written before the exception keep their new translations
                        // when the list is passed to errorListDeal.
                        e.printStackTrace();
                        errorListDeal(mContext, 2, bitmap, sourceCountry, toCountry, ocrResultList, translateState, showType, translateListener);
                    }
                } else {
                    // An empty reply leaves the list unchanged and goes straight to errorListDeal.
                    errorListDeal(mContext, 2, bitmap, sourceCountry, toCountry, ocrResultList, translateState, showType, translateListener);
                }
            }
        });
    }
}
