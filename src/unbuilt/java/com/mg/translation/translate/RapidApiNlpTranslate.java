/*
 * Translates text and OCR results through an NLP translation service reached via
 * TranslateRepository. Each line or OCR item is packed as a URL-encoded "w" entry in a JSON
 * "translate" array, and the translated array is read back by position. The constructor fills a
 * fixed table of supported languages, and the request builders turn the caller's from/to codes
 * into request values through the inherited getSelectLanguageVO. Both translate overloads first
 * check TranslateUtils.getRapidNlpApiState and hand off to errorListDeal or errorDeal with code 11
 * when it is false or when any step of the response fails. On success the image path returns the
 * OCR list filled in, and the text path returns a newline-joined string.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.mg.base.LogManager;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.NlpTranslateJsonReq;
import com.mg.translation.http.req.NlpTranslateReq;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.NlpTranslateJsonResult;
import com.mg.translation.utils.TranslateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  RapidApi NLP 翻译
 */
public class RapidApiNlpTranslate extends BaseTranslateControl {


    /**
     * Used to read string resources, and passed to the repository, TranslateUtils and the error
     * handlers.
     */
    private final Context mContext;
    /**
     * Created once in the constructor and reused for every request; both translate overloads send
     * through its nlpTranslateJson without a null check.
     */
    private TranslateRepository mTranslateRepository;
    /**
     * Filled by initLanguage and handed out as the same list instance by getSupportLanguage, so
     * changes a caller makes to the returned list are seen here too.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * Sent as the protected_words value by createBaseReq; the JSON request paths do not use it.
     */
    private String mSpace=";";
    /**
     * The language table and the repository are both set here, and both must exist before any
     * translate call dereferences them.
     */
    public RapidApiNlpTranslate(Context context) {
        super();
        mContext=context;
        initLanguage();
        mTranslateRepository=new TranslateRepository();

    }



