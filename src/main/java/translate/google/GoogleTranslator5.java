/*
 * Sends plain text or OCR text blocks to a JSON translation endpoint through TranslateClient and
 * reports the outcome through a TranslateCallback. The translate method routes OcrTranslateParams
 * to translateOcr and every other params object to translateText. Both paths wrap each piece of
 * text as an object {"w": text} inside a "translate" array and set the target from findLanguage.
 * The reply is read from translated_json under the reply's own to key, and its "w" values are
 * mapped back in order. A failed call, a reply without that key or a reply that cannot be parsed
 * goes to startTranslate instead of the callback's success method.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.TranslateParams;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import app.language.Language;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.NlpTranslateJsonReq;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.NlpTranslateJsonResult;
import com.mg.translation.http.tranlsate.TranslateClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谷歌机器翻译
 */
public class GoogleTranslator5 extends DefaultTranslator {
    /**
     * Used to read the display name, to create the network call and to pass on to startTranslate,
     * so it must be non-null before any of these run.
     */
    private final Context context;
    /**
     * Filled by loadLanguages in the constructor, so it is non-null after construction unless a
     * subclass or caller resets it; getLanguages rebuilds it if it is null.
     */
    private List<Language> languages;

    public GoogleTranslator5(Context context) {
        this.context = context;
        // 显示全部语言
        loadLanguages();
        
    }

