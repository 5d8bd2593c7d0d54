/*
 * Translates text and OCR blocks through TranslateClient and reports each outcome to a
 * TranslateCallback, using a fixed table of language codes. translate sends OCR parameters to
 * translateOcr and everything else to translateText. Single-line text goes out as one request
 * built by createRequest, while multi-line text and OCR blocks go out as a list built by
 * buildJsonRequest. The answers arrive through observers and are handled by onSingleResult,
 * onJsonResult or onOcrResult. These write the translation into the params and call onSuccess, or
 * pass the request to the inherited startTranslate when a response is missing, unsuccessful, empty
 * or mismatched. The target language is resolved with the inherited findLanguage before each
 * request.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import app.language.Language;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.AibitTranslateJsonReq;
import com.mg.translation.http.req.AibitTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.AibitTranslateJsonResult;
import com.mg.translation.translate.vo.AibitTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relies on DefaultTranslator for findLanguage and startTranslate, which every request builder and
 * result handler here calls.
 */
public class GoogleTranslator2 extends DefaultTranslator {
    /**
     * Used by getName for a resource string and passed into every TranslateClient call, so it must
     * not be null.
     */
    private final Context context ;
    /**
     * Stays null until the first getLanguages call builds it.
     */
    private List<Language> languages;
    public GoogleTranslator2(Context context) {
        this.context = context;
    }

