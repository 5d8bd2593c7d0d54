/*
 * Adapts a Translo-style translation service, reached through TranslateRepository, to the
 * BaseTranslateControl contract under translator type 12. Single strings go through createBaseReq,
 * which builds a URL-encoded TransloTranslateReq. OCR batches go through createJsonBaseReq, which
 * turns every OcrResultVO into one JSON array sent in a single call. Both translate paths first
 * check TranslateUtils.getRapidTransloApiState. When that check is false, or the reply is missing,
 * not ok or the wrong size, they hand the original arguments to the inherited errorDeal or
 * errorListDeal instead of reporting success. Replies arrive later through a LiveData observer, so
 * callers learn the outcome only through the TranslateListener.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mg.base.LogManager;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.TransloTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.TransloJsonTranslateResult;
import com.mg.translation.translate.vo.TransloTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a Context for string resources and the API-state check, a language table that is filled on
 * first use, and one repository used for every request.
 */
public class RapidApiTransloTranslate extends BaseTranslateControl {

    private final Context mContext;
    /**
     * Null until getSupportLanguage first runs; from then on the same list object is handed out.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * Created once in the constructor and shared by both translate overloads.
     */
    private TranslateRepository mTranslateRepository;

    public RapidApiTransloTranslate(Context context) {
        super();
        mContext = context;
        mTranslateRepository = new TranslateRepository();
    }

    @Override
    public void close() {
    }

