/*
 * Translates either one string or a list of OCR text blocks by sending requests through a
 * TranslateRepository and reporting back through a TranslateListener. Both translate paths first
 * check TranslateUtils.getRapidDeepApiState and fall back to the inherited error handlers when it
 * is false. Otherwise they build a request with createBaseReq or createJsonBaseReq and observe the
 * LiveData the repository returns. The result goes to onSuccess, or to errorDeal or errorListDeal.
 * Language codes for requests come from getSelectLanguageVO, and a fixed list of supported
 * languages is built on first use by getSupportLanguage.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.mg.base.LogManager;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.DeepTranslateJsonReq;
import com.mg.translation.http.req.DeepTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.DeepTranslateJsonResult;
import com.mg.translation.translate.vo.DeepTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

public class RapidApiDeepTranslate extends BaseTranslateControl {

    /**
     * Created once in the constructor and shared by the single-text and the OCR-list paths; every
     * request goes through this one instance.
     */
    private TranslateRepository mTranslateRepository;

    /**
     * Stays null until getSupportLanguage is first called, which fills it through initLanguage;
     * afterwards the same list instance is returned on every call.
     */
    private List<LanguageVO> mDestLanguageList;

    /**
     * Used to resolve string resources, to read the API state flag and as the context argument for
     * every repository request.
     */
    private final Context mContext;

    public RapidApiDeepTranslate(Context context){
        mContext = context;
        mTranslateRepository = new TranslateRepository();
    }

    @Override
    public String getTranslateTypeName() {
        // The display name is resolved from a string resource on each call, so it follows the
        // current locale of mContext.
        return mContext.getString(R.string.tranlsate_type_google);
    }

    @Override
    public int getTranslateType() {
        // The same literal 14 is passed as the type argument to every errorDeal and errorListDeal
        // call below, so changing it here does not change those calls.
        return 14;
    }

    @Override
    public void translate(String sourceStr, final String sourceCountry, final String toCountry, final TranslateListener translateListener) {
        // When the API state flag is false, no request is sent and the input goes straight to
        // errorDeal with type 14, so the listener still gets a callback.
        if (!TranslateUtils.getRapidDeepApiState(mContext)) {
            errorDeal(mContext, 14, sourceStr, sourceCountry,toCountry, translateListener);
            return;
        }
        // The final copy lets the anonymous observer pass the original text to errorDeal when the
        // request fails.
        final String content = sourceStr;
        // observeForever registers the observer without a lifecycle owner, so onChanged runs
        // whenever the repository LiveData emits, even if no UI is active.
        mTranslateRepository.deepTranslate(mContext,createBaseReq(sourceStr,sourceCountry,toCountry)).observeForever(new Observer<DeepTranslateResult>() {
            @Override
            public void onChanged(DeepTranslateResult deepTranslateResult) {
                // Success needs three checks: a non-null result, code 0 and non-null data. A null
                // result, any non-zero code or missing data all go to errorDeal with the original
                // text and language pair.
                if(deepTranslateResult!=null
                && deepTranslateResult.getCode() ==0
                && deepTranslateResult.getData()!=null){
                    // Only the translated string is passed on; the null list and bitmap, the zero
                    // values and false are fixed arguments for this single-text path.
                    translateListener.onSuccess(null,deepTranslateResult.getData().getTranslations().getTranslatedText(),0,null,0,0,false);
                }else{
                    errorDeal(mContext, 14, content, sourceCountry,toCountry, translateListener);
                }
            }
        });
    }

    @Override
    public synchronized void translate(final Bitmap bitmap, final String sourceCountry, final String toCountry, final List<OcrResultVO> results, final int leftGapWidth, final int align, final TranslateListener translateListener) {
        // Same gate as the single-text path, but failure goes through errorListDeal, which
        // receives the bitmap, the OCR blocks and the layout values so the caller can still be
        // answered for the whole image.
        if (!TranslateUtils.getRapidDeepApiState(mContext)) {
            errorListDeal(mContext, 14, bitmap, sourceCountry,toCountry, results, leftGapWidth, align, translateListener);
            return;
        }
        // All OCR blocks go out in one request whose query list keeps the order of results; the
        // response is matched back to the blocks by index.
        mTranslateRepository.deepJsonTranslate(mContext,createJsonBaseReq(results,sourceCountry,toCountry)).observeForever(new Observer<DeepTranslateJsonResult>() {
            @Override
            public void onChanged(DeepTranslateJsonResult deepTranslateJsonResult) {
                if(deepTranslateJsonResult!=null
                        && deepTranslateJsonResult.getCode() ==0
                        && deepTranslateJsonResult.getData()!=null){
                    // translatedList is read straight from the response data and must line up
                    // one-to-one with results.
                    List<String> translatedList =  deepTranslateJsonResult.getData().getTranslations().getTranslatedText();
                    boolean isSuccess = true;
                    // The lengths must match exactly. For example, three OCR blocks with three
                    // translations give block i the text at index i. If only two come back, no
                    // block is updated and errorListDeal handles the whole list. An empty results
                    // list with an empty response passes this check and reports success with no
                    // blocks.
                    if(translatedList.size() == results.size()){
                        for(int i=0;i<translatedList.size();i++){
                            // setDestStr changes the caller's OcrResultVO objects in place, so the
                            // same list passed in is the one handed to onSuccess.
                            results.get(i).setDestStr(translatedList.get(i));
                        }
                    }else{
                        isSuccess = false;
                    }
                    if(!isSuccess){
                        errorListDeal(mContext, 14, bitmap, sourceCountry,toCountry, results, leftGapWidth, align, translateListener);
                    }else {
                        // An empty string is passed as the text argument because the translations
                        // are carried in results; the bitmap, leftGapWidth and align are passed
                        // back unchanged.
                        translateListener.onSuccess(results, "", 0, bitmap, leftGapWidth, align, false);
                    }
                }else{
                    // A null response, a non-zero code or missing data all end here, the same as a
                    // count mismatch.
                    errorListDeal(mContext, 14, bitmap, sourceCountry,toCountry, results, leftGapWidth, align, translateListener);
                }
            }
        });
    }

    @Override
    public BaseReq createBaseReq(String sourceStr, String sourceCountry, String toCountry) {
        DeepTranslateReq req = new DeepTranslateReq();
        // Both codes come from the inherited getSelectLanguageVO lookup. When it returns null for
        // a country, the matching request field is left unset rather than filled with a default.
        LanguageVO toLanguageVO = getSelectLanguageVO(toCountry,false);
        LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceCountry,false);

        if(sourceLanguageVO!=null) {
            // The request carries the LanguageVO value, for example "de" for the German entry
            // built in initLanguage, not the country string given by the caller.
            req.setSource(sourceLanguageVO.getValue());
        }
        // Logs the raw toCountry argument at error level before the target is set.
        LogManager.e("==toCountry="+toCountry);
        if(toLanguageVO!=null){
            req.setTarget(toLanguageVO.getValue());
        }
        // The text is placed in the request as given, with no trimming or length check.
        req.setQ(sourceStr);
        return req;
    }

    /**
     * Builds the batch request for the OCR path; it is called only from the bitmap translate
     * method above.
     */
    public BaseReq createJsonBaseReq(List<OcrResultVO> ocrResultVOS, String sourceCountry, String toCountry) {
        DeepTranslateJsonReq req = new DeepTranslateJsonReq();
        LanguageVO toLanguageVO = getSelectLanguageVO(toCountry,false);
        LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceCountry,false);

        if(sourceLanguageVO!=null) {
            req.setSource(sourceLanguageVO.getValue());
        }
        if(toLanguageVO!=null){
            req.setTarget(toLanguageVO.getValue());
        }
        // 原文是list
        List<String> list = new ArrayList<>();
        // Texts are added in list order, and the response mapping in translate relies on that
        // order. A null ocrResultVOS list throws NullPointerException in this loop, and a null
        // source string is added unchanged.
        for(OcrResultVO ocrResultVO : ocrResultVOS){
            list.add(ocrResultVO.getSourceStr());
        }
        // The whole list goes into a single query field, so the number of texts sent always equals
        // the number of OCR blocks.
        req.setQ(list);
        return req;
    }

    /**
     * 获取支持的语言
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        // The null check and the fill are not synchronized, so two threads calling at once could
        // each run initLanguage and replace the list.
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    private void initLanguage() {
        // A new list is assigned before entries are added. The finished list has 114 entries, in
        // the order they appear here, and that order is the order callers see.
        mDestLanguageList = new ArrayList<>();
        // Each entry pairs a display name and a string resource with the code sent as source or
        // target. The entries from Afrikaans to Estonian use the three-argument constructor except
        // Bengali; Bengali and every entry from Finnish onward pass false as a fourth argument.
        mDestLanguageList.add(new LanguageVO("Afrikaans", R.string.language_Afrikaans,"af"));
        mDestLanguageList.add(new LanguageVO("Albanian", R.string.language_Albanian,"sq"));
        mDestLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic,"am"));
        mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic,"ar"));
        mDestLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian,"hy"));
        mDestLanguageList.add(new LanguageVO("Assamese", R.string.language_Assamese,"as"));
        mDestLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani,"az"));
        // The display name includes a trailing space, as do the Esperanto, Mongolian and Uzbek
        // entries, so an exact match on the name string must include that space.
        mDestLanguageList.add(new LanguageVO("Basque ", R.string.language_Basque,"eu"));
        mDestLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian,"be"));
        mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali,"bn",false));
        mDestLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian,"bs"));
        mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgarian,"bg"));
        mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan,"ca"));
        mDestLanguageList.add(new LanguageVO("Cebuano", R.string.language_Cebuano,"ceb"));
        mDestLanguageList.add(new LanguageVO("Cherokee", R.string.language_Cherokee,"chr"));
        mDestLanguageList.add(new LanguageVO("Chichewa", R.string.language_Chichewa,"ny"));
        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese,"zh"));
        mDestLanguageList.add(new LanguageVO("Corsican", R.string.language_Corsican,"co"));
        mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian,"hr"));
        mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech,"cs"));
        mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish,"da"));
        mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch,"nl"));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English,"en"));
        mDestLanguageList.add(new LanguageVO("Esperanto ", R.string.language_Esperanto,"eo"));
        mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian,"et"));
        mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish,"fi",false));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French,"fr",false));
        mDestLanguageList.add(new LanguageVO("Frisian", R.string.language_Frisian,"fy",false));
        mDestLanguageList.add(new LanguageVO("Galician", R.string.language_Galician,"gl",false));
        mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian,"ka",false));
        mDestLanguageList.add(new LanguageVO("German", R.string.language_German,"de",false));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek,"el",false));
        mDestLanguageList.add(new LanguageVO("Guarani", R.string.language_Guarani,"gn",false));
        mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati,"gu",false));
        mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian,"ht",false));
        mDestLanguageList.add(new LanguageVO("Hausa", R.string.language_Hausa,"ha",false));
        mDestLanguageList.add(new LanguageVO("Hawaiian", R.string.language_Hawaiian,"haw",false));
        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew,"iw",false));
        mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi,"hi",false));
        mDestLanguageList.add(new LanguageVO("Hmong", R.string.language_Hmong,"hmn",false));
        mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian,"hu",false));
        mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic,"is",false));
        mDestLanguageList.add(new LanguageVO("Igbo", R.string.language_Igbo,"ig",false));
        mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian,"id",false));
        mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish,"ga",false));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian,"it",false));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese,"ja",false));
        mDestLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese,"jv",false));
        mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada,"kn",false));
        mDestLanguageList.add(new LanguageVO("Kazakh", R.string.language_Kazakh,"kk",false));
        mDestLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer,"km",false));
        mDestLanguageList.add(new LanguageVO("Kinyarwanda", R.string.language_Kinyarwanda,"rw",false));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean,"ko",false));
        mDestLanguageList.add(new LanguageVO("Kurdish", R.string.language_Kurdish,"ku",false));
        // Sorani is a separate entry with its own code, placed right after Kurdish.
        mDestLanguageList.add(new LanguageVO("Sorani", R.string.language_Sorani,"ckb",false));
        mDestLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz,"ky",false));
        mDestLanguageList.add(new LanguageVO("Lao", R.string.language_Lao,"lo",false));
        mDestLanguageList.add(new LanguageVO("Latin", R.string.language_Latin,"la",false));
        mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian,"lv",false));
        mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian,"lt",false));
        mDestLanguageList.add(new LanguageVO("Luxembourgish", R.string.language_Luxembourgish,"lb",false));
        mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian,"mk",false));
        mDestLanguageList.add(new LanguageVO("Malagasy", R.string.language_Malagasy,"mg",false));
        mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay,"ms",false));
        mDestLanguageList.add(new LanguageVO("Malayalam", R.string.language_Malayalam,"ml",false));
        mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese,"mt",false));
        mDestLanguageList.add(new LanguageVO("Maori", R.string.language_Maori,"mi",false));
        mDestLanguageList.add(new LanguageVO("Marathi", R.string.language_Marathi,"mr",false));
        mDestLanguageList.add(new LanguageVO("Mongolian ", R.string.language_Mongolian,"mn",false));
        mDestLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese,"my",false));
        mDestLanguageList.add(new LanguageVO("Nepali", R.string.language_Nepali,"ne",false));
        mDestLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian,"no",false));
        // Nyanja uses the same code as the Chichewa entry, so both entries send the same value in
        // a request.
        mDestLanguageList.add(new LanguageVO("Nyanja", R.string.language_Nyanja,"ny",false));
        mDestLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya,"or",false));
        mDestLanguageList.add(new LanguageVO("Pashto", R.string.language_Pashto,"ps",false));
        mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian,"fa",false));
        mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish,"pl",false));
        mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese,"pt",false));
        mDestLanguageList.add(new LanguageVO("Punjabi", R.string.language_Punjabi,"pa",false));
        mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian,"ro",false));
        mDestLanguageList.add(new LanguageVO("Romansh", R.string.language_Romansh,"rm",false));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian,"ru",false));
        mDestLanguageList.add(new LanguageVO("Samoan", R.string.language_Samoan,"sm",false));
        mDestLanguageList.add(new LanguageVO("Scots", R.string.language_Scots,"gd",false));
        mDestLanguageList.add(new LanguageVO("Serbian", R.string.language_Serbian,"sr",false));
        mDestLanguageList.add(new LanguageVO("Shona", R.string.language_Shona,"sn",false));
        mDestLanguageList.add(new LanguageVO("Sindhi", R.string.language_Sindhi,"sd",false));
        mDestLanguageList.add(new LanguageVO("Sinhala", R.string.language_Sinhala,"si",false));
        mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak,"sk",false));
        mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian,"sl",false));
        mDestLanguageList.add(new LanguageVO("Somali", R.string.language_Somali,"so",false));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish,"es",false));
        mDestLanguageList.add(new LanguageVO("Sundanese", R.string.language_Sundanese,"su",false));
        mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili,"sw",false));
        mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish,"sv",false));
        // The Filipino entry sends code "tl".
        mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino,"tl",false));
        mDestLanguageList.add(new LanguageVO("Tajik", R.string.language_Tajik,"tg",false));
        mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil,"ta",false));
        mDestLanguageList.add(new LanguageVO("Tatar", R.string.language_Tatar,"tt",false));
        mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu,"te",false));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai,"th",false));
        mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish,"tr",false));
        mDestLanguageList.add(new LanguageVO("Turkmen", R.string.language_Turkmen,"tk",false));
        mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian,"uk",false));
        mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu,"ur",false));
        mDestLanguageList.add(new LanguageVO("Uyghur", R.string.language_Uyghur,"ug",false));
        mDestLanguageList.add(new LanguageVO("Uzbek ", R.string.language_Uzbek,"uz",false));
        mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese,"vi",false));
        mDestLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh,"cy",false));
        mDestLanguageList.add(new LanguageVO("Wolof", R.string.language_Wolof,"wo",false));
        mDestLanguageList.add(new LanguageVO("Xhosa", R.string.language_Xhosa,"xh",false));
        mDestLanguageList.add(new LanguageVO("Yiddish", R.string.language_Yiddish,"yi",false));
        mDestLanguageList.add(new LanguageVO("Yoruba", R.string.language_Yoruba,"yo",false));
        mDestLanguageList.add(new LanguageVO("Zulu", R.string.language_Zulu,"zu",false));
    }

    /**
     * Does nothing. The repository and the language list stay referenced by this object after
     * close returns.
     */
    @Override
    public void close() {

    }
}
