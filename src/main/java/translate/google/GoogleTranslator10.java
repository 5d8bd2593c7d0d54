/*
 * Translates text through a remote service when a self-hosted API key is configured, and otherwise
 * hands the work to the inherited local translation. translate() is the entry point: it reads the
 * key, sends OCR parameters down the batch path and all other parameters down the single-text
 * path. Both paths build a GoogleVipListTranslateReq whose language codes come from findLanguage,
 * submit it through TranslateClient with the key, and observe the result. The result handlers
 * write translations back into the parameter object, or into each OcrResultVO, before calling
 * callback.onSuccess; any unusable response falls back to startLocalTranslate. The language table
 * is built lazily on the first getLanguages call and kept in a field.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import app.language.Language;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.Logger;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.GoogleVipListTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.GoogleTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 谷歌翻译引擎：有 API Key 时走服务端请求，否则或请求失败时交给本地翻译。
 */
public class GoogleTranslator10 extends DefaultTranslator {

    /**
     * Used to read the API key, resolve the display name, submit requests and start local
     * translation, so it must stay valid for as long as requests can still return.
     */
    private final Context context;
    /**
     * Null until getLanguages first runs. Each entry pairs an English name, a string resource id
     * and the code written into requests as source or target.
     */
    private List<Language> languages;

    public GoogleTranslator10(Context context) {
        this.context = context;
    }

    /**
     * Replaces any existing list with a fresh one. The order of the adds below is the order
     * callers of getLanguages see. The third argument is the code sent to the service, so changing
     * it changes what the request asks for.
     */
    private void loadLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans",R.string.language_Afrikaans,"af"));
        languages.add(new Language("Albanian",R.string.language_Albanian,"sq"));
        languages.add(new Language("Amharic",R.string.language_Amharic,"am"));
        languages.add(new Language("Arabic",R.string.language_Arabic,"ar"));
        languages.add(new Language("Armenian",R.string.language_Armenian,"hy"));
        languages.add(new Language("Assamese",R.string.language_Assamese,"as"));
        languages.add(new Language("Aymara",R.string.language_Aymara,"ay"));
        languages.add(new Language("Azerbaijani",R.string.language_Azerbaijani,"az"));
        languages.add(new Language("Bambara",R.string.language_Bambara,"bm"));
        languages.add(new Language("Basque ",R.string.language_Basque,"eu"));
        languages.add(new Language("Belarusian",R.string.language_Belarusian,"be"));
        languages.add(new Language("Bengali",R.string.language_Bengali,"bn"));
        languages.add(new Language("Bhojpuri",R.string.language_Bhojpuri,"bho"));
        languages.add(new Language("Bosnian",R.string.language_Bosnian,"bs"));
        languages.add(new Language("Bulgaria",R.string.language_Bulgarian,"bg"));
        languages.add(new Language("Catalan",R.string.language_Catalan,"ca"));
        languages.add(new Language("Cebuano",R.string.language_Cebuano,"ceb"));

        // Chinese is split into two entries with region-qualified codes, zh-CN and zh-TW, rather
        // than one bare zh, so a request names the script variant explicitly.
        languages.add(new Language("Chinese",R.string.language_Chinese,"zh-CN"));
        languages.add(new Language("Traditional_Chinese",R.string.language_Traditional_Chinese,"zh-TW"));