    /**
     * Each entry holds an English name, a string resource id and the code that createRequest and
     * buildJsonRequest send as the target. The order of the add calls is the order of the list
     * callers receive. Calling this again replaces the list with a new one.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans,"af"));
        languages.add(new Language("Albanian", R.string.language_Albanian,"sq"));
        languages.add(new Language("Amharic", R.string.language_Amharic,"am"));
        languages.add(new Language("Arabic", R.string.language_Arabic,"ar"));
        languages.add(new Language("Armenian", R.string.language_Armenian,"hy"));
        languages.add(new Language("Assamese", R.string.language_Assamese,"as"));
        languages.add(new Language("Aymara", R.string.language_Aymara,"ay"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani,"az"));
        languages.add(new Language("Bambara", R.string.language_Bambara,"bm"));
        languages.add(new Language("Basque ", R.string.language_Basque,"eu"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian,"be"));
        languages.add(new Language("Bengali", R.string.language_Bengali,"bn"));
        languages.add(new Language("Bhojpuri", R.string.language_Bhojpuri,"bho"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian,"bs"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgarian,"bg"));
        languages.add(new Language("Catalan", R.string.language_Catalan,"ca"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano,"ceb"));
        // Both Chinese variants use region-qualified codes. getCode passes them as-is into
        // requests, so editing a code here changes exactly what the service receives.
        languages.add(new Language("Chinese", R.string.language_Chinese,"zh-CN"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese,"zh-TW"));
        languages.add(new Language("Corsican", R.string.language_Corsican,"co"));
        languages.add(new Language("Croatian", R.string.language_Croatian,"hr"));
        languages.add(new Language("Czech", R.string.language_Czech,"cs"));
        languages.add(new Language("Danish", R.string.language_Danish,"da"));
        languages.add(new Language("Dhivehi", R.string.language_Dhivehi,"dv"));
        languages.add(new Language("Dogri", R.string.language_Dogri,"doi"));
        languages.add(new Language("Dutch", R.string.language_Dutch,"nl"));
        languages.add(new Language("English", R.string.language_English,"en"));
        languages.add(new Language("Esperanto ", R.string.language_Esperanto,"eo"));
        languages.add(new Language("Estonian", R.string.language_Estonian,"et"));
        languages.add(new Language("Ewe", R.string.language_Ewe,"ee"));
        languages.add(new Language("Filipino", R.string.language_Filipino,"tl"));
        languages.add(new Language("Finnish", R.string.language_Finnish,"fi"));
        languages.add(new Language("French", R.string.language_French,"fr"));
        languages.add(new Language("Frisian", R.string.language_Frisian,"fy"));
        languages.add(new Language("Galician", R.string.language_Galician,"gl"));
        languages.add(new Language("Georgian", R.string.language_Georgian,"ka"));
        languages.add(new Language("German", R.string.language_German,"de"));
        languages.add(new Language("Greek", R.string.language_Greek,"el"));
        languages.add(new Language("Guarani", R.string.language_Guarani,"gn"));
        languages.add(new Language("Gujarati", R.string.language_Gujarati,"gu"));
        languages.add(new Language("Haitian", R.string.language_Haitian,"ht"));
        languages.add(new Language("Hausa", R.string.language_Hausa,"ha"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian,"haw"));
        // Hebrew is sent as "iw" and Javanese as "jw". These strings go straight into the request
        // target, so a change here changes the request.
        languages.add(new Language("Hebrew", R.string.language_Hebrew,"iw"));
        languages.add(new Language("Hindi", R.string.language_Hindi,"hi"));
        languages.add(new Language("Hmong", R.string.language_Hmong,"hmn"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian,"hu"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic,"is"));
        languages.add(new Language("Igbo", R.string.language_Igbo,"ig"));
        languages.add(new Language("Ilocano", R.string.language_Ilocano,"ilo"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian,"id"));
        languages.add(new Language("irish", R.string.language_Irish,"ga"));
        languages.add(new Language("Italian", R.string.language_Italian,"it"));
        languages.add(new Language("Japanese", R.string.language_Japanese,"ja"));
        languages.add(new Language("Javanese", R.string.language_Javanese,"jw"));
        languages.add(new Language("Kannada", R.string.language_Kannada,"kn"));
        languages.add(new Language("Kazakh", R.string.language_Kazakh,"kk"));
        languages.add(new Language("Khmer", R.string.language_Khmer,"km"));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda,"rw"));
        languages.add(new Language("Konkani", R.string.language_Konkani,"gom"));
        languages.add(new Language("Korean", R.string.language_Korean,"ko"));
        languages.add(new Language("Krio", R.string.language_Krio,"kri"));
        languages.add(new Language("Kurdish", R.string.language_Kurdish,"ku"));
        languages.add(new Language("Sorani", R.string.language_Sorani,"ckb"));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz,"ky"));
        languages.add(new Language("Lao", R.string.language_Lao,"lo"));
        languages.add(new Language("Latin", R.string.language_Latin,"la"));
        languages.add(new Language("Latvian", R.string.language_Latvian,"lv"));
        languages.add(new Language("Lingala", R.string.language_Lingala,"ln"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian,"lt"));
        languages.add(new Language("Luganda", R.string.language_Luganda,"lg"));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish,"lb"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian,"mk"));
        languages.add(new Language("Maithili", R.string.language_Maithili,"mai"));
        languages.add(new Language("Malagasy", R.string.language_Malagasy,"mg"));
        languages.add(new Language("Malay", R.string.language_Malay,"ms"));
        languages.add(new Language("Malayalam", R.string.language_Malayalam,"ml"));
        languages.add(new Language("Maltese", R.string.language_Maltese,"mt"));
        languages.add(new Language("Maori", R.string.language_Maori,"mi"));
        languages.add(new Language("Marathi", R.string.language_Marathi,"mr"));
        // This code is script-qualified rather than a bare two-letter code. It is passed through
        // unchanged like the others.
        languages.add(new Language("Meiteilon", R.string.language_Meiteilon,"mni-Mtei"));
        languages.add(new Language("Mizo", R.string.language_Mizo,"lus"));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian,"mn"));
        languages.add(new Language("Burmese", R.string.language_Burmese,"my"));
        languages.add(new Language("Nepali", R.string.language_Nepali,"ne"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian,"no"));
        languages.add(new Language("Oriya", R.string.language_Oriya,"or"));
        languages.add(new Language("Oromo", R.string.language_Oromo,"om"));
        languages.add(new Language("Pashto", R.string.language_Pashto,"ps"));
        languages.add(new Language("Persian", R.string.language_Persian,"fa"));
        languages.add(new Language("Polish", R.string.language_Polish,"pl"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese,"pt"));
        languages.add(new Language("Punjabi", R.string.language_Punjabi,"pa"));
        languages.add(new Language("Quechua", R.string.language_Quechua,"qu"));
        languages.add(new Language("Romanian", R.string.language_Romanian,"ro"));
        languages.add(new Language("Russian", R.string.language_Russian,"ru"));
        languages.add(new Language("Samoan", R.string.language_Samoan,"sm"));
        languages.add(new Language("Sanskrit", R.string.language_Sanskrit,"sa"));
        languages.add(new Language("Gaelic", R.string.language_Gaelic,"gd"));
        languages.add(new Language("Sepedi", R.string.language_Sepedi,"nso"));
        languages.add(new Language("Serbian", R.string.language_Serbian,"sr"));
        languages.add(new Language("Southern_Sotho", R.string.language_Southern_Sotho,"st"));
        languages.add(new Language("Shona", R.string.language_Shona,"sn"));
        languages.add(new Language("Sindhi", R.string.language_Sindhi,"sd"));
        languages.add(new Language("Sinhala", R.string.language_Sinhala,"si"));
        languages.add(new Language("Slovak", R.string.language_Slovak,"sk"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian,"sl"));
        languages.add(new Language("Somali", R.string.language_Somali,"so"));
        languages.add(new Language("Spanish", R.string.language_Spanish,"es"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese,"su"));
        languages.add(new Language("Swahili", R.string.language_Swahili,"sw"));
        languages.add(new Language("Swedish", R.string.language_Swedish,"sv"));
        languages.add(new Language("Tajik", R.string.language_Tajik,"tg"));
        languages.add(new Language("Tamil", R.string.language_Tamil,"ta"));
        languages.add(new Language("Tatar", R.string.language_Tatar,"tt"));
        languages.add(new Language("Telugu", R.string.language_Telugu,"te"));
        languages.add(new Language("Thai", R.string.language_Thai,"th"));
        languages.add(new Language("Tigrinya", R.string.language_Tigrinya,"ti"));
        languages.add(new Language("Tsonga", R.string.language_Tsonga,"ts"));
        languages.add(new Language("Turkish", R.string.language_Turkish,"tr"));
        languages.add(new Language("Turkmen", R.string.language_Turkmen,"tk"));
        languages.add(new Language("Akan", R.string.language_Akan,"ak"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian,"uk"));
        languages.add(new Language("Urdu", R.string.language_Urdu,"ur"));
        languages.add(new Language("Uyghur", R.string.language_Uyghur,"ug"));
        languages.add(new Language("Uzbek ", R.string.language_Uzbek,"uz"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese,"vi"));
        languages.add(new Language("Welsh", R.string.language_Welsh,"cy"));
        languages.add(new Language("Xhosa", R.string.language_Xhosa,"xh"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish,"yi"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba,"yo"));
        languages.add(new Language("Zulu", R.string.language_Zulu,"zu"));

    }

    @Override
    public List<Language> getLanguages() {
        // Builds the table lazily on first use, then returns the same list object on every later
        // call.
        if (languages==null){
            initLanguages();
        }
        return languages;
    }

    @Override
    public String getName() {
        // Resolves the display name from resources through the stored context.
        return context.getString(R.string.tranlsate_type_google);
    }

    @Override
    public void close() {

    }

    @Override
    public BaseReq createRequest(String text, String sourceLang, String targetLang) {
        // sourceLang is never read here. Only the target code and the text are set on the request.
        AibitTranslateReq req = new AibitTranslateReq();
        Language language = findLanguage(targetLang, false);
        // When findLanguage returns null, setTo is skipped and the request goes out with no target
        // code set.
        if (language != null) {
            req.setTo(language.getCode());
        }
        req.setText(text);
        return req;
    }

    @Override
    public int getTypeId() {
        // Returns a fixed identifier for this translator type.
        return 27;
    }



    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        // Returns silently, so a null params or callback gets no success call and no fallback.
        if (callback==null || params==null){
            return;
        }
        // Dispatches on the runtime type, so any OcrTranslateParams subclass also takes the OCR
        // path.
        if (params instanceof OcrTranslateParams){
            translateOcr((OcrTranslateParams)params,callback);
        }else {
            translateText(params,callback);
        }
    }



    /**
     * Uses the same target lookup as createRequest but carries a list. The list is handed over in
     * order, and that order is what lets results be matched back by position.
     */
    public BaseReq buildJsonRequest(List<String> strList, String targetLang) {
        AibitTranslateJsonReq req = new AibitTranslateJsonReq();
        Language language = findLanguage(targetLang, false);
        if (language != null) {
            req.setTo(language.getCode());
        }
        req.setJson(strList);
        return req;
    }