    /**
     * Creates a new list on each call, so calling it again replaces the table rather than
     * appending duplicates. The first 25 entries use the three-argument LanguageVO constructor,
     * and from Albanian onward a fourth argument of false is passed. The third argument is a
     * language code string such as "zh-CN".
     */
    private void initLanguage(){
        mDestLanguageList=new ArrayList<>();
        mDestLanguageList.add(new LanguageVO("Chinese",R.string.language_Chinese,"zh-CN"));
        mDestLanguageList.add(new LanguageVO("English",R.string.language_English,"en"));
        mDestLanguageList.add(new LanguageVO("Japanese",R.string.language_Japanese,"ja"));
        mDestLanguageList.add(new LanguageVO("French",R.string.language_French,"fr"));
        mDestLanguageList.add(new LanguageVO("Spanish",R.string.language_Spanish,"es"));
        mDestLanguageList.add(new LanguageVO("Korean",R.string.language_Korean,"ko"));
        mDestLanguageList.add(new LanguageVO("Russian",R.string.language_Russian,"ru"));
        mDestLanguageList.add(new LanguageVO("Thai",R.string.language_Thai,"th"));
        mDestLanguageList.add(new LanguageVO("Portuguese",R.string.language_Portuguese,"pt"));
        mDestLanguageList.add(new LanguageVO("Italian",R.string.language_Italian,"it"));
        mDestLanguageList.add(new LanguageVO("German",R.string.language_German,"de"));
        mDestLanguageList.add(new LanguageVO("Greek",R.string.language_Greek,"el"));
        mDestLanguageList.add(new LanguageVO("Dutch",R.string.language_Dutch,"nl"));
        mDestLanguageList.add(new LanguageVO("Polish",R.string.language_Polish,"pl"));
        mDestLanguageList.add(new LanguageVO("Arabic",R.string.language_Arabic,"ar"));
        mDestLanguageList.add(new LanguageVO("Bulgaria",R.string.language_Bulgarian,"bg"));
        mDestLanguageList.add(new LanguageVO("Estonian",R.string.language_Estonian,"et"));
        mDestLanguageList.add(new LanguageVO("Danish",R.string.language_Danish,"da"));
        mDestLanguageList.add(new LanguageVO("Finnish",R.string.language_Finnish,"fi"));
        mDestLanguageList.add(new LanguageVO("Czech",R.string.language_Czech,"cs"));
        mDestLanguageList.add(new LanguageVO("Romanian",R.string.language_Romanian,"ro"));
        mDestLanguageList.add(new LanguageVO("Slovenian",R.string.language_Slovenian,"sl"));
        mDestLanguageList.add(new LanguageVO("Swedish",R.string.language_Swedish,"sv"));
        mDestLanguageList.add(new LanguageVO("Hungarian",R.string.language_Hungarian,"hu"));

        mDestLanguageList.add(new LanguageVO("Vietnamese",R.string.language_Vietnamese,"vi"));
        mDestLanguageList.add(new LanguageVO("Albanian",R.string.language_Albanian,"sq",false));
        mDestLanguageList.add(new LanguageVO("irish",R.string.language_Irish,"ga",false));
        mDestLanguageList.add(new LanguageVO("Amharic",R.string.language_Amharic,"am",false));
        mDestLanguageList.add(new LanguageVO("Azerbaijani",R.string.language_Azerbaijani,"az",false));
        mDestLanguageList.add(new LanguageVO("Persian",R.string.language_Persian,"fa",false));
        mDestLanguageList.add(new LanguageVO("Belarusian",R.string.language_Belarusian,"be",false));
        mDestLanguageList.add(new LanguageVO("Icelandic",R.string.language_Icelandic,"is",false));
        mDestLanguageList.add(new LanguageVO("Bosnian",R.string.language_Bosnian,"bs",false));
        mDestLanguageList.add(new LanguageVO("Tatar",R.string.language_Tatar,"tt",false));
        mDestLanguageList.add(new LanguageVO("Filipino",R.string.language_Filipino,"tl",false));


        mDestLanguageList.add(new LanguageVO("Gaelic",R.string.language_Gaelic,"gd",false));
        mDestLanguageList.add(new LanguageVO("Khmer",R.string.language_Khmer,"km",false));
        mDestLanguageList.add(new LanguageVO("Gujarati",R.string.language_Gujarati,"gu",false));
        mDestLanguageList.add(new LanguageVO("Georgian",R.string.language_Georgian,"ka",false));
        mDestLanguageList.add(new LanguageVO("Hausa",R.string.language_Hausa,"ha",false));
        mDestLanguageList.add(new LanguageVO("Haitian",R.string.language_Haitian,"ht",false));
        mDestLanguageList.add(new LanguageVO("Kyrgyz",R.string.language_Kyrgyz,"ky",false));
        mDestLanguageList.add(new LanguageVO("Catalan",R.string.language_Catalan,"ca",false));
        mDestLanguageList.add(new LanguageVO("Galician",R.string.language_Galician,"gl",false));
        mDestLanguageList.add(new LanguageVO("Corsican",R.string.language_Corsican,"co",false));
        mDestLanguageList.add(new LanguageVO("Kannada",R.string.language_Kannada,"kn",false));
        mDestLanguageList.add(new LanguageVO("Croatian",R.string.language_Croatian,"hr",false));

        mDestLanguageList.add(new LanguageVO("Latin",R.string.language_Latin,"la",false));
        mDestLanguageList.add(new LanguageVO("Lao",R.string.language_Lao,"lo",false));
        mDestLanguageList.add(new LanguageVO("Latvian",R.string.language_Latvian,"lv",false));
        mDestLanguageList.add(new LanguageVO("Luxembourgish",R.string.language_Luxembourgish,"lb",false));
        mDestLanguageList.add(new LanguageVO("Lithuanian",R.string.language_Lithuanian,"lt",false));
        mDestLanguageList.add(new LanguageVO("Macedonian",R.string.language_Macedonian,"mk",false));
        mDestLanguageList.add(new LanguageVO("Bengali",R.string.language_Bengali,"bn",false));
        mDestLanguageList.add(new LanguageVO("Norwegian",R.string.language_Norwegian,"no",false));
        mDestLanguageList.add(new LanguageVO("Pashto",R.string.language_Pashto,"ps",false));
        mDestLanguageList.add(new LanguageVO("Malay",R.string.language_Malay,"ms",false));
        mDestLanguageList.add(new LanguageVO("Maltese",R.string.language_Maltese,"mt",false));
        mDestLanguageList.add(new LanguageVO("Burmese",R.string.language_Burmese,"my",false));

        mDestLanguageList.add(new LanguageVO("Maori",R.string.language_Maori,"mi",false));
        mDestLanguageList.add(new LanguageVO("Punjabi",R.string.language_Punjabi,"pa",false));
        mDestLanguageList.add(new LanguageVO("Nepali",R.string.language_Nepali,"ne",false));
        mDestLanguageList.add(new LanguageVO("Chichewa",R.string.language_Chichewa,"ny",false));
        mDestLanguageList.add(new LanguageVO("Serbian",R.string.language_Serbian,"sr",false));
        mDestLanguageList.add(new LanguageVO("Somali",R.string.language_Somali,"so",false));
        mDestLanguageList.add(new LanguageVO("Samoan",R.string.language_Samoan,"sm",false));
        mDestLanguageList.add(new LanguageVO("Swahili",R.string.language_Swahili,"sw",false));
        mDestLanguageList.add(new LanguageVO("Turkish",R.string.language_Turkish,"tr",false));
        mDestLanguageList.add(new LanguageVO("Telugu",R.string.language_Telugu,"te",false));
        mDestLanguageList.add(new LanguageVO("Tamil",R.string.language_Tamil,"ta",false));
        mDestLanguageList.add(new LanguageVO("Sinhala",R.string.language_Sinhala,"si",false));
        mDestLanguageList.add(new LanguageVO("Slovak",R.string.language_Slovak,"sk",false));
        mDestLanguageList.add(new LanguageVO("Tajik",R.string.language_Tajik,"tg",false));
        mDestLanguageList.add(new LanguageVO("Ukrainian",R.string.language_Ukrainian,"uk",false));
        mDestLanguageList.add(new LanguageVO("Hebrew",R.string.language_Hebrew,"iw",false));
        mDestLanguageList.add(new LanguageVO("Cebuano",R.string.language_Cebuano,"ceb",false));
        mDestLanguageList.add(new LanguageVO("Welsh",R.string.language_Welsh,"cy",false));
        mDestLanguageList.add(new LanguageVO("Urdu",R.string.language_Urdu,"ur",false));
        mDestLanguageList.add(new LanguageVO("Hawaiian",R.string.language_Hawaiian,"haw",false));
        mDestLanguageList.add(new LanguageVO("Sindhi",R.string.language_Sindhi,"sd",false));
        mDestLanguageList.add(new LanguageVO("Sundanese",R.string.language_Sundanese,"su",false));
        mDestLanguageList.add(new LanguageVO("Igbo",R.string.language_Igbo,"ig",false));
        mDestLanguageList.add(new LanguageVO("Armenian",R.string.language_Armenian,"hy",false));
        mDestLanguageList.add(new LanguageVO("Hindi",R.string.language_Hindi,"hi",false));
        mDestLanguageList.add(new LanguageVO("Indonesian",R.string.language_Indonesian,"id",false));
        mDestLanguageList.add(new LanguageVO("Yiddish",R.string.language_Yiddish,"yi",false));
        mDestLanguageList.add(new LanguageVO("Yoruba",R.string.language_Yoruba,"yo",false));
        mDestLanguageList.add(new LanguageVO("Zulu",R.string.language_Zulu,"zu",false));
        mDestLanguageList.add(new LanguageVO("Javanese",R.string.language_Javanese,"jv",false));
        // Traditional Chinese is kept apart from Chinese only by its region suffix: "zh-TW" here
        // versus "zh-CN".
        mDestLanguageList.add(new LanguageVO("Traditional_Chinese",R.string.language_Traditional_Chinese,"zh-TW",false));


    }



