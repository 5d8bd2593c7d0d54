/*
 * Sends text to a remote AI translation service through TranslateRepository and reports the
 * results to a TranslateListener. It handles two kinds of input: OCR regions found in an image,
 * and a plain string. Both translate methods first check TranslateUtils.getRapidAiApiState. When
 * that check fails or a response is unusable, they hand off to the inherited error helpers with
 * type code 18. A request with exactly one text goes through aiTranslate, which yields a single
 * string; any other count goes through aiJsonTranslate, which yields a list matched back to the
 * inputs by position. Requests are built from LanguageVO lookups of the source and target codes,
 * and getSupportLanguage lazily builds the fixed list of target languages.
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

public class RapidAiTranslate extends BaseTranslateControl{
    /**
     * Used for the API-state check, for every repository call and for the type-name string
     * resource; kept for the whole life of the object.
     */
    private final Context mContext;
    /**
     * Null until the first getSupportLanguage call, then filled once by initLanguage and returned
     * as the same list on later calls.
     */
    private List<LanguageVO> mDestLanguageList;
    /**
     * Created once in the constructor; each translate call asks it for a new LiveData and attaches
     * a new observer to that LiveData.
     */
    private TranslateRepository mTranslateRepository;

    public RapidAiTranslate(Context context) {
        mContext = context;
        mTranslateRepository = new TranslateRepository();
    }

    /**
     * The method is synchronized on this instance. The lock covers building and dispatching the
     * request, while the results reach translateListener through the observer callbacks.
     */
    @Override
    public synchronized void translate(Bitmap bitmap, String sourceCountry, String toCountry, List<OcrResultVO> list, int widht, int height, TranslateListener translateListener) {
        LogManager.e("RapidAiTranslate   translate");

        // When the service state check fails, no request is sent and the whole OCR list, image and
        // size go to errorListDeal with code 18.
        if (!TranslateUtils.getRapidAiApiState(mContext)) {
            errorListDeal(mContext,18,bitmap,sourceCountry,toCountry,list,widht,height,translateListener);
            return;
        }
        // The size of this list picks the endpoint: a single text uses aiTranslate, while zero or
        // several use aiJsonTranslate. So an empty OCR list still makes a JSON request.
        List<String> textList = TranslateUtils.getListStringSourceText(list);
        if (textList.size() == 1) {
            // observeForever has no lifecycle owner, so onChanged runs for each value the returned
            // LiveData emits.
            mTranslateRepository.aiTranslate(mContext,createJsonBaseReq(textList,sourceCountry,toCountry)).observeForever(new Observer<PelveVikTranslateResult>() {
                @Override
                public void onChanged(PelveVikTranslateResult result) {
                    // A null value and a result whose isSuccess is false both take the same error
                    // path as a disabled service.
                    if (null == result || !result.isSuccess()) {
                        errorListDeal(mContext,18,bitmap,sourceCountry,toCountry,list,widht,height,translateListener);
                        return;
                    }

                    boolean isSucceess = false;
                    // The single translated string is stored only when the OCR list itself has
                    // exactly one entry. Otherwise nothing is written and the error path runs, so
                    // the text is never attached to an arbitrary region.
                    if (list.size() == 1) {
                        list.get(0).setDestStr(result.getTexts());
                        isSucceess = true;
                    }

                    if (isSucceess) {
                        // The caller's own list objects are returned with destStr filled in; the
                        // empty string, 0 and false are the fixed values this engine passes for
                        // the remaining listener arguments.
                        translateListener.onSuccess(list, "",0,bitmap,widht,height,false);
                    } else {
                        errorListDeal(mContext,18,bitmap,sourceCountry,toCountry,list,widht,height,translateListener);
                    }
                }
            });
        } else {
            // For zero or several texts, the JSON endpoint's result carries a list of translations
            // that is matched back to the request by position.
            mTranslateRepository.aiJsonTranslate(mContext,createJsonBaseReq(textList,sourceCountry,toCountry)).observeForever(new Observer<PelveVikTranslateJsonResult>() {
                @Override
                public void onChanged(PelveVikTranslateJsonResult jsonResult) {
                    if (null == jsonResult || !jsonResult.isSuccess()) {
                        LogManager.e("1111111111111");
                        errorListDeal(mContext,18,bitmap,sourceCountry,toCountry,list,widht,height,translateListener);
                        return;
                    }

                    List<String> textsData = jsonResult.getTexts();
                    boolean isSucceess = false;
                    // A null list becomes -1 so it can never equal list.size(), which is at least
                    // 0. The response is then treated as a failure instead of being dereferenced.
                    int textSize = textsData == null ? -1 : textsData.size();
                    // Translations are matched to OCR entries purely by index, so they are
                    // accepted only when the counts agree. For example, 3 regions and 3 returned
                    // texts set destStr on entries 0, 1 and 2, while 3 regions and 2 texts set
                    // nothing and go to errorListDeal. With an empty OCR list and an empty
                    // response both sizes are 0, so the loop does nothing and onSuccess is called.
                    if (textSize == list.size()) {
                        for (int i = 0; i < textSize; i++) {
                            list.get(i).setDestStr(textsData.get(i));
                        }
                        isSucceess = true;
                    }

                    if (isSucceess) {
                        translateListener.onSuccess(list, "",0,bitmap,widht,height,false);
                    } else {
                        LogManager.e("222222222222");
                        errorListDeal(mContext,18,bitmap,sourceCountry,toCountry,list,widht,height,translateListener);
                    }
                }
            });
        }
    }

    @Override
    public void translate(final String content, final String sourceCountry, final String toCountry, final TranslateListener translateListener) {

        if (!TranslateUtils.getRapidAiApiState(mContext)) {
            errorDeal(mContext,18,content,sourceCountry,toCountry,translateListener);
            return;
        }

        // Null or empty content is returned unchanged as a success without contacting the service.
        // This check comes after the API-state check, so a disabled service still takes the error
        // path even for empty input.
        if (TextUtils.isEmpty(content)) {
            translateListener.onSuccess(null, content, 0,null,0,0,false);
            return;
        }

        // Each line becomes one text in the request. String.split drops trailing empty strings, so
        // "Hello\n" yields one element and takes the single-text endpoint, while "Hello\nWorld"
        // yields two. Blank lines in the middle are kept as empty entries. Content made only of
        // newlines, such as "\n\n", splits into an empty array.
        String[] sources = content.split("\n");
        List<String> sourceList = new ArrayList<>();
        for (String source : sources) {
            sourceList.add(source);
        }


        // Builds the same request createJsonBaseReq would for this list: a one-element target
        // list, a source code only when the lookup finds one, and the texts.
        PelveVikTranslateReq baseReq = new PelveVikTranslateReq();
        LanguageVO languageVO = getSelectLanguageVO(toCountry,false);
        LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceCountry,false);
        // When a lookup returns null, the matching field is left unset on the request rather than
        // failing.
        if (null != languageVO) {
            List<String> tlList = new ArrayList<>();
            tlList.add(languageVO.getValue());
            baseReq.setTls(tlList);
        }

        if (null != sourceLanguageVO) {
            baseReq.setSl(sourceLanguageVO.getValue());
        }

        baseReq.setTexts(sourceList);
        // The endpoint choice mirrors the image path: one line goes to aiTranslate, and zero or
        // several lines go to aiJsonTranslate.
        if (sourceList.size() == 1) {
            mTranslateRepository.aiTranslate(mContext,baseReq).observeForever(new Observer<PelveVikTranslateResult>() {
                @Override
                public void onChanged(PelveVikTranslateResult result) {
                    if (null == result || !result.isSuccess()) {
                        errorDeal(mContext,18,content,sourceCountry,toCountry,translateListener);
                        return;
                    }
                    // The single translated string is passed through as is, with no newline added,
                    // unlike the multi-line path.
                    translateListener.onSuccess(null,result.getTexts(),0,null,0,0,false);
                }
            });
        } else {
            mTranslateRepository.aiJsonTranslate(mContext,baseReq).observeForever(new Observer<PelveVikTranslateJsonResult>() {
                @Override
                public void onChanged(PelveVikTranslateJsonResult jsonResult) {
                    if (null == jsonResult || !jsonResult.isSuccess()) {
                        errorDeal(mContext,18,content,sourceCountry,toCountry,translateListener);
                        return;
                    }
                    List<String> result = jsonResult.getTexts();
                    // An empty result list counts as a failure even when isSuccess is true, since
                    // there would be no text to return.
                    if(result == null || result.size() == 0){
                        errorDeal(mContext,18,content,sourceCountry,toCountry,translateListener);

                        return;
                    }
                    // Every translated line is followed by "\n", so this output always ends with a
                    // newline: ["Hallo", "Welt"] gives "Hallo\nWelt\n". The number of returned
                    // lines is not compared with the number sent.
                    StringBuffer buffer = new StringBuffer();
                    for(String res : result){
                        buffer.append(res+"\n");
                    }

                    translateListener.onSuccess(null,buffer.toString(),0,null,0,0,false);
                }
            });
        }
    }

    /**
     * Does nothing: the repository and any observers already attached stay as they are.
     */
    @Override
    public void close() {

    }

    /**
     * Returns 18, the same value every failure path in this class passes to errorDeal and
     * errorListDeal.
     */
    @Override
    public int getTranslateType() {
        return 18;
    }

    /**
     * The display name is read from a string resource through mContext, so it follows the device's
     * current resources.
     */
    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_google);
    }

    /**
     * Sets only the language fields: a one-element target list when the target lookup succeeds and
     * the source code when that lookup succeeds. Unlike createJsonBaseReq, it sets no texts.
     */
    @Override
    public BaseReq createBaseReq(String content, String sourceCountry, String toCountry) {
        PelveVikTranslateReq baseReq = new PelveVikTranslateReq();
        LanguageVO languageVO = getSelectLanguageVO(toCountry,false);
        LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceCountry,false);
        LogManager.e("==toCountry="+toCountry);
        if (null != languageVO) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(languageVO.getValue());
            List<String> tlList = new ArrayList<>();
            tlList.add(languageVO.getValue());
            baseReq.setTls(tlList);
        }

        if (null !=  sourceLanguageVO){
            baseReq.setSl(sourceLanguageVO.getValue());
        }

        return baseReq;
    }

    /**
     * Used by the image path. It sets the target language as a one-element list, the source
     * language when found, and the given texts in their original order; the JSON response is later
     * matched back to the OCR entries in that same order.
     */
    public BaseReq createJsonBaseReq(List<String> sourceList,String sourceCountry, String toCountry) {
        PelveVikTranslateReq baseReq = new PelveVikTranslateReq();
        LanguageVO languageVO = getSelectLanguageVO(toCountry,false);
        LanguageVO sourceLanguageVO = getSelectLanguageVO(sourceCountry,false);
        LogManager.e("==toCountry="+toCountry);
        if (null != languageVO) {
            List<String> tlList = new ArrayList<>();
            tlList.add(languageVO.getValue());
            baseReq.setTls(tlList);
        }

        if (null !=  sourceLanguageVO){
            baseReq.setSl(sourceLanguageVO.getValue());
        }

        baseReq.setTexts(sourceList);


        return baseReq;
    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        // A lazy, one-time build: later calls return the same list instance, so a change a caller
        // makes to it is seen by every later caller.
        if (null == mDestLanguageList){
            initLanguage();
        }
        return mDestLanguageList;
    }


    /**
     * Fills the target languages in the order they are added, which is the order callers receive.
     * The fourth constructor argument is false for part of the entries and left out for the rest;
     * what it changes is decided by LanguageVO.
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
        mDestLanguageList.add(new LanguageVO("Filipino", R.string.language_Filipino, "tl", false));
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

        mDestLanguageList.add(new LanguageVO("Hebrew", R.string.language_Hebrew, "iw", false));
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
        mDestLanguageList.add(new LanguageVO("Javanese", R.string.language_Javanese, "jw", false));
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
}
