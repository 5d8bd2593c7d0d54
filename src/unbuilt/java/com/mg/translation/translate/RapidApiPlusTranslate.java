/*
 * Adapts a remote text-translation service to the BaseTranslateControl contract under type code
 * 19. A text request first checks TranslateUtils.getRapidPlusApiState. When that check passes,
 * createBaseReq turns the two language codes into a PlusTranslateReq and
 * TranslateRepository.plusTranslate returns a LiveData. An observer on that LiveData either
 * forwards the translated string to the TranslateListener or falls back to the base class's
 * errorDeal. Image translation with OCR results never calls the repository and goes straight to
 * errorListDeal, while the supported-language table is built lazily on the first
 * getSupportLanguage call and then kept in a field.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.mg.base.LogManager;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.PlusTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.PlusTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one Context and one TranslateRepository for its whole life, while each text request gets
 * its own LiveData and its own observer, so separate requests share no result state.
 */
public class RapidApiPlusTranslate extends BaseTranslateControl {


    /**
     * Every path depends on this context: resolving the type name, the API state check, the
     * repository call and both base-class error handlers all receive it.
     */
    private final Context mContext;

    /**
     * Created once in the constructor and reused for every text request, so no per-request
     * repository is built.
     */
    private TranslateRepository mTranslateRepository;

    /**
     * Stays null until getSupportLanguage is first called; after that the same list instance is
     * returned each time, so a caller that modifies it changes what every later caller sees.
     */
    private List<LanguageVO> mDestLanguageList;

    public RapidApiPlusTranslate(Context context) {
        this.mContext = context;
        mTranslateRepository = new TranslateRepository();
    }

    /**
     * Nothing is released here; the repository and the language list stay referenced by this
     * instance after close returns.
     */
    @Override
    public void close() {

    }

    @Override
    public int getTranslateType() {
        // The same number 19 is written literally in both translate methods when calling errorDeal
        // and errorListDeal, so changing it here without changing those calls makes them disagree.
        return 19;
    }

    /**
     * Looks up both codes through getSelectLanguageVO and copies each match's value into the
     * request. Despite the local names, the entry found for fromCountry becomes the source and the
     * entry found for toCountry becomes the target. For example, with fromCountry "en" and
     * toCountry "fr", source comes from the "en" lookup and target from the "fr" lookup. A lookup
     * that returns null leaves its field unset, and the text is set in every case.
     */
    @Override
    public BaseReq createBaseReq(String content, String fromCountry, String toCountry) {
        PlusTranslateReq translateReq = new PlusTranslateReq();
        LanguageVO srcCountry = getSelectLanguageVO(toCountry,false);
        LanguageVO destCountry = getSelectLanguageVO(fromCountry,false);
        if(destCountry != null){
            translateReq.setSource(destCountry.getValue());
        }
        // Logs the raw target code before the target field is filled, which makes an unmatched
        // code visible even though no exception is raised for it.
        LogManager.e("==toCountry="+toCountry);
        if(srcCountry != null){
            translateReq.setTarget(srcCountry.getValue());
        }
        translateReq.setText(content);
        return translateReq;
    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        // Builds the list on the first call only; every later call skips initLanguage and returns
        // the stored list.
        if(mDestLanguageList == null){
            initLanguage();
        }
        return mDestLanguageList;
    }