    @Override
    public BaseReq createBaseReq(String content, String selfCountry, String toCountry) {
        TransloTranslateReq req = new TransloTranslateReq();
        LanguageVO toLanguageVO = getSelectLanguageVO(toCountry,false);
        LanguageVO fromLanguageVO = getSelectLanguageVO(selfCountry,false);
        if (fromLanguageVO != null) {
            req.setFrom(fromLanguageVO.getValue());
        }

        LogManager.e("==toCountry=" + toCountry);
        if (toLanguageVO != null) {
            req.setTo(toLanguageVO.getValue());
        }

        try {
            String contentEncode = URLEncoder.encode(content, "UTF-8");
            req.setText(contentEncode);
        } catch (UnsupportedEncodingException e) {
            req.setText(content);
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Builds the batch body as a JSON array holding one object per OCR entry, in list order. Each
     * object carries that entry's source text and the same from and to codes. Unlike
     * createBaseReq, an unresolved language becomes an empty string rather than an absent field,
     * and the text is not URL-encoded. Example: entries "Hi" and "Bye" with codes en and zh give
     * [{"text":"Hi","from":"en","to":"zh"},{"text":"Bye","from":"en","to":"zh"}]. An empty list
     * yields "[]". The order matters because translate maps the reply back by index.
     */
    public String createJsonBaseReq(List<OcrResultVO> sourceStrList, String selfCountry, String toCountry) {
        LanguageVO toLanguageVO = getSelectLanguageVO(toCountry,false);
        LanguageVO fromLanguageVO = getSelectLanguageVO(selfCountry,false);
        String fromStr = "";
        if (fromLanguageVO != null) {
            fromStr = fromLanguageVO.getValue();
        }

        LogManager.e("==toCountry=" + toCountry);
        String toStr = "";
        if (toLanguageVO != null) {
            toStr = toLanguageVO.getValue();
        }

        JsonArray jsonArray=new JsonArray();
        for(OcrResultVO vo:sourceStrList){
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("text",vo.getSourceStr());
            jsonObject.addProperty("from",fromStr);
            jsonObject.addProperty("to",toStr);
            jsonArray.add(jsonObject);
        }

        return jsonArray.toString();
    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        if (mDestLanguageList == null) {
            initLanguage();
        }
        return mDestLanguageList;
    }

    /**
     * Fills the table with 100 entries, each a display name, a string resource id and a language
     * code, and callers see them in this order. The three-argument LanguageVO form is used for the
     * su-to-zh block except Filipino, and for af, am and ar. Every other entry passes false as a
     * fourth argument.
     */
    private void initLanguage() {
        mDestLanguageList = new ArrayList<>();

        mDestLanguageList.add(new LanguageVO("Sundanese", R.string.language_Sundanese, "su"));
        mDestLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "sv"));
        mDestLanguageList.add(new LanguageVO("Swahili", R.string.language_Swahili, "sw"));
        mDestLanguageList.add(new LanguageVO("Tamil", R.string.language_Tamil, "ta"));
        mDestLanguageList.add(new LanguageVO("Telugu", R.string.language_Telugu, "te"));
        mDestLanguageList.add(new LanguageVO("Tajik", R.string.language_Tajik, "tg"));
        mDestLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "th"));
        mDestLanguageList.add(new LanguageVO("Turkmen", R.string.language_Turkmen, "tk"));
        mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino, "tl",false));
        mDestLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "tr"));
        mDestLanguageList.add(new LanguageVO("Tatar", R.string.language_Tatar, "tt"));
        mDestLanguageList.add(new LanguageVO("Uyghur", R.string.language_Uyghur, "ug"));
        mDestLanguageList.add(new LanguageVO("Ukrainian", R.string.language_Ukrainian, "uk"));
        mDestLanguageList.add(new LanguageVO("Urdu", R.string.language_Urdu, "ur"));
        mDestLanguageList.add(new LanguageVO("Uzbek ", R.string.language_Uzbek, "uz"));
        mDestLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "vi"));
        mDestLanguageList.add(new LanguageVO("Xhosa", R.string.language_Xhosa, "xh"));
        mDestLanguageList.add(new LanguageVO("Yiddish", R.string.language_Yiddish, "yi"));
        mDestLanguageList.add(new LanguageVO("Yoruba", R.string.language_Yoruba, "yo"));
        mDestLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "zh"));

        mDestLanguageList.add(new LanguageVO("Afrikaans", R.string.language_Afrikaans, "af"));
        mDestLanguageList.add(new LanguageVO("Amharic", R.string.language_Amharic, "am"));
        mDestLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ar"));
        mDestLanguageList.add(new LanguageVO("Azerbaijani", R.string.language_Azerbaijani, "az",false));
        mDestLanguageList.add(new LanguageVO("Belarusian", R.string.language_Belarusian, "be",false));
        mDestLanguageList.add(new LanguageVO("Bulgaria", R.string.language_Bulgarian, "bg",false));
        mDestLanguageList.add(new LanguageVO("Bengali", R.string.language_Bengali, "bn",false));
        mDestLanguageList.add(new LanguageVO("Bosnian", R.string.language_Bosnian, "bs",false));
        mDestLanguageList.add(new LanguageVO("Catalan", R.string.language_Catalan, "ca",false));
        mDestLanguageList.add(new LanguageVO("Corsican", R.string.language_Corsican, "co",false));
        mDestLanguageList.add(new LanguageVO("Czech", R.string.language_Czech, "cs",false));
        mDestLanguageList.add(new LanguageVO("Welsh", R.string.language_Welsh, "cy",false));
        mDestLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "da",false));
        mDestLanguageList.add(new LanguageVO("German", R.string.language_German, "de",false));
        mDestLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "el",false));
        mDestLanguageList.add(new LanguageVO("English", R.string.language_English, "en",false));
        mDestLanguageList.add(new LanguageVO("Esperanto ", R.string.language_Esperanto, "eo",false));
        mDestLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "es",false));
        mDestLanguageList.add(new LanguageVO("Estonian", R.string.language_Estonian, "et",false));
        mDestLanguageList.add(new LanguageVO("Basque ", R.string.language_Basque, "eu",false));
        mDestLanguageList.add(new LanguageVO("Persian", R.string.language_Persian, "fa",false));
        mDestLanguageList.add(new LanguageVO("Finnish", R.string.language_Finnish, "fi",false));
        mDestLanguageList.add(new LanguageVO("French", R.string.language_French, "fr",false));
        mDestLanguageList.add(new LanguageVO("Frisian", R.string.language_Frisian, "fy",false));
        mDestLanguageList.add(new LanguageVO("irish", R.string.language_Irish, "ga",false));
        mDestLanguageList.add(new LanguageVO("Gaelic", R.string.language_Gaelic, "gd",false));
        mDestLanguageList.add(new LanguageVO("Galician", R.string.language_Galician, "gl",false));
        mDestLanguageList.add(new LanguageVO("Gujarati", R.string.language_Gujarati, "gu",false));
        mDestLanguageList.add(new LanguageVO("Hausa", R.string.language_Hausa, "ha",false));
        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "he",false));
        mDestLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "hi",false));
        mDestLanguageList.add(new LanguageVO("Croatian", R.string.language_Croatian, "hr",false));
        mDestLanguageList.add(new LanguageVO("Haitian", R.string.language_Haitian, "ht",false));
        mDestLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "hu",false));
        mDestLanguageList.add(new LanguageVO("Armenian", R.string.language_Armenian, "hy",false));
        mDestLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "id",false));
        mDestLanguageList.add(new LanguageVO("Igbo", R.string.language_Igbo, "ig",false));
        mDestLanguageList.add(new LanguageVO("Icelandic", R.string.language_Icelandic, "is",false));
        mDestLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "it",false));
        mDestLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "ja",false));
        mDestLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese, "jv",false));
        mDestLanguageList.add(new LanguageVO("Georgian", R.string.language_Georgian, "ka",false));
        mDestLanguageList.add(new LanguageVO("Kazakh", R.string.language_Kazakh, "kk",false));
        mDestLanguageList.add(new LanguageVO("Khmer", R.string.language_Khmer, "km",false));
        mDestLanguageList.add(new LanguageVO("Kannada", R.string.language_Kannada, "kn",false));
        mDestLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "ko",false));
        mDestLanguageList.add(new LanguageVO("Kurdish", R.string.language_Kurdish, "ku",false));
        mDestLanguageList.add(new LanguageVO("Kyrgyz", R.string.language_Kyrgyz, "ky",false));
        mDestLanguageList.add(new LanguageVO("Latin", R.string.language_Latin, "la",false));
        mDestLanguageList.add(new LanguageVO("Luxembourgish", R.string.language_Luxembourgish, "lb",false));
        mDestLanguageList.add(new LanguageVO("Lao", R.string.language_Lao, "lo",false));
        mDestLanguageList.add(new LanguageVO("Lithuanian", R.string.language_Lithuanian, "lt",false));
        mDestLanguageList.add(new LanguageVO("Latvian", R.string.language_Latvian, "lv",false));
        mDestLanguageList.add(new LanguageVO("Maori", R.string.language_Maori, "mi",false));
        mDestLanguageList.add(new LanguageVO("Macedonian", R.string.language_Macedonian, "mk",false));
        mDestLanguageList.add(new LanguageVO("Malayalam", R.string.language_Malayalam, "ml",false));
        mDestLanguageList.add(new LanguageVO("Mongolian ", R.string.language_Mongolian, "mn",false));
        mDestLanguageList.add(new LanguageVO("Marathi", R.string.language_Marathi, "mr",false));
        mDestLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "ms",false));
        mDestLanguageList.add(new LanguageVO("Maltese", R.string.language_Maltese, "mt",false));
        mDestLanguageList.add(new LanguageVO("Burmese", R.string.language_Burmese, "my",false));
        mDestLanguageList.add(new LanguageVO("Nepali", R.string.language_Nepali, "ne",false));
        mDestLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "nl",false));
        mDestLanguageList.add(new LanguageVO("Norwegian", R.string.language_Norwegian, "no",false));
        mDestLanguageList.add(new LanguageVO("Chichewa", R.string.language_Chichewa, "ny",false));
        mDestLanguageList.add(new LanguageVO("Oriya", R.string.language_Oriya, "or",false));
        mDestLanguageList.add(new LanguageVO("Punjabi", R.string.language_Punjabi, "pa",false));
        mDestLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "pl",false));
        mDestLanguageList.add(new LanguageVO("Pashto", R.string.language_Pashto, "ps",false));
        mDestLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "pt",false));
        mDestLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ro",false));
        mDestLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "ru",false));
        mDestLanguageList.add(new LanguageVO("Kinyarwanda", R.string.language_Kinyarwanda, "rw",false));
        mDestLanguageList.add(new LanguageVO("Sindhi", R.string.language_Sindhi, "sd",false));
        mDestLanguageList.add(new LanguageVO("Sinhala", R.string.language_Sinhala, "si",false));
        mDestLanguageList.add(new LanguageVO("Slovak", R.string.language_Slovak, "sk",false));
        mDestLanguageList.add(new LanguageVO("Slovenian", R.string.language_Slovenian, "sl",false));
        mDestLanguageList.add(new LanguageVO("Samoan", R.string.language_Samoan, "sm",false));
        mDestLanguageList.add(new LanguageVO("Somali", R.string.language_Somali, "so",false));
        mDestLanguageList.add(new LanguageVO("Serbian", R.string.language_Serbian, "sr",false));
    }

    @Override
    public int getTranslateType() {
        return 12;
    }

    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_google);
    }

    @Override
    public synchronized void translate(Bitmap bitmap, String selfCountry, String toCountry, List<OcrResultVO> sourceStrList, int type, int select, TranslateListener translateListener) {
        boolean haveFreeTranslation= TranslateUtils.getRapidTransloApiState(mContext);
        // When the API state flag is false, no request is sent, and the untouched arguments go
        // straight to errorListDeal.
        if(haveFreeTranslation==false){
            errorListDeal(mContext,12,bitmap,selfCountry,toCountry,sourceStrList,type,select,translateListener);
            return ;
        }

        // All entries travel in one request, and the returned LiveData is observed so the reply
        // can be handled when it is emitted.
        mTranslateRepository.transloJsonTranslate(mContext,createJsonBaseReq(sourceStrList, selfCountry, toCountry)).observeForever(new Observer<TransloJsonTranslateResult>() {
            @Override
            public void onChanged(TransloJsonTranslateResult transloTranslateResult) {
                // A null result, or one whose isOk is false, goes to the final else branch.
                if(transloTranslateResult!=null && transloTranslateResult.isOk()){
                    List<TransloJsonTranslateResult.TransloResult> translations=transloTranslateResult.getBatch_translations();
                    // A null or empty batch is treated the same as a failed call.
                    if(translations!=null && translations.size()!=0){
                        int len=translations.size();
                        // Replies are paired with inputs purely by position. For example, three
                        // texts answered with two translations fall through to errorListDeal
                        // before any destination string is written.
                        if(len!=sourceStrList.size()){//数据错误了
                                errorListDeal(mContext,12,bitmap,selfCountry,toCountry,sourceStrList,type,select,translateListener);
                                return;
                        }

                        // Writes translation i into entry i. A null reply entry leaves that
                        // OcrResultVO's destination text as it was, and the call still ends in
                        // success.
                        for(int i=0;i<len;i++){
                            TransloJsonTranslateResult.TransloResult translo=translations.get(i);
                            if(translo!=null){
                                String str=translo.getText();
                                sourceStrList.get(i).setDestStr(str);
                            }
                        }

                        // Reports the same list object, now carrying destination strings, and
                        // echoes bitmap, type and select back. The text argument is null, the
                        // count-like argument is 0, and the flag is false.
                        translateListener.onSuccess(sourceStrList,null,0,bitmap,type,select,false);
                    }else{
                        errorListDeal(mContext,12,bitmap,selfCountry,toCountry,sourceStrList,type,select,translateListener);
                    }
                }else{ //出错了
                    errorListDeal(mContext,12,bitmap,selfCountry,toCountry,sourceStrList,type,select,translateListener);
                }
            }
        });
    }

    @Override
    public void translate(String content, String selfCountry, String toCountry, TranslateListener translateListener) {
        boolean haveFreeTranslation= TranslateUtils.getRapidTransloApiState(mContext);
        if(haveFreeTranslation==false){
            errorDeal(mContext,12,content,selfCountry,toCountry,translateListener);
            return ;
        }

        // createBaseReq runs before the call, so the text sent is the URL-encoded form rather than
        // the raw content.
        mTranslateRepository.transloTranslate(mContext,createBaseReq(content, selfCountry, toCountry)).observeForever(new Observer<TransloTranslateResult>() {
            @Override
            public void onChanged(TransloTranslateResult transloTranslateResult) {
                if(transloTranslateResult!=null && transloTranslateResult.isOk()){
                    translateListener.onSuccess(null, transloTranslateResult.getTranslated_text(), 0, null, 0,0,false);
                }else{
                    errorDeal(mContext,12,content,selfCountry,toCountry,translateListener);
                }
            }
        });
    }
}
