/*
 * Translates OCR text blocks or a plain string by calling TranslateRepository's PelveVik
 * operations, and reports the outcome through a TranslateListener. Both translate paths first
 * check TranslateUtils.getRapidPelveVikApiState. When it is off, or the reply is null,
 * unsuccessful or unusable, they hand the inputs to the inherited errorListDeal or errorDeal
 * together with getTranslateType. When exactly one text is sent they use the single-text call, and
 * otherwise the JSON call. Each request carries a one-element target language list and a source
 * language taken from getSelectLanguageVO, and either field is left unset when its lookup returns
 * null. Replies arrive through LiveData observers. getSupportLanguage builds the language table on
 * first use and caches it in mDestLanguageList.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.mg.base.LogManager;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.PelveVikTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.PelveVikTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Translation control that sends text as a PelveVik request. A single text goes to the plain
 * endpoint and several go to the JSON endpoint. Every failure is handed to errorDeal or
 * errorListDeal with this control's type.
 */
public class RapidPelveVikTranslate extends BaseTranslateControl {
    /**
     * Needed by every repository call, API-state check, error handler and string resource lookup
     * in this class.
     */
    private final Context mContext;
    /**
     * Created once in the constructor and shared by both translate methods for all their requests.
     */
    private TranslateRepository mTranslateRepository;

    public RapidPelveVikTranslate(Context context) {
        mContext = context;
        mTranslateRepository = new TranslateRepository();
    }