    /**
     * Fills the list in a fixed order that callers receive unchanged; each entry takes a display
     * name, a string resource for the localised name and a short code. Afrikaans through Estonian
     * use the three-argument constructor, except Bengali. Bengali and every entry from Finnish
     * onward pass an extra false.
     */
    private void initLanguage(){
        mDestLanguageList = new ArrayList<>();
        mDestLanguageList.add(new LanguageVO("Afrikaans", R.string.language_Afrikaans, "af"));
        mDestLanguageList.add(new LanguageVO("Albanian", R.string.language_Albanian, "sq"));
        mDestLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic, "am"));
        mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ar"));
        mDestLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian, "hy"));
        mDestLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani, "az"));
        mDestLanguageList.add(new LanguageVO("Basque ", R.string.language_Basque, "eu"));
        mDestLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian, "be"));
        mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali, "bn",false));
        mDestLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian, "bs"));
        mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgarian, "bg"));
        mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan, "ca"));
        mDestLanguageList.add(new LanguageVO("Cebuano", R.string.language_Cebuano, "ceb"));
        // Chinese is split into two entries with region-qualified codes, zh-CN and zh-TW, unlike
        // the bare two- or three-letter codes used elsewhere in the list.
        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh-CN"));
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW"));
        mDestLanguageList.add(new LanguageVO("Corsican", R.string.language_Corsican, "co"));
        mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian, "hr"));
        mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech, "cs"));
        mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "da"));
        mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "nl"));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en"));
        mDestLanguageList.add(new LanguageVO("Esperanto ", R.string.language_Esperanto, "eo"));
        mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian, "et"));
        mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish, "fi",false));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fr",false));
        mDestLanguageList.add(new LanguageVO("Frisian", R.string.language_Frisian, "fy",false));
        mDestLanguageList.add(new LanguageVO("Galician", R.string.language_Galician, "gl",false));
        mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian, "ka",false));
        mDestLanguageList.add(new LanguageVO("German", R.string.language_German, "de",false));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el",false));
        mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati, "gu",false));
        mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian, "ht",false));
        mDestLanguageList.add(new LanguageVO("Hausa", R.string.language_Hausa, "ha",false));
        mDestLanguageList.add(new LanguageVO("Hawaiian", R.string.language_Hawaiian, "haw",false));
        // 希伯来语：iw
        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "iw",false));
        mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "hi",false));
        mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "hu",false));
        mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic, "is",false));
        mDestLanguageList.add(new LanguageVO("Igbo", R.string.language_Igbo, "ig",false));
        mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "id",false));
        mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish, "ga",false));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it",false));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "ja",false));
        mDestLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese, "jv",false));
        mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada, "kn",false));
        mDestLanguageList.add(new LanguageVO("Kazakh", R.string.language_Kazakh, "kk",false));
        mDestLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer, "km",false));
        mDestLanguageList.add(new LanguageVO("Kinyarwanda", R.string.language_Kinyarwanda, "rw",false));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "ko",false));
        mDestLanguageList.add(new LanguageVO("Kurdish", R.string.language_Kurdish, "ku",false));
        mDestLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz, "ky",false));
        mDestLanguageList.add(new LanguageVO("Lao", R.string.language_Lao, "lo",false));
        mDestLanguageList.add(new LanguageVO("Latin", R.string.language_Latin, "la",false));
        mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian, "lv",false));
        mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian, "lt",false));
        mDestLanguageList.add(new LanguageVO("Luxembourgish", R.string.language_Luxembourgish, "lb",false));
        mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian, "mk",false));
        mDestLanguageList.add(new LanguageVO("Malagasy", R.string.language_Malagasy, "mg",false));
        mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "ms",false));
        mDestLanguageList.add(new LanguageVO("Malayalam", R.string.language_Malayalam, "ml",false));
        mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese, "mt",false));
        mDestLanguageList.add(new LanguageVO("Maori", R.string.language_Maori, "mi",false));
        mDestLanguageList.add(new LanguageVO("Marathi", R.string.language_Marathi, "mr",false));
        mDestLanguageList.add(new LanguageVO("Mongolian ", R.string.language_Mongolian, "mn",false));
        mDestLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese, "my",false));
        mDestLanguageList.add(new LanguageVO("Nepali", R.string.language_Nepali, "ne",false));
        mDestLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian, "no",false));
        mDestLanguageList.add(new LanguageVO("Nyanja", R.string.language_Nyanja, "ny",false));
        mDestLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya, "or",false));
        mDestLanguageList.add(new LanguageVO("Pashto", R.string.language_Pashto, "ps",false));
        mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian, "fa",false));
        mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "pl",false));
        mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "pt",false));
        mDestLanguageList.add(new LanguageVO("Punjabi", R.string.language_Punjabi, "pa",false));
        mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ro",false));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru",false));
        mDestLanguageList.add(new LanguageVO("Samoan", R.string.language_Samoan, "sm",false));
        mDestLanguageList.add(new LanguageVO("Scots", R.string.language_Scots, "gd",false));
        mDestLanguageList.add(new LanguageVO("Serbian", R.string.language_Serbian, "sr",false));
        mDestLanguageList.add(new LanguageVO("Shona", R.string.language_Shona, "sn",false));
        mDestLanguageList.add(new LanguageVO("Sindhi", R.string.language_Sindhi, "sd",false));
        mDestLanguageList.add(new LanguageVO("Sinhala", R.string.language_Sinhala, "si",false));
        mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak, "sk",false));
        mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian, "sl",false));
        mDestLanguageList.add(new LanguageVO("Somali", R.string.language_Somali, "so",false));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "es",false));
        mDestLanguageList.add(new LanguageVO("Sundanese", R.string.language_Sundanese, "su",false));
        mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili, "sw",false));
        mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "sv",false));
        mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino, "tl",false));
        mDestLanguageList.add(new LanguageVO("Tajik", R.string.language_Tajik, "tg",false));
        mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil, "ta",false));
        mDestLanguageList.add(new LanguageVO("Tatar", R.string.language_Tatar, "tt",false));
        mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu, "te",false));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th",false));
        mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "tr",false));
        mDestLanguageList.add(new LanguageVO("Turkmen", R.string.language_Turkmen, "tk",false));
        mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian, "uk",false));
        mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu, "ur",false));
        mDestLanguageList.add(new LanguageVO("Uyghur", R.string.language_Uyghur, "ug",false));
        mDestLanguageList.add(new LanguageVO("Uzbek ", R.string.language_Uzbek, "uz",false));
        mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "vi",false));
        mDestLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh, "cy",false));
        mDestLanguageList.add(new LanguageVO("Xhosa", R.string.language_Xhosa, "xh",false));
        mDestLanguageList.add(new LanguageVO("Yiddish", R.string.language_Yiddish, "yi",false));
        mDestLanguageList.add(new LanguageVO("Yoruba", R.string.language_Yoruba, "yo",false));
        mDestLanguageList.add(new LanguageVO("Zulu", R.string.language_Zulu, "zu",false));
    }


    /**
     * Image requests carrying OCR results are never sent to the repository. Every call goes
     * straight to errorListDeal with type code 19 and all its original arguments, so the base
     * class decides what the listener receives. The method is synchronized on this instance, so
     * concurrent image calls run one at a time.
     */
    @Override
    public synchronized void translate(final Bitmap bitmap, final String fromCountry, final String toCountry, final List<OcrResultVO> results, final int orientation, final int code, final TranslateListener listener) {
        errorListDeal(mContext, 19,bitmap, fromCountry, toCountry, results, orientation, code, listener);
    }

    /**
     * Checks the API state, then sends the request asynchronously. The method returns before any
     * result arrives, and the listener is called later from the LiveData observer.
     */
    @Override
    public void translate(String content, final String fromCountry, final String toCountry, final TranslateListener translateListener) {
        // When the state check returns false, no request is built and the same arguments are
        // passed to errorDeal instead.
        if(!TranslateUtils.getRapidPlusApiState(mContext)){
            errorDeal(mContext, 19,content, fromCountry, toCountry, translateListener);
            return;
        }
        // The request is built here through createBaseReq, so the source and target come from the
        // lookups above, or stay unset when a code has no match.
        LiveData<PlusTranslateResult> data = mTranslateRepository.plusTranslate(mContext, createBaseReq(content, fromCountry, toCountry));
        // observeForever needs no lifecycle owner, so this observer receives each value posted to
        // the LiveData whatever state the calling screen is in.
        data.observeForever(new Observer<PlusTranslateResult>() {
            @Override
            public void onChanged(PlusTranslateResult plusTranslateResult) {
                // Three cases count as failure: no result object, a non-zero code, or a missing
                // translations object. All three go to errorDeal with the original arguments, so a
                // response with code 0 but no translations is handled the same as the other
                // failures.
                if(plusTranslateResult == null
                        || plusTranslateResult.getCode() != 0
                        || plusTranslateResult.getTranslations() == null){
                    errorDeal(mContext, 19,content, fromCountry, toCountry, translateListener);
                    return;
                }
                // Only the single translation string is read from the result, and its value is
                // passed on without a null or empty check.
                String resultContent = plusTranslateResult.getTranslations().getTranslation();

                // Only the second argument carries data; every other argument is null, zero or
                // false on this path.
                translateListener.onSuccess(null,resultContent,0,null,0,0, false);
            }
        });
    }

    @Override
    public String getTranslateTypeName() {
        // Resolves the name from the context's string resources on every call, so it follows the
        // resource configuration current at the time of the call.
        return mContext.getString(R.string.tranlsate_type_google);
    }
}