    public void translateText(TranslateParams params,TranslateCallback callback){
        // TextUtils.isEmpty is true for both null and "". Either case reports success at once
        // without setting a translation or contacting the service.
        if (TextUtils.isEmpty(params.getText())){
            callback.onSuccess(params,false);
            return;
        }
        // String.split drops trailing empty strings. So "Hello\n" gives ["Hello"] and takes the
        // single path with the full original text, while "a\n\nb" gives ["a", "", "b"] and takes
        // the list path.
        String[] strings = params.getText().split("\n");
        if (strings.length == 1) {
            // The single-line result arrives later through the observer, which passes it to
            // onSingleResult.
            TranslateClient.getInstance().translate(context,createRequest(params.getText(),params.getSourceLang(),params.getTargetLang())).observeForever(
                  v->{
                      onSingleResult(params,callback,v);
                  }
            );
            return;
        }
        // Multi-line text is sent as a JSON list, one entry per line
        List<String> nonEmptyStrings = new ArrayList<>();
        // Every piece from the split is copied, including empty ones between consecutive newlines.
        // For example, "a\n\nb" sends three entries.
        Collections.addAll(nonEmptyStrings, strings);
        TranslateClient.getInstance().translateJson(context,
                buildJsonRequest(nonEmptyStrings,params.getTargetLang())
                ).observeForever(v->{
                    onJsonResult(params,callback,v);
        });
    }