    /**
     * Translates OCR blocks in place. It writes each translation into the matching OcrResultVO
     * with setDestStr, then passes the same list, the bitmap and the x/y offsets back through
     * onSuccess with an empty string and 0.
     */
    @Override
    public synchronized void translate(final Bitmap bitmap, final String sourceCountry, final String destCountry, final List<OcrResultVO> results, final int x, final int y, final TranslateListener translateListener) {
        LogManager.e("RapidPelveVikTranslate   translate");
        // If the PelveVik API is switched off, no request is made and the whole batch goes
        // straight to errorListDeal.
        boolean googleApiState = TranslateUtils.getRapidPelveVikApiState(mContext);
        if (!googleApiState) {
            errorListDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), bitmap, sourceCountry, destCountry, results, x, y, translateListener);
            return;
        }
        // The texts sent to the service come from the OCR results. Both reply handlers below check
        // the reply count against results.size(), not against this list.
        List<String> texts = TranslateUtils.getListStringSourceText(results);
        // One text uses the plain endpoint, whose reply is a single string. Any other count,
        // including zero, uses the JSON endpoint, whose reply is a list. For example, one OCR
        // block takes the first branch and three blocks take the second.
        if (texts.size() == 1) {
            // The observer is attached with observeForever, so it has no lifecycle owner and fires
            // on every emission regardless of UI state.
            mTranslateRepository.pelveVikTranslate(mContext, createJsonBaseReq(texts, sourceCountry, destCountry)).observeForever(new Observer<PelveVikTranslateResult>() {
                @Override
                public void onChanged(PelveVikTranslateResult result) {
                    if (result == null || !result.isSuccess()) {
                        errorListDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), bitmap, sourceCountry, destCountry, results, x, y, translateListener);
                    } else {
                        // flag records whether a translation was actually written. Without it, a
                        // reply that could not be mapped would still be reported as a success with
                        // untranslated results.
                        boolean flag = false;
                        // The single string is assigned only when there is exactly one OCR result.
                        // If one text was sent but results holds a different number of entries,
                        // nothing is written and the batch goes to errorListDeal.
                        if (results.size() == 1) {
                            results.get(0).setDestStr(result.getTexts());
                            flag = true;
                        }
                        if (flag) {
                            // The results list is the same object the caller passed in, now
                            // carrying the translated strings.
                            translateListener.onSuccess(results, "", 0, bitmap, x, y, false);
                        } else {
                            errorListDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), bitmap, sourceCountry, destCountry, results, x, y, translateListener);
                        }
                    }
                }
            });
        } else {
            // Multi-text path. The reply list is matched to the OCR results purely by position.
            mTranslateRepository.pelveVikJsonTranslate(mContext, createJsonBaseReq(texts, sourceCountry, destCountry)).observeForever(new Observer<PelveVikTranslateJsonResult>() {

                @Override
                public void onChanged(PelveVikTranslateJsonResult result) {
                    boolean flag = false;
                    if (result == null || !result.isSuccess()) {
                        LogManager.e("1111111111111");
                        errorListDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), bitmap, sourceCountry, destCountry, results, x, y, translateListener);
                    } else {
                        // This local list shadows the outer texts. It holds the service's
                        // translations, not the source strings.
                        List<String> texts = result.getTexts();
                        // A null list maps to -1, which can never equal a list size, so a missing
                        // reply always fails the count check. For example, three results with a
                        // three-item reply map index 0 to 0, 1 to 1 and 2 to 2. A two-item reply
                        // leaves flag false and ends in errorListDeal.
                        int size = texts == null ? -1 : texts.size();
                        if (size == results.size()) {
                            for (int i = 0; i < size; i++) {
                                results.get(i).setDestStr(texts.get(i));
                            }
                            flag = true;
                        }
                        if (flag) {
                            translateListener.onSuccess(results, "", 0, bitmap, x, y, false);
                        } else {
                            LogManager.e("222222222222");
                            errorListDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), bitmap, sourceCountry, destCountry, results, x, y, translateListener);
                        }
                    }
                }
            });
        }
    }

    /**
     * Translates free text. The text is split into lines, each line is sent as one request item,
     * and the reply is given back through onSuccess as a single string with null for the list and
     * the bitmap.
     */
    @Override
    public void translate(final String content, final String sourceCountry, final String destCountry, final TranslateListener translateListener) {
        boolean googleApiState = TranslateUtils.getRapidPelveVikApiState(mContext);
        // If the API is off, errorDeal receives the original content and no request is made.
        if (!googleApiState) {
            errorDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), content, sourceCountry, destCountry, translateListener);
            return;
        }
        // Null or empty content succeeds at once and echoes the content back without contacting
        // the service.
        if (TextUtils.isEmpty(content)) {
            translateListener.onSuccess(null, content, 0, null, 0, 0, false);
            return;
        }

        // String.split drops trailing empty strings. So "a\nb" yields two lines and uses the JSON
        // endpoint, while "a\n" yields one line and uses the plain endpoint.
        String[] lines = content.split("\n");
        List<String> data = new ArrayList<>();
        for (String str : lines) {
            data.add(str);
        }
        // Built the same way as in createJsonBaseReq: a target list holding one value, an optional
        // source value, and the line list as texts.
        PelveVikTranslateReq pelveVikTranslateReq = new PelveVikTranslateReq();
        LanguageVO toLanguageVO = getSelectLanguageVO(destCountry, false);
        LanguageVO fromVO = getSelectLanguageVO(sourceCountry, false);
        // When the destination lookup fails, tls stays unset and the request goes out without a
        // target language.
        if (toLanguageVO != null) {
            List<String> tls = new ArrayList<>();
            tls.add(toLanguageVO.getValue());
            pelveVikTranslateReq.setTls(tls);
        }
        if (fromVO != null) {
            pelveVikTranslateReq.setSl(fromVO.getValue());
        }
        pelveVikTranslateReq.setTexts(data);
        // The line count selects the endpoint, matching the rule in the OCR path.
        if (data.size() == 1) {
            mTranslateRepository.pelveVikTranslate(mContext, pelveVikTranslateReq).observeForever(new Observer<PelveVikTranslateResult>() {
                @Override
                public void onChanged(PelveVikTranslateResult result) {
                    if (result == null || !result.isSuccess()) {
                        errorDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), content, sourceCountry, destCountry, translateListener);
                    } else {
                        // The plain endpoint's getTexts returns a single string, which is passed
                        // on unchanged as the translated content.
                        translateListener.onSuccess(null, result.getTexts(), 0, null, 0, 0, false);
                    }
                }
            });
        } else {
            mTranslateRepository.pelveVikJsonTranslate(mContext, pelveVikTranslateReq).observeForever(new Observer<PelveVikTranslateJsonResult>() {
                @Override
                public void onChanged(PelveVikTranslateJsonResult result) {
                    if (result == null || !result.isSuccess()) {
                        errorDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), content, sourceCountry, destCountry, translateListener);
                    } else {
                        List<String> texts = result.getTexts();
                        // An empty or missing translation list counts as a failure, so an empty
                        // success is not reported.
                        if (texts == null || texts.size() == 0) {
                            errorDeal(mContext, RapidPelveVikTranslate.this.getTranslateType(), content, sourceCountry, destCountry, translateListener);
                            return;
                        }
                        // Each translated line is followed by a newline, so the output always ends
                        // with one. For example, ["x","y"] becomes "x\ny\n". Line breaks are
                        // rebuilt from the reply count, not from the input.
                        StringBuffer result_txt = new StringBuffer();
                        for (String text : texts) {
                            result_txt.append(text + "\n");
                        }
                        translateListener.onSuccess(null, result_txt.toString(), 0, null, 0, 0, false);
                    }
                }
            });
        }
    }

    /**
     * Builds the table on the first call and afterwards returns the same cached list instance, so
     * callers share and can see any change made to it.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    /**
     * Stays null until getSupportLanguage first runs initLanguage.
     */
    private List<LanguageVO> mDestLanguageList;

    /**
     * Fills the table in a fixed order, and that order is the order getSupportLanguage returns.
     * Entries are built either with three arguments or with an extra false argument. What that
     * flag controls is defined by LanguageVO.
     */
    private void initLanguage() {
        mDestLanguageList = new ArrayList<>();
        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh-CN"));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en"));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "ja"));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fr"));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "es"));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "ko"));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru"));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th"));
        mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "pt"));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it"));
        mDestLanguageList.add(new LanguageVO("German", R.string.language_German, "de"));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el"));
        mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "nl"));
        mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "pl"));
        mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ar"));
        mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgaria, "bg"));
        mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian, "et"));
        mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "da"));
        mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish, "fi"));
        mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech, "cs"));
        mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ro"));
        mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian, "sl"));
        mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "sv"));
        mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "hu"));
        mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "vi"));

        // From here to the Javanese entry, every entry passes false as the fourth argument.
        mDestLanguageList.add(new LanguageVO("Albanian", R.string.language_Albanian, "sq",false));
        mDestLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya, "or",false));
        mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish, "ga",false));
        mDestLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic, "am",false));
        mDestLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani, "az",false));
        mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian, "fa",false));
        mDestLanguageList.add(new LanguageVO("Akan", R.string.language_Akan, "aka",false));
        mDestLanguageList.add(new LanguageVO("Assamese", R.string.language_Assamese, "as",false));
        mDestLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian, "be",false));
        mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic, "is",false));
        mDestLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian, "bs",false));
        mDestLanguageList.add(new LanguageVO("Tatar", R.string.language_Tatar, "tt",false));
        mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino, "tl",false));
        mDestLanguageList.add(new LanguageVO("Gaelic", R.string.language_Gaelic, "gd",false));
        mDestLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer, "km",false));
        mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati, "gu",false));
        mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian, "ka",false));
        mDestLanguageList.add(new LanguageVO("Hausa", R.string.language_Hausa, "ha",false));
        mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian, "ht",false));
        mDestLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz, "ky",false));
        mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan, "ca",false));
        mDestLanguageList.add(new LanguageVO("Galician", R.string.language_Galician, "gl",false));
        mDestLanguageList.add(new LanguageVO("Corsican", R.string.language_Corsican, "co",false));
        mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada, "kn",false));
        mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian, "hr",false));
        mDestLanguageList.add(new LanguageVO("Latin", R.string.language_Latin, "la",false));
        mDestLanguageList.add(new LanguageVO("Lao", R.string.language_Lao, "lo",false));
        mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian, "lv",false));
        mDestLanguageList.add(new LanguageVO("Kinyarwanda", R.string.language_Kinyarwanda, "rw",false));
        mDestLanguageList.add(new LanguageVO("Luxembourgish", R.string.language_Luxembourgish, "lb",false));
        mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian, "lt",false));
        mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian, "mk",false));
        mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali, "bn",false));
        mDestLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian, "no",false));
        mDestLanguageList.add(new LanguageVO("Pashto", R.string.language_Pashto, "ps",false));
        mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "ms",false));
        mDestLanguageList.add(new LanguageVO("Mauritian Creole", R.string.language_Mauritian_Creole, "ht",false));
        mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese, "mt",false));
        mDestLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese, "my",false));
        mDestLanguageList.add(new LanguageVO("Maori", R.string.language_Maori, "mi",false));
        mDestLanguageList.add(new LanguageVO("Punjabi", R.string.language_Punjabi, "pa",false));
        mDestLanguageList.add(new LanguageVO("Nepali", R.string.language_Nepali, "ne",false));
        mDestLanguageList.add(new LanguageVO("Chichewa", R.string.language_Chichewa, "ny",false));
        mDestLanguageList.add(new LanguageVO("Serbian", R.string.language_Serbian, "sr",false));
        mDestLanguageList.add(new LanguageVO("Somali", R.string.language_Somali, "so",false));
        mDestLanguageList.add(new LanguageVO("Samoan", R.string.language_Samoan, "sm",false));
        mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili, "sw",false));
        mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "tr",false));
        mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu, "te",false));
        mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil, "ta",false));
        mDestLanguageList.add(new LanguageVO("Sinhala", R.string.language_Sinhala, "si",false));
        mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak, "sk",false));
        mDestLanguageList.add(new LanguageVO("Tajik", R.string.language_Tajik, "tg",false));
        mDestLanguageList.add(new LanguageVO("Turkmen", R.string.language_Turkmen, "tk",false));
        mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian, "uk",false));
        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "he",false));
        mDestLanguageList.add(new LanguageVO("Cebuano", R.string.language_Cebuano, "ceb",false));
        mDestLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh, "cy",false));
        mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu, "ur",false));
        mDestLanguageList.add(new LanguageVO("Hawaiian", R.string.language_Hawaiian, "haw",false));
        mDestLanguageList.add(new LanguageVO("Sindhi", R.string.language_Sindhi, "sd",false));
        mDestLanguageList.add(new LanguageVO("Shona", R.string.language_Shona, "sn",false));
        mDestLanguageList.add(new LanguageVO("Sundanese", R.string.language_Sundanese, "su",false));
        mDestLanguageList.add(new LanguageVO("Igbo", R.string.language_Igbo, "ig",false));
        mDestLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian, "hy",false));
        mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "hi",false));
        mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "id",false));
        mDestLanguageList.add(new LanguageVO("Yiddish", R.string.language_Yiddish, "yi",false));
        mDestLanguageList.add(new LanguageVO("Yoruba", R.string.language_Yoruba, "yo",false));
        mDestLanguageList.add(new LanguageVO("Zulu", R.string.language_Zulu, "zu",false));
        mDestLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese, "jv",false));

        // These four entries go back to the three-argument constructor, like the first group.
        mDestLanguageList.add(new LanguageVO("Mongolian ", R.string.language_Mongolian, "mn"));
        mDestLanguageList.add(new LanguageVO("Basque ", R.string.language_Basque, "eu"));
        mDestLanguageList.add(new LanguageVO("Uzbek ", R.string.language_Uzbek, "uz"));
        mDestLanguageList.add(new LanguageVO("Uyghur", R.string.language_Uyghur, "ug"));

        // Appended last, with the false flag set.
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW",false));
    }

    /**
     * The display name comes from a string resource, so it follows the device locale.
     */
    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_google);
    }

    /**
     * Nothing to release. The repository and context are simply left for garbage collection.
     */
    @Override
    public void close() {
    }

    /**
     * This value is passed to errorDeal and errorListDeal on every failure path, so the base class
     * can tell which control failed.
     */
    @Override
    public int getTranslateType() {
        return 13;
    }

    /**
     * Builds the request used by the OCR path. The given list is placed directly into texts, and
     * the language fields are filled only when getSelectLanguageVO finds a match.
     */
    public BaseReq createJsonBaseReq(List<String> data, String sourceCountry, String destCountry) {
        PelveVikTranslateReq pelveVikTranslateReq = new PelveVikTranslateReq();
        LanguageVO toLanguageVO = getSelectLanguageVO(destCountry, false);
        LanguageVO fromVO = getSelectLanguageVO(sourceCountry, false);
        // Logs the requested destination before lookup, which helps trace requests sent without a
        // target.
        LogManager.e("==toCountry=" + destCountry);
        if (toLanguageVO != null) {
            List<String> tls = new ArrayList<>();
            tls.add(toLanguageVO.getValue());
            pelveVikTranslateReq.setTls(tls);
        }
        if (fromVO != null) {
            pelveVikTranslateReq.setSl(fromVO.getValue());
        }
        pelveVikTranslateReq.setTexts(data);
        return pelveVikTranslateReq;
    }

    /**
     * Builds a request that carries only the target language list and the source language. No
     * texts field is set here.
     */
    @Override
    public BaseReq createBaseReq(String content, String sourceCountry, String destCountry) {
        PelveVikTranslateReq pelveVikTranslateReq = new PelveVikTranslateReq();
        LanguageVO toLanguageVO = getSelectLanguageVO(destCountry, false);
        LanguageVO fromVO = getSelectLanguageVO(sourceCountry, false);
        JSONArray jsonArray;
        LogManager.e("==toCountry=" + destCountry);
        if (toLanguageVO != null) {
            jsonArray = new JSONArray();
            jsonArray.put(toLanguageVO.getValue());
            List<String> tls = new ArrayList<>();
            tls.add(toLanguageVO.getValue());
            pelveVikTranslateReq.setTls(tls);
        }
        if (fromVO != null) {
            pelveVikTranslateReq.setSl(fromVO.getValue());
        }
        return pelveVikTranslateReq;
    }
}