        languages.add(new Language("Corsican",R.string.language_Corsican,"co"));
        languages.add(new Language("Croatian",R.string.language_Croatian,"hr"));
        languages.add(new Language("Czech",R.string.language_Czech,"cs"));
        languages.add(new Language("Danish",R.string.language_Danish,"da"));
        languages.add(new Language("Dhivehi",R.string.language_Dhivehi,"dv"));
        languages.add(new Language("Dogri",R.string.language_Dogri,"doi"));
        languages.add(new Language("Dutch",R.string.language_Dutch,"nl"));
        languages.add(new Language("English",R.string.language_English,"en"));
        languages.add(new Language("Esperanto ",R.string.language_Esperanto,"eo"));
        languages.add(new Language("Estonian",R.string.language_Estonian,"et"));
        languages.add(new Language("Ewe",R.string.language_Ewe,"ee"));
        languages.add(new Language("Filipino",R.string.language_Filipino,"fil"));
        languages.add(new Language("Finnish",R.string.language_Finnish,"fi"));
        languages.add(new Language("French",R.string.language_French,"fr"));
        languages.add(new Language("Frisian",R.string.language_Frisian,"fy"));
        languages.add(new Language("Galician",R.string.language_Galician,"gl"));
        languages.add(new Language("Georgian",R.string.language_Georgian,"ka"));
        languages.add(new Language("German",R.string.language_German,"de"));
        languages.add(new Language("Greek",R.string.language_Greek,"el"));
        languages.add(new Language("Guarani",R.string.language_Guarani,"gn"));
        languages.add(new Language("Gujarati",R.string.language_Gujarati,"gu"));
        languages.add(new Language("Haitian",R.string.language_Haitian,"ht"));
        languages.add(new Language("Hausa",R.string.language_Hausa,"ha"));
        languages.add(new Language("Hawaiian",R.string.language_Hawaiian,"haw"));
        languages.add(new Language("Hebrew",R.string.language_Hebrew,"he"));
        languages.add(new Language("Hindi",R.string.language_Hindi,"hi"));
        languages.add(new Language("Hmong",R.string.language_Hmong,"hmn"));
        languages.add(new Language("Hungarian",R.string.language_Hungarian,"hu"));
        languages.add(new Language("Icelandic",R.string.language_Icelandic,"is"));
        languages.add(new Language("Igbo",R.string.language_Igbo,"ig"));
        languages.add(new Language("Ilocano",R.string.language_Ilocano,"ilo"));
        languages.add(new Language("Indonesian",R.string.language_Indonesian,"id"));
        languages.add(new Language("irish",R.string.language_Irish,"ga"));
        languages.add(new Language("Italian",R.string.language_Italian,"it"));
        languages.add(new Language("Japanese",R.string.language_Japanese,"ja"));
        languages.add(new Language("Javanese",R.string.language_Javanese,"jv"));
        languages.add(new Language("Kannada",R.string.language_Kannada,"kn"));
        languages.add(new Language("Kazakh",R.string.language_Kazakh,"kk"));
        languages.add(new Language("Khmer",R.string.language_Khmer,"km"));
        languages.add(new Language("Kinyarwanda",R.string.language_Kinyarwanda,"rw"));
        languages.add(new Language("Konkani",R.string.language_Konkani,"gom"));
        languages.add(new Language("Korean",R.string.language_Korean,"ko"));
        languages.add(new Language("Krio",R.string.language_Krio,"kri"));
        languages.add(new Language("Kurdish",R.string.language_Kurdish,"ku"));
        // Sorani has its own entry and code beside Kurdish, so choosing one never resolves to the
        // other.
        languages.add(new Language("Sorani",R.string.language_Sorani,"ckb"));
        languages.add(new Language("Kyrgyz",R.string.language_Kyrgyz,"ky"));
        languages.add(new Language("Lao",R.string.language_Lao,"lo"));
        languages.add(new Language("Latin",R.string.language_Latin,"la"));
        languages.add(new Language("Latvian",R.string.language_Latvian,"lv"));
        languages.add(new Language("Lingala",R.string.language_Lingala,"ln"));
        languages.add(new Language("Lithuanian",R.string.language_Lithuanian,"lt"));
        languages.add(new Language("Luganda",R.string.language_Luganda,"lg"));
        languages.add(new Language("Luxembourgish",R.string.language_Luxembourgish,"lb"));
        languages.add(new Language("Macedonian",R.string.language_Macedonian,"mk"));
        languages.add(new Language("Maithili",R.string.language_Maithili,"mai"));
        languages.add(new Language("Malagasy",R.string.language_Malagasy,"mg"));
        languages.add(new Language("Malay",R.string.language_Malay,"ms"));
        languages.add(new Language("Malayalam",R.string.language_Malayalam,"ml"));
        languages.add(new Language("Maltese",R.string.language_Maltese,"mt"));
        languages.add(new Language("Maori",R.string.language_Maori,"mi"));
        languages.add(new Language("Marathi",R.string.language_Marathi,"mr"));
        // This code carries a script subtag after the hyphen and is sent as written.
        languages.add(new Language("Meiteilon",R.string.language_Meiteilon,"mni-Mtei"));
        languages.add(new Language("Mizo",R.string.language_Mizo,"lus"));
        languages.add(new Language("Mongolian ",R.string.language_Mongolian,"mn"));
        languages.add(new Language("Burmese",R.string.language_Burmese,"my"));
        languages.add(new Language("Nepali",R.string.language_Nepali,"ne"));
        languages.add(new Language("Norwegian",R.string.language_Norwegian,"no"));
        languages.add(new Language("Chichewa",R.string.language_Chichewa,"ny"));
        languages.add(new Language("Oriya",R.string.language_Oriya,"or"));
        languages.add(new Language("Oromo",R.string.language_Oromo,"om"));
        languages.add(new Language("Pashto",R.string.language_Pashto,"ps"));
        languages.add(new Language("Persian",R.string.language_Persian,"fa"));
        languages.add(new Language("Polish",R.string.language_Polish,"pl"));
        languages.add(new Language("Portuguese",R.string.language_Portuguese,"pt"));
        languages.add(new Language("Punjabi",R.string.language_Punjabi,"pa"));
        languages.add(new Language("Quechua",R.string.language_Quechua,"qu"));
        languages.add(new Language("Romanian",R.string.language_Romanian,"ro"));
        languages.add(new Language("Russian",R.string.language_Russian,"ru"));
        languages.add(new Language("Samoan",R.string.language_Samoan,"sm"));
        languages.add(new Language("Sanskrit",R.string.language_Sanskrit,"sa"));
        languages.add(new Language("Gaelic",R.string.language_Gaelic,"gd"));
        languages.add(new Language("Sepedi",R.string.language_Sepedi,"nso"));
        languages.add(new Language("Serbian",R.string.language_Serbian,"sr"));
        languages.add(new Language("Southern_Sotho",R.string.language_Southern_Sotho,"st"));
        languages.add(new Language("Shona",R.string.language_Shona,"sn"));
        languages.add(new Language("Sindhi",R.string.language_Sindhi,"sd"));
        languages.add(new Language("Sinhala",R.string.language_Sinhala,"si"));
        languages.add(new Language("Slovak",R.string.language_Slovak,"sk"));
        languages.add(new Language("Slovenian",R.string.language_Slovenian,"sl"));
        languages.add(new Language("Somali",R.string.language_Somali,"so"));
        languages.add(new Language("Spanish",R.string.language_Spanish,"es"));
        languages.add(new Language("Sundanese",R.string.language_Sundanese,"su"));
        languages.add(new Language("Swahili",R.string.language_Swahili,"sw"));
        languages.add(new Language("Swedish",R.string.language_Swedish,"sv"));
        languages.add(new Language("Tagalog",R.string.language_Tagalog,"tl"));
        languages.add(new Language("Tajik",R.string.language_Tajik,"tg"));
        languages.add(new Language("Tamil",R.string.language_Tamil,"ta"));
        languages.add(new Language("Tatar",R.string.language_Tatar,"tt"));
        languages.add(new Language("Telugu",R.string.language_Telugu,"te"));
        languages.add(new Language("Thai",R.string.language_Thai,"th"));
        languages.add(new Language("Tigrinya",R.string.language_Tigrinya,"ti"));
        languages.add(new Language("Tsonga",R.string.language_Tsonga,"ts"));
        languages.add(new Language("Turkish",R.string.language_Turkish,"tr"));
        languages.add(new Language("Turkmen",R.string.language_Turkmen,"tk"));
        languages.add(new Language("Akan",R.string.language_Akan,"ak"));
        languages.add(new Language("Ukrainian",R.string.language_Ukrainian,"uk"));
        languages.add(new Language("Urdu",R.string.language_Urdu,"ur"));
        languages.add(new Language("Uyghur",R.string.language_Uyghur,"ug"));
        languages.add(new Language("Uzbek ",R.string.language_Uzbek,"uz"));
        languages.add(new Language("Vietnamese",R.string.language_Vietnamese,"vi"));
        languages.add(new Language("Welsh",R.string.language_Welsh,"cy"));
        languages.add(new Language("Xhosa",R.string.language_Xhosa,"xh"));
        languages.add(new Language("Yiddish",R.string.language_Yiddish,"yi"));
        languages.add(new Language("Yoruba",R.string.language_Yoruba,"yo"));
        languages.add(new Language("Zulu",R.string.language_Zulu,"zu"));
    }

    /**
     * Reports false unconditionally, whether or not an API key is stored. translate() never
     * consults this value.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public List<Language> getLanguages() {
        // The build runs only on the first call. Later calls return the same list instance, so any
        // change a caller makes to it persists for this translator.
        if (languages == null) {
            loadLanguages();
        }
        return this.languages;
    }

    @Override
    public BaseReq createRequest(String source, String fromLang, String toLang) {
        // Serves the single-text path. Each line of the source becomes a separate entry in the
        // request's q list.
        GoogleVipListTranslateReq req = new GoogleVipListTranslateReq();
        Language tl = findLanguage(toLang,false);
        Language fl = findLanguage(fromLang,false);
        if (fl != null) {
            req.setSource(fl.getCode());
        }else {
            // A source name that findLanguage cannot match is sent as "auto", leaving the service
            // to detect the language.
            req.setSource("auto");
        }
        // An unmatched target is not replaced by a default. The request is sent with its target
        // left unset.
        if (tl != null) {
            req.setTarget(tl.getCode());
        }
        // String.split drops trailing empty strings. For example, "Hello\nWorld\n" gives
        // ["Hello","World"], while "Hello\n\nWorld" keeps the empty middle line as three entries.
        String[] strArr = source.split("\n");
        int size = strArr.length;
        // A subList from 0 to the length covers every element. Copying it into an ArrayList yields
        // a growable list rather than the fixed-size view returned by Arrays.asList.
        req.setQ(new ArrayList<>(Arrays.asList(strArr).subList(0, size)));
        return req;
    }

    @Override
    public String getName() {
        // The display name comes from a string resource, so it follows the device locale.
        return context.getString(R.string.tranlsate_type_google);
    }

    @Override
    public void close() {

    }

    @Override
    public int getTypeId() {
        // A fixed id for this engine, returned the same on every call.
        return 9;
    }

    @Override
    public void translate(TranslateParams param, TranslateCallback callback) {
        // With a null parameter or callback the method returns without doing anything, and the
        // callback is never invoked.
        if (callback == null || param == null) return;

        // A null or empty key is treated alike by TextUtils.isEmpty. Both skip the service
        // entirely and translate locally.
        String apiKey = TranslateUtils.getSelfHostedApiKey(context);
        if (TextUtils.isEmpty(apiKey)) {
            startLocalTranslate(context, param, callback);
            return;
        }

        // Pattern-matching instanceof binds the narrowed OCR parameters in one step. The batch
        // path keeps a one-to-one link between recognized blocks and translations, which the
        // joined single-text path cannot provide.
        if (param instanceof OcrTranslateParams ocrParams) {
            translateBatch(ocrParams, apiKey, callback);
        } else {
            translateSingle(param, apiKey, callback);
        }
    }

    /**
     * 构建批量翻译请求体
     */
    public BaseReq buildBatchRequest(List<OcrResultVO> ocrResults, String fromLang, String toLang) {
        // Mirrors createRequest's language handling, but builds q from OCR results instead of
        // splitting text. Entries are added in list order, so position i in the request
        // corresponds to ocrResults.get(i) when handleBatchResult maps translations back.
        GoogleVipListTranslateReq req = new GoogleVipListTranslateReq();
        Language tl = findLanguage(toLang, false);
        Language fl = findLanguage(fromLang, false);

        if (fl != null) {
            req.setSource(fl.getCode());
        } else {
            req.setSource("auto");
        }
        if (tl != null) {
            req.setTarget(tl.getCode());
            // Logs the target name as the caller passed it, not the resolved code.
            Logger.debug("==toLanguageVO=:" + toLang);
        }
        List<String> strArr = new ArrayList<>();
        for (OcrResultVO ocrResultVO : ocrResults) {
            strArr.add(ocrResultVO.getSourceStr());
        }
        req.setQ(strArr);
        return req;
    }

    /**
     * 单文本翻译
     */
    public void translateSingle(TranslateParams param, String apiKey, TranslateCallback callback) {
        // Empty or null text reports success at once without calling the service, and the
        // translated field is left as it was.
        String sourceText = param.getText();
        if (TextUtils.isEmpty(sourceText)) {
            callback.onSuccess(param, false);
            return;
        }
        // 执行翻译请求
        TranslateClient.getInstance()
                .request(context,
                        createRequest(param.getText(), param.getSourceLang(), param.getTargetLang()),
                        apiKey)
                .observeForever(result -> {
                    // The callback is reached from the result handler, not from translateSingle
                    // itself. A failed or empty response there ends in local translation, not in
                    // an error callback.
                    handleTextResult(param, callback, result);
                });
    }

    /**
     * 批量翻译（OCR 结果）
     */
    public synchronized void translateBatch(OcrTranslateParams param, String apiKey, TranslateCallback callback) {
        // The same list object is used to build the request and is later filled in place by
        // handleBatchResult. Callers therefore see destination strings appear on the OcrResultVO
        // instances they passed in.
        List<OcrResultVO> ocrResults = param.getOcrResults();

        TranslateClient.getInstance()
                .request(context,
                        buildBatchRequest(ocrResults, param.getSourceLang(), param.getTargetLang()),
                        apiKey)
                .observeForever(result -> {
                    // The captured ocrResults reference, not a fresh read from param, is what
                    // receives the translations.
                    handleBatchResult(param, callback, ocrResults, result);
                });
    }

    // ===================== 结果处理 =====================

    private void handleTextResult(TranslateParams param, TranslateCallback callback,
                                   GoogleTranslateResult result) {
        // A translation is only accepted when the result is non-null, reports success, and carries
        // a non-null translations list. Every other case drops through to local translation.
        if (result != null && result.isSuccess()) {
            GoogleTranslateResult.GoogleTranslateArray data = result.getData();
            if (data != null && data.getTranslations() != null) {
                List<GoogleTranslateResult.GoogleTranslateBlock> translations = data.getTranslations();
                // The blocks are joined with newlines to restore the line structure that
                // createRequest split apart. For example, blocks "Hola" and "Mundo" become
                // "Hola\nMundo\n", and trim then removes the final newline and any whitespace at
                // either end of the whole text.
                StringBuilder sb = new StringBuilder();
                for (GoogleTranslateResult.GoogleTranslateBlock block : translations) {
                    sb.append(block.getTranslatedText()).append("\n");
                }
                param.setTranslated(sb.toString().trim());
                // The second argument is false on this single-text path and true on the batch
                // path.
                callback.onSuccess(param, false);
                return;
            }
        }
        // 默认使用本地翻译
        startLocalTranslate(context, param, callback);
    }

    private void handleBatchResult(OcrTranslateParams param, TranslateCallback callback,
                                    List<OcrResultVO> ocrResults, GoogleTranslateResult result) {
        // The same acceptance checks as the single-text handler apply. A result that fails them
        // sends the whole batch to local translation, not just part of it.
        if (result != null && result.isSuccess()) {
            GoogleTranslateResult.GoogleTranslateArray data = result.getData();

            if (data != null && data.getTranslations() != null) {
                List<GoogleTranslateResult.GoogleTranslateBlock> translations = data.getTranslations();
                int translationSize = translations.size();
                // Translations are matched to OCR blocks purely by position, so the counts must be
                // equal. For example, three OCR results with two translations write nothing, and
                // the batch goes to local translation. Because no destination string is set before
                // this check, a mismatch leaves every OcrResultVO untouched.
                if (translationSize == ocrResults.size()) {
                    for (int i = 0; i < translationSize; i++) {
                        OcrResultVO ocrResultVO = ocrResults.get(i);
                        GoogleTranslateResult.GoogleTranslateBlock translateBlock = translations.get(i);
                        // Each OCR block receives the text of the translation at the same index,
                        // overwriting any earlier destination string.
                        ocrResultVO.setDestStr(translateBlock.getTranslatedText());
                    }
                    // Success is reported only after every block has been filled, so the callback
                    // never sees a partly translated batch from this path.
                    callback.onSuccess(param, true);
                    return;
                }
            }
        }
        // 默认使用本地翻译
        startLocalTranslate(context, param, callback);
    }
}
