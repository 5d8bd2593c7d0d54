/*
 * Translates text through a remote service reached via TranslateRepository and reports the results
 * to a TranslateListener. Each of the two translate entry points first asks
 * TranslateUtils.getMeApiState whether the service may be used; if it may not, the request goes
 * straight to the base class's error handlers. Otherwise the text is sent as a list of strings,
 * and the reply arrives asynchronously through a LiveData observer. A failed reply stores the
 * current time under "ME_TRANSLATE_STATE" in MMKV and then falls back to the same error handlers.
 * The list of supported languages is built lazily on first request and kept for the life of the
 * instance.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.MeTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.http.tranlsate.me.MeTranslateHttpResult;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

public class MeTranslate extends BaseTranslateControl {
    /**
     * Used for resources, the API-state check, and as the first argument to the base-class error
     * handlers.
     */
    private final Context mContext;
    /**
     * One repository per instance, created in the constructor and shared by both translate
     * overloads.
     */
    private TranslateRepository mTranslateRepository;

    /**
     * Stays null until getSupportLanguage first runs initLanguage.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * Lowercased language of the device locale, read once at construction, so a later locale
     * change is not reflected here.
     */
    private final String mLocalLanguage;

    public MeTranslate(Context context) {
        mContext = context;

        mLocalLanguage = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        mTranslateRepository = new TranslateRepository();
    }

    /**
     * Joins the source string of each OCR result, in list order, with a newline after every entry,
     * so two results "a" and "b" give "a\nb\n" and an empty list gives an empty string.
     */
    private String getSourceText(List<OcrResultVO> results) {
        StringBuffer stringBuffer = new StringBuffer();
        for (OcrResultVO ocrResultVO : results) {
            stringBuffer.append(ocrResultVO.getSourceStr() + "\n");
        }
        return stringBuffer.toString();
    }

    /**
     * Rebuilds the list from scratch in a fixed order, so list order depends only on the order of
     * these calls. The fourth argument, when given, is passed as false; entries without it use the
     * three-argument LanguageVO constructor.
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
        mDestLanguageList.add(new LanguageVO("Mauritian_Creole", R.string.language_Mauritian_Creole, "ht",false));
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



        mDestLanguageList.add(new LanguageVO("Mongolian ", R.string.language_Mongolian, "mn"));
        mDestLanguageList.add(new LanguageVO("Basque ", R.string.language_Basque, "eu"));
        mDestLanguageList.add(new LanguageVO("Uzbek ", R.string.language_Uzbek, "uz"));
        mDestLanguageList.add(new LanguageVO("Uyghur", R.string.language_Uyghur, "ug"));
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW",false));
    }

    @Override
    public void close() {

    }

    /**
     * Builds the request body. The destination code is resolved to a LanguageVO through the base
     * class, and its value becomes the target-language field. The source strings go into the query
     * array in the same order, which lets responses be matched back by index.
     */
    public BaseReq createJsonBaseReq(List<String> sources, String sourceCcountry, String destCountry) {
        MeTranslateReq jsonBasereq = new MeTranslateReq();
        // The second argument is false in both lookups.
        LanguageVO  destLanguage = getSelectLanguageVO(destCountry, false);
        LanguageVO srcLanguage = getSelectLanguageVO(sourceCcountry, false);

        LogManager.e("==toCountry="+destCountry);
        // If the destination code resolves to no entry, the target-language field is left unset
        // and the request is still returned.
        if (destLanguage!=null){
            jsonBasereq.setTl(destLanguage.getValue());
        }
        // The array is sized exactly to the list, so toArray fills it rather than allocating a new
        // one.
        jsonBasereq.setQ(sources.toArray(new String[sources.size()]));
        return jsonBasereq;
    }

    /**
     * Lazy initialisation: the first call builds the list, and every later call returns the same
     * list instance.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    /**
     * Matches the type number 17 that both translate methods pass to the base-class error
     * handlers.
     */
    @Override
    public int getTranslateType() {
        return 17;
    }

    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_baidu);
    }

    /**
     * The synchronized lock covers only the state check and the submission of the request; the
     * observer callback runs later, outside the lock.
     */
    @Override
    public synchronized void translate(Bitmap bitmap, String sourceCountry, String toCountry, List<OcrResultVO> results, int translateX, int translateY, TranslateListener translateListener) {
        // When the service state is off, no request is sent and the base class handles the batch
        // as an error.
        boolean translateState = TranslateUtils.getMeApiState(mContext);
        if (!translateState) {
            LogManager.e("  translate   error");
            errorListDeal(mContext,17,bitmap, sourceCountry, toCountry, results, translateX, translateY,translateListener);
            return;
        }
        // Source strings come from the OCR results in list order, which is what lets the response
        // array be written back by index below.
        List<String> listStringSourceText = TranslateUtils.getListStringSourceText(results);
        // observeForever attaches the observer without a lifecycle owner, so it is not removed
        // automatically when a screen goes away.
        mTranslateRepository.meTranslate(createJsonBaseReq(listStringSourceText, sourceCountry, toCountry)).observeForever(new Observer<MeTranslateHttpResult>() {
            @Override
            public void onChanged(MeTranslateHttpResult meTranslateHttpResult) {
                boolean success = meTranslateHttpResult.isSuccess();
                if (success) {
                    String[] texts = meTranslateHttpResult.getTexts();
                    // The translations are applied only if there is exactly one per OCR result;
                    // for example, 3 results and 3 texts set texts[0..2] on results[0..2]. A count
                    // mismatch skips the success path and falls through to the error handler below
                    // without recording the failure time.
                    if (results.size() == texts.length) {
                        for (int i = 0; i < results.size(); i++) {
                            OcrResultVO ocrResultVO = results.get(i);
                            ocrResultVO.setDestStr(texts[i]);
                        }
                        // The same list objects are passed back, now with their destination
                        // strings filled in, together with the original bitmap and offsets; the
                        // text argument is empty and the numeric argument is 0.
                        translateListener.onSuccess(results, "", 0, bitmap,translateX,translateY,false);
                        return;
                    }
                } else {
                    // Stores the failure time under "ME_TRANSLATE_STATE" in MMKV. This happens
                    // only when the service reports failure, not on a count mismatch.
                    MmkvUtils.getInstance().setPrefrence("ME_TRANSLATE_STATE",System.currentTimeMillis());

                }
                // Reached either after a reported failure or after a success whose text count did
                // not match the result count.
                errorListDeal(mContext,17,bitmap, sourceCountry, toCountry, results, translateX, translateY,translateListener);
            }
        });
    }

    /**
     * The plain-text variant sends one request item per line, joins the reply line by line, and
     * unlike the bitmap variant is not synchronized.
     */
    @Override
    public void translate(String sourceText, String sourceCountry, String toCountry, TranslateListener translateListener) {
        boolean translateState = TranslateUtils.getMeApiState(mContext);
        // As in the bitmap variant, a disabled service state skips the request and goes straight
        // to the text error handler.
        if (!translateState) {
            errorDeal(mContext, 17,sourceText, sourceCountry, toCountry, translateListener);
            return;
        }
        // String.split drops trailing empty strings, so "a\nb\n" yields ["a", "b"]. Empty lines in
        // the middle are kept, so "a\n\nb" yields ["a", "", "b"].
        String[] split = sourceText.split("\n");
        List<String> listStringSourceText = new ArrayList<>();
        for (String s:split){
            listStringSourceText.add(s);
        }


        // The source code passed here is resolved too, but only the destination and the line list
        // affect the request that is built.
        mTranslateRepository.meTranslate(createJsonBaseReq(listStringSourceText, sourceCountry, toCountry))
                .observeForever(new Observer<MeTranslateHttpResult>() {
                    @Override
                    public void onChanged(MeTranslateHttpResult meTranslateHttpResult) {
                        boolean success = meTranslateHttpResult.isSuccess();
                        // There is no check that the number of returned texts matches the number
                        // of lines sent; whatever array comes back is joined as-is.
                        if (success) {
                            String[] texts = meTranslateHttpResult.getTexts();
                            StringBuffer stringBuffer = new StringBuffer();
                            // Every returned text is followed by a newline, so two texts "x" and
                            // "y" give "x\ny\n" and a non-empty reply always ends with a newline.
                            for (String text : texts) {

                                stringBuffer.append(text + "\n");
                            }
                            // No OCR results, bitmap or offsets apply to plain text, so null and
                            // zeros are passed and only the joined string carries the translation.
                            translateListener.onSuccess(null, stringBuffer.toString(), 0, null,0,0,false);
                        } else {
                            // Records the failure time under the same key as the bitmap variant
                            // before handing the request to the text error handler.
                            MmkvUtils.getInstance().setPrefrence("ME_TRANSLATE_STATE",System.currentTimeMillis());
                            errorDeal(mContext, 17,sourceText, sourceCountry, toCountry, translateListener);
                        }
                    }
                });
    }
}