    /**
     * Builds a plain-text request for the whole sourceStr. The from and to codes are resolved
     * through getSelectLanguageVO with false as the second argument. When a lookup returns null,
     * that direction is left unset on the request instead of failing, so an unknown code yields a
     * request without that field.
     */
    @Override
    public BaseReq createBaseReq(String sourceStr, String from, String to) {
        NlpTranslateReq req=new NlpTranslateReq();
        LanguageVO toVo = getSelectLanguageVO(to,false);
        LanguageVO fromVo = getSelectLanguageVO(from,false);
        if (fromVo!=null) {
            req.setFrom(fromVo.getValue());
        }
        LogManager.e("==toCountry="+to+"\t"+from);
        if (toVo!=null) {
            req.setTo(toVo.getValue());
        }
        req.setText(sourceStr);
        // Every request built here carries the ";" held in mSpace as its protected_words value.
        req.setProtected_words(mSpace);
        return req;
    }

    /**
     * Builds the JSON request for the image translate path. Entries keep sourceList order, which
     * the response handler depends on because it writes results back by index.
     */
    public BaseReq createJsonBaseReq(List<OcrResultVO> sourceList,String from, String to){
        NlpTranslateJsonReq req=new NlpTranslateJsonReq();
        LanguageVO toVo = getSelectLanguageVO(to,false);
        LanguageVO fromVo = getSelectLanguageVO(from,false);
        if (fromVo!=null) {
            req.setFrom(fromVo.getValue());
        }
        LogManager.e("==toCountry="+to+"\t"+from);
        if (toVo!=null) {
            req.setTo(toVo.getValue());
        }
        try {
            JSONObject jsonObject=new JSONObject();
            JSONArray jsonArray=new JSONArray();
            // Each OCR item becomes {"w": encoded text}. For example, items "Hello world" and "Hi"
            // give {"translate":[{"w":"Hello+world"},{"w":"Hi"}]}, because URLEncoder turns spaces
            // into "+".
            for(OcrResultVO item: sourceList){
                JSONObject jsonO=new JSONObject();
                jsonO.put("w",URLEncoder.encode(item.getSourceStr(),"UTF-8"));
                jsonArray.put(jsonO);
            }
            jsonObject.put("translate",jsonArray);
            req.setJson(jsonObject.toString());
        } catch (JSONException | UnsupportedEncodingException e) {
            // A JSON or encoding failure is only printed; the request is still returned, without
            // its JSON set.
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Rebuilds the table only if it is null. After the constructor it is never null here, so the
     * same list is returned every time.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        if(mDestLanguageList==null){
            initLanguage();
        }
        return mDestLanguageList;
    }

    /**
     * The display name is read from the string resource tranlsate_type_google through the stored
     * context.
     */
    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_google);
    }

    /**
     * Fixed type id reported for this translator.
     */
    @Override
    public int getTranslateType() {
        return 0;
    }


    @Override
    public void close() {

    }

    /**
     * 图片翻译：逐条翻译OCR结果，译文写回resultList。
     * @param bitmap Bitmap
     * @param from 来源语言
     * @param to 翻译后的语言
     * @param resultList OCR的初始结果
     * @param translateListener 翻译回调响应
     */
    @Override
    public void translate(final Bitmap bitmap, final String from, final String to, final List<OcrResultVO> resultList, final int imageWidth, final int imageHeight, final TranslateListener translateListener) {
        // When TranslateUtils.getRapidNlpApiState reports false, no request is sent and the OCR
        // list goes straight to errorListDeal. Code 11 is also used for every failure below.
        if(!TranslateUtils.getRapidNlpApiState(mContext)) {
            errorListDeal(mContext,11,bitmap,from,to,resultList, imageWidth, imageHeight, translateListener);
            return;
        }
        // observeForever delivers results without a lifecycle owner, so onChanged runs whenever
        // the LiveData returned for this request emits.
        mTranslateRepository.nlpTranslateJson(mContext,createJsonBaseReq(resultList,from,to)).observeForever(new Observer<NlpTranslateJsonResult>() {
            @Override
            public void onChanged(NlpTranslateJsonResult translateV1) {
                // A null result, or one whose isSuccess is false, takes the else branch to
                // errorListDeal.
                if(translateV1!=null&&translateV1.isSuccess()){
                    JsonObject jsonObject = translateV1.getTranslated_json();
                    // translated_json is keyed by the target code echoed back by getTo. The value
                    // under that key is itself a JSON string and must be parsed a second time.
                    if(jsonObject!=null&&jsonObject.has(translateV1.getTo())){
                        try {
                            String str = jsonObject.get(translateV1.getTo()).getAsString();
                            JSONObject jsonObject1=new JSONObject(str);
                            // The inner string must have the same {"translate":[{"w":...}]} shape
                            // that createJsonBaseReq sent. A missing key or a wrong type throws
                            // and is caught below.
                            JSONArray jsonObject2=jsonObject1.getJSONArray("translate");
                            int l=jsonObject2.length();
                            // Results are written only when the counts match exactly. With 3 OCR
                            // items but 2 returned entries, the loop is skipped, nothing is
                            // written, and control falls through to errorListDeal.
                            if(l==resultList.size()){
                                for(int i=0;i<l;i++){
                                    // Entry i is assigned to OCR item i purely by position, with
                                    // the "w" text stored as it arrives.
                                    resultList.get(i).setDestStr(jsonObject2.getJSONObject(i).getString("w"));
                                }
                                // The return skips the errorListDeal call after the if block.
                                // onSuccess receives the filled list, an empty string, 0, the
                                // original bitmap and image size, and false.
                                translateListener.onSuccess(resultList,"",0, bitmap,imageWidth,imageHeight,false);
                                return;
                            }
                        }catch (Exception e){
                            // Any parse or type error is printed here, and control falls through
                            // to errorListDeal.
                            e.printStackTrace();
                        }
                    }
                    // Reached when the target key is missing, the counts differ, or an exception
                    // was caught.
                    errorListDeal(mContext,11,bitmap,from,to,resultList, imageWidth, imageHeight, translateListener);
                }else{
                    errorListDeal(mContext,11,bitmap,from,to,resultList, imageWidth, imageHeight, translateListener);
                }
            }
        });
    }

    /**
     * 翻译
     * @param content 文字内容，按行拆分后翻译
     * @param from 来源语言
     * @param to 翻译后的语言
     * @param translateListener 翻译回调响应
     */
    @Override
    public void translate(final String content, final String from, final String to, final TranslateListener translateListener){
        // Same gate as the image path, but failures go to errorDeal with the original content.
        if(!TranslateUtils.getRapidNlpApiState(mContext)) {
            errorDeal(mContext,11,content,from,to,translateListener);
            return;
        }
        // Null or empty content is passed back unchanged through onSuccess without a request. This
        // check comes after the gate, so a disabled API reports an error even for empty input.
        if(TextUtils.isEmpty(content)){
            translateListener.onSuccess(null,content,0, null,0,0,false);
            return;
        }
        // Builds the same JSON request shape as createJsonBaseReq, but from the lines of content
        // instead of OCR items. An unresolved from or to code leaves that field unset.
        NlpTranslateJsonReq req=new NlpTranslateJsonReq();
        LanguageVO toVo = getSelectLanguageVO(to,false);
        LanguageVO fromVo = getSelectLanguageVO(from,false);
        if (fromVo!=null) {
            req.setFrom(fromVo.getValue());
        }
        if (toVo!=null) {
            req.setTo(toVo.getValue());
        }
        // String.split drops trailing empty strings, so "a\n\nb\n" yields ["a", "", "b"]. An inner
        // blank line is sent as an empty entry, but a final newline is not.
        String[] strings = content.split("\n");
        try {
            JSONObject jsonObject=new JSONObject();
            JSONArray jsonArray=new JSONArray();
            for(String item: strings){
                JSONObject jsonO=new JSONObject();
                // Each line is URL-encoded into its own "w" entry, in the order the lines appear.
                jsonO.put("w",URLEncoder.encode(item,"UTF-8"));
                jsonArray.put(jsonO);
            }
            jsonObject.put("translate",jsonArray);
            req.setJson(jsonObject.toString());
        } catch (JSONException | UnsupportedEncodingException e) {
            // Only printed; req is still sent below, without its JSON set.
            e.printStackTrace();
        }
        // Registered with observeForever, so the callback does not depend on any lifecycle owner.
        mTranslateRepository.nlpTranslateJson(mContext,req).observeForever(new Observer<NlpTranslateJsonResult>() {
            @Override
            public void onChanged(NlpTranslateJsonResult translateV1) {
                if(translateV1!=null&&translateV1.isSuccess()){
                    JsonObject jsonObject = translateV1.getTranslated_json();
                    // The target code from getTo selects an inner JSON string, which is parsed
                    // into the translate array as in the image path.
                    if(jsonObject!=null&&jsonObject.has(translateV1.getTo())){
                        try {
                            String str = jsonObject.get(translateV1.getTo()).getAsString();
                            JSONObject jsonObject1=new JSONObject(str);
                            JSONArray jsonObject2=jsonObject1.getJSONArray("translate");
                            // Unlike the image path, the number of returned entries is not
                            // compared with the number of lines sent.
                            int l=jsonObject2.length();
                            StringBuffer sb=new StringBuffer();
                            // Every entry gets a trailing newline, so entries "A" and "B" come
                            // back as "A\nB\n" even when the input had no final newline.
                            for(int i=0;i<l;i++){
                                sb.append(jsonObject2.getJSONObject(i).getString("w")+"\n");
                            }
                            // No list or bitmap is passed; onSuccess receives null, the joined
                            // text, 0, null, 0, 0 and false.
                            translateListener.onSuccess(null,sb.toString(),0, null,0,0,false);
                            return;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // A missing target key or a caught exception ends here, reporting the original
                    // content.
                    errorDeal(mContext, 11,content,from,to,translateListener);
                }else{
                    errorDeal(mContext, 11,content,from,to,translateListener);
                }
            }
        });
    }

}