    /**
     * Replaces the list with a new one on each call rather than appending, so calling it twice
     * does not create duplicates.
     */
    private void loadLanguages() {
        // 加载语言列表
        languages = new ArrayList<>();
        // Each entry pairs a label and a string resource with a tag such as zh-CN, iw or ceb. The
        // tags are not all two letters, and Chinese appears twice with different tags, so code
        // that matches on the tag must compare whole strings.
        languages.add(new Language("Chinese", R.string.language_Chinese,"zh-CN"));
        languages.add(new Language("English", R.string.language_English,"en"));
        languages.add(new Language("Japanese", R.string.language_Japanese,"ja"));
        languages.add(new Language("French", R.string.language_French,"fr"));
        languages.add(new Language("Spanish", R.string.language_Spanish,"es"));
        languages.add(new Language("Korean", R.string.language_Korean,"ko"));
        languages.add(new Language("Russian", R.string.language_Russian,"ru"));
        languages.add(new Language("Thai", R.string.language_Thai,"th"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese,"pt"));
        languages.add(new Language("Italian", R.string.language_Italian,"it"));
        languages.add(new Language("German", R.string.language_German,"de"));
        languages.add(new Language("Greek", R.string.language_Greek,"el"));
        languages.add(new Language("Dutch", R.string.language_Dutch,"nl"));
        languages.add(new Language("Polish", R.string.language_Polish,"pl"));
        languages.add(new Language("Arabic", R.string.language_Arabic,"ar"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgarian,"bg"));
        languages.add(new Language("Estonian", R.string.language_Estonian,"et"));
        languages.add(new Language("Danish", R.string.language_Danish,"da"));
        languages.add(new Language("Finnish", R.string.language_Finnish,"fi"));
        languages.add(new Language("Czech", R.string.language_Czech,"cs"));
        languages.add(new Language("Romanian", R.string.language_Romanian,"ro"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian,"sl"));
        languages.add(new Language("Swedish", R.string.language_Swedish,"sv"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian,"hu"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese,"vi"));
        languages.add(new Language("Albanian", R.string.language_Albanian,"sq"));
        languages.add(new Language("irish", R.string.language_Irish,"ga"));
        languages.add(new Language("Amharic", R.string.language_Amharic,"am"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani,"az"));
        languages.add(new Language("Persian", R.string.language_Persian,"fa"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian,"be"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic,"is"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian,"bs"));
        languages.add(new Language("Tatar", R.string.language_Tatar,"tt"));
        languages.add(new Language("Filipino", R.string.language_Filipino,"tl"));
        languages.add(new Language("Gaelic", R.string.language_Gaelic,"gd"));
        languages.add(new Language("Khmer", R.string.language_Khmer,"km"));
        languages.add(new Language("Gujarati", R.string.language_Gujarati,"gu"));
        languages.add(new Language("Georgian", R.string.language_Georgian,"ka"));
        languages.add(new Language("Hausa", R.string.language_Hausa,"ha"));
        languages.add(new Language("Haitian", R.string.language_Haitian,"ht"));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz,"ky"));
        languages.add(new Language("Catalan", R.string.language_Catalan,"ca"));
        languages.add(new Language("Galician", R.string.language_Galician,"gl"));
        languages.add(new Language("Corsican", R.string.language_Corsican,"co"));
        languages.add(new Language("Kannada", R.string.language_Kannada,"kn"));
        languages.add(new Language("Croatian", R.string.language_Croatian,"hr"));
        languages.add(new Language("Latin", R.string.language_Latin,"la"));
        languages.add(new Language("Lao", R.string.language_Lao,"lo"));
        languages.add(new Language("Latvian", R.string.language_Latvian,"lv"));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish,"lb"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian,"lt"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian,"mk"));
        languages.add(new Language("Bengali", R.string.language_Bengali,"bn"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian,"no"));
        languages.add(new Language("Pashto", R.string.language_Pashto,"ps"));
        languages.add(new Language("Malay", R.string.language_Malay,"ms"));
        languages.add(new Language("Maltese", R.string.language_Maltese,"mt"));
        languages.add(new Language("Burmese", R.string.language_Burmese,"my"));
        languages.add(new Language("Maori", R.string.language_Maori,"mi"));
        languages.add(new Language("Punjabi", R.string.language_Punjabi,"pa"));
        languages.add(new Language("Nepali", R.string.language_Nepali,"ne"));
        languages.add(new Language("Chichewa", R.string.language_Chichewa,"ny"));
        languages.add(new Language("Serbian", R.string.language_Serbian,"sr"));
        languages.add(new Language("Somali", R.string.language_Somali,"so"));
        languages.add(new Language("Samoan", R.string.language_Samoan,"sm"));
        languages.add(new Language("Swahili", R.string.language_Swahili,"sw"));
        languages.add(new Language("Turkish", R.string.language_Turkish,"tr"));
        languages.add(new Language("Telugu", R.string.language_Telugu,"te"));
        languages.add(new Language("Tamil", R.string.language_Tamil,"ta"));
        languages.add(new Language("Sinhala", R.string.language_Sinhala,"si"));
        languages.add(new Language("Slovak", R.string.language_Slovak,"sk"));
        languages.add(new Language("Tajik", R.string.language_Tajik,"tg"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian,"uk"));
        languages.add(new Language("Hebrew", R.string.language_Hebrew,"iw"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano,"ceb"));
        languages.add(new Language("Welsh", R.string.language_Welsh,"cy"));
        languages.add(new Language("Urdu", R.string.language_Urdu,"ur"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian,"haw"));
        languages.add(new Language("Sindhi", R.string.language_Sindhi,"sd"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese,"su"));
        languages.add(new Language("Igbo", R.string.language_Igbo,"ig"));
        languages.add(new Language("Armenian", R.string.language_Armenian,"hy"));
        languages.add(new Language("Hindi", R.string.language_Hindi,"hi"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian,"id"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish,"yi"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba,"yo"));
        languages.add(new Language("Zulu", R.string.language_Zulu,"zu"));
        languages.add(new Language("Javanese", R.string.language_Javanese,"jv"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese,"zh-TW"));
    }

    

    @Override
    public List<Language> getLanguages() {
        // Lazy fallback so callers never get null, even if the list was cleared after
        // construction.
        if (languages == null) {
            loadLanguages();
        }
        return languages;
    }

    @Override
    public String getName() {
        // Resolved from resources on each call, so the name follows the current locale of the
        // context.
        return context.getString(R.string.tranlsate_type_google);
    }

    @Override
    public int getTypeId() {
        return 11;
    }

    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        // A null callback or null params makes the call do nothing, with no error and no fallback;
        // otherwise the runtime type of params picks the OCR or text path.
        if (callback != null && params != null) {
            if (params instanceof OcrTranslateParams) {
                translateOcr((OcrTranslateParams) params, callback);
            } else {
                translateText(params, callback);
            }
        }
    }

    /**
     * 构建OCR识别翻译请求参数
     */
    public BaseReq buildOcrRequest(List<OcrResultVO> ocrResults, String targetLang) {
        // Builds a request in the same shape translateText uses, with one array entry per OCR
        // block and not per line. For example, two blocks give {"translate":[{"w":"block
        // one"},{"w":"block two"}]}, so the reply can be matched back to blocks by index.
        NlpTranslateJsonReq req = new NlpTranslateJsonReq();
        // If no language matches targetLang, setTo is skipped and the request keeps whatever
        // target NlpTranslateJsonReq has by default.
        Language language = findLanguage(targetLang, false);
        if (language != null) {
            req.setTo(language.getTypeId());
        }
        try {
            JSONObject translateJson = new JSONObject();
            JSONArray translateJsonArray = new JSONArray();
            for (OcrResultVO ocrResult : ocrResults) {
                // 每一大段文本作为请求参数发送请求
                JSONObject contentJson = new JSONObject();
                contentJson.put("w", ocrResult.getSourceStr());
                translateJsonArray.put(contentJson);
            }
            translateJson.put("translate", translateJsonArray);
            req.setJson(translateJson.toString());
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still returned and sent by the caller.
            e.printStackTrace();
        }
        return req;
    }

    /**
     * 文本翻译
     */
    public void translateText(TranslateParams params, TranslateCallback callback) {
        // Empty or null text is reported as success at once, with no network call and translated
        // text left unchanged.
        if (TextUtils.isEmpty(params.getText())) {
            callback.onSuccess(params, false);
            return;
        }
        NlpTranslateJsonReq req = new NlpTranslateJsonReq();
        Language language = findLanguage(params.getTargetLang(), false);
        if (language != null) {
            req.setTo(language.getTypeId());
        }
        // Each line becomes its own array entry. Java's split drops trailing empty strings, so
        // "Hi\nBye\n" gives two entries, but "Hi\n\nBye" keeps an empty middle entry.
        String[] contentArr = params.getText().split("\n");
        try {
            JSONObject translateJson = new JSONObject();
            JSONArray translateJsonArray = new JSONArray();
            for (String content : contentArr) {
                // 每一大段文本作为请求参数发送请求
                JSONObject contentJson = new JSONObject();
                contentJson.put("w", content);
                translateJsonArray.put(contentJson);
            }
            translateJson.put("translate", translateJsonArray);
            req.setJson(translateJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The lambda runs when the client delivers a result, so translateText returns before the
        // translation is known. Both success and fallback are reported from inside this callback.
        TranslateClient.getInstance().nlpTranslateJson(context, req).observeForever(result -> {
                if (result != null && result.isSuccess()) {
                    JsonObject json = result.getTranslated_json();
                    // The translated payload is keyed by the reply's target code, so a reply whose
                    // to value is absent from the map is treated as an error.
                    if (json != null && json.has(result.getTo())) {
                        try {
                            // The value under that key is itself a JSON string that must be parsed
                            // again. Any failure to read it, for example a missing "translate"
                            // array or a missing "w" field, is caught below and leads to the
                            // fallback.
                            String resultStr = json.get(result.getTo()).getAsString();
                            JSONObject resultJson = new JSONObject(resultStr);
                            JSONArray transalteArr = resultJson.getJSONArray("translate");
                            int size = transalteArr.length();
                            StringBuilder sb = new StringBuilder();
                            // Replies are joined with newlines in array order. For example, "Hola"
                            // and "Mundo" become "Hola\nMundo\n", which the trim below turns into
                            // "Hola\nMundo". The trim also strips leading spaces from the first
                            // line and trailing spaces from the last.
                            for (int i = 0; i < size; i++) {
                                JSONObject childResultJson = transalteArr.getJSONObject(i);
                                String destString = childResultJson.getString("w");
                                sb.append(destString);
                                sb.append("\n");
                            }
                            params.setTranslated(sb.toString().trim());
                            callback.onSuccess(params, false);
                            // This return keeps a successful result from also reaching the
                            // startTranslate call below.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 翻译出错，开始调用别的
                    startTranslate(context, params, callback);
                } else {
                    // 翻译失败，开始调用别的接口
                    startTranslate(context, params, callback);
                }

        });
    }

    /**
     * OCR翻译
     */
    public void translateOcr(OcrTranslateParams ocrParams, TranslateCallback callback) {
        BaseReq req;
        List<OcrResultVO> ocrResults = ocrParams.getOcrResults();
        // The same list object is kept so that the observer below writes translations into these
        // OcrResultVO instances.
        req = buildOcrRequest(ocrResults, ocrParams.getTargetLang());
        // Runs asynchronously in the same way as translateText. The success flag passed to
        // onSuccess is true here, where the text path passes false.
        TranslateClient.getInstance().nlpTranslateJson(context, req).observeForever(result -> {
                if (result != null && result.isSuccess()) {
                    JsonObject json = result.getTranslated_json();
                    if (json != null && json.has(result.getTo())) {
                        try {
                            String resultStr = json.get(result.getTo()).getAsString();
                            JSONObject resultJson = new JSONObject(resultStr);
                            JSONArray transalteArr = resultJson.getJSONArray("translate");
                            int size = transalteArr.length();
                            // The reply is used only when it has exactly one entry per OCR block.
                            // For example, three blocks with two returned entries skip the loop
                            // and go to startTranslate, so results are never assigned to the wrong
                            // block.
                            if (size == ocrResults.size()) {
                                for (int i = 0; i < size; i++) {
                                    JSONObject contentJson = transalteArr.getJSONObject(i);
                                    String destString = contentJson.getString("w");
                                    // Entries are assigned by index, so block i receives the
                                    // translation of request entry i. If an exception occurs
                                    // partway, earlier blocks keep their new text when the
                                    // fallback runs.
                                    ocrResults.get(i).setDestStr(destString);
                                }
                                callback.onSuccess(ocrParams, true);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 翻译出错，开始调用别的
                    startTranslate(context, ocrParams, callback);
                } else {
                    // 翻译失败，开始调用别的接口
                    startTranslate(context, ocrParams, callback);
                }
        });
    }

    /**
     * Left empty because this class opens nothing that needs closing; the network call is owned by
     * TranslateClient.
     */
    @Override
    public void close() {

    }
}