    /**
     * Rebuilds multi-line text from the list answer. Any failure or empty answer hands the
     * original params to startTranslate instead of reporting an error.
     */
    private void onJsonResult(TranslateParams params,TranslateCallback callback,AibitTranslateJsonResult jsonResult){
        if (jsonResult==null || !jsonResult.isSuccess()){
            startTranslate(context, params, callback);
            return;
        }
        List<String> trans = jsonResult.getTrans();
        if (trans == null || trans.size() == 0) {
            startTranslate(context, params, callback);
            return;
        }
        // Puts a newline after each translated entry. For example, ["Hola", "Mundo"] becomes
        // "Hola\nMundo\n" before trimming.
        StringBuilder builder = new StringBuilder();
        for (String s : trans) {
            builder.append(s);
            builder.append("\n");
        }
        // trim removes that final newline, along with any leading whitespace of the first line and
        // any trailing whitespace of the last.
        params.setTranslated(builder.toString().trim());
        callback.onSuccess(params, false);
    }

    private void onSingleResult(TranslateParams params,TranslateCallback callback,AibitTranslateResult result){
        // A null result, a failure flag or a null translation each send the request to the
        // fallback.
        if (result==null || !result.isSuccess() || result.getTrans()==null){
            startTranslate(context, params, callback);
            return;
        }
        // Trims surrounding whitespace before storing the result, then reports success with false,
        // the same flag the multi-line path uses.
        params.setTranslated(result.getTrans().trim());
        callback.onSuccess(params,false);
    }
    /**
     * Writes translated strings back onto the OCR blocks that produced the request, pairing them
     * by index.
     */
    private void onOcrResult(OcrTranslateParams ocrParams,TranslateCallback callback,List<OcrResultVO> resultVOList,AibitTranslateJsonResult result){
        if (result==null || !result.isSuccess()){
            startTranslate(context, ocrParams, callback);
            return;
        }
        List<String> trans = result.getTrans();
        if (trans == null || trans.size()==0){
            startTranslate(context, ocrParams, callback);
            return;
        }
        int size = trans.size();
        // Pairing is positional, so any difference in count goes to the fallback and no block is
        // updated. For example, three blocks and two translations leaves all three untouched.
        if (size!=resultVOList.size()){
            startTranslate(context, ocrParams, callback);
            return;
        }
        // Block i receives translation i, which relies on the service returning entries in request
        // order.
        for (int i=0; i< size; i++){
            OcrResultVO ocrResultVO = resultVOList.get(i);
            ocrResultVO.setDestStr(trans.get(i));
        }
        // Only the OCR path reports success with true, and its results live on the OcrResultVO
        // objects rather than in a single translated string.
        callback.onSuccess(ocrParams,true);
    }

    /**
     * The lock covers only collecting the source strings and dispatching the request. onOcrResult
     * runs later in the observer, outside this method's lock.
     */
    public synchronized void translateOcr(OcrTranslateParams ocrParams, TranslateCallback callback){
        List<OcrResultVO> resultVOList = ocrParams.getOcrResults();
        // The order of this list must match resultVOList, because onOcrResult maps translation i
        // back to block i.
        List<String> strings = TranslateUtils.getSourceStrings(resultVOList);
        TranslateClient.getInstance().translateJson(context,
                buildJsonRequest(strings,ocrParams.getTargetLang())).observeForever(v->{
                    // Captures the same resultVOList, so the handler updates the very objects held
                    // by ocrParams.
                    onOcrResult(ocrParams,callback,resultVOList,v);
                }
        );

    }


}
