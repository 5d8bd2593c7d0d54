/*
 * Translates either one block of text or a list of OCR lines by sending them through
 * TranslateClient.microsoftTranslate and writing the answers back into the params object it was
 * given. translate picks the path from the runtime type of the params. Both paths put each source
 * string in its own {"text": ...} object inside a JSON array, build the from/to codes with
 * buildRequest, and register a handler with observeForever. The handlers copy the first
 * translation of each result item back into the params and call onSuccess. When the response is
 * null, not code 200, empty or (for OCR) mismatched in size, they hand the params to the inherited
 * startTranslate instead. The language table is built once, on the first getLanguages call, and
 * kept in a field.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.TranslateParams;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mg.translation.R;
import com.mg.translation.http.req.MicrosoftTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.MicrosoftTranslateItemResult;
import com.mg.translation.translate.vo.MicrosoftTranslateResult;
import app.language.Language;
import translate.OcrTranslateParams;
import translate.TranslateCallback;

import java.util.ArrayList;
import java.util.List;

public class MicrosoftTranslatorV1 extends DefaultTranslator {
    /**
     * Used for the display name and passed both to TranslateClient and to the startTranslate
     * fallback.
     */
    private final Context context;
    /**
     * Stays null until the first getLanguages call fills it through initLanguages; later calls
     * return this same list object.
     */
    private List<Language> languages;

    public MicrosoftTranslatorV1(Context context) {
        this.context = context;
    }

    @Override
    public int getTypeId() {
        return 15;
    }

    @Override
    public void close() {

    }

    /**
     * Each entry pairs an English label and a string resource id with the code that buildRequest
     * later reads back through getTypeId and sends as from or to. Some codes carry a script tag,
     * such as "zh-Hans", "zh-Hant" and "sr-Cyrl", rather than a bare language code. The list order
     * here is the order callers see.
     */
    private void initLanguages() {
        languages = new ArrayList<Language>();
        languages.add(new Language("Chinese", R.string.language_Chinese,  "zh-Hans"));
        languages.add(new Language("English", R.string.language_English,  "en"));
        languages.add(new Language("Japanese", R.string.language_Japanese,  "ja"));
        languages.add(new Language("French",  R.string.language_French,  "fr"));
        languages.add(new Language("Spanish",R.string.language_Spanish,  "es"));
        languages.add(new Language("Korean", R.string.language_Korean,  "ko"));
        languages.add(new Language("Russian", R.string.language_Russian,  "ru"));
        languages.add(new Language("Thai", R.string.language_Thai,  "th"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese,  "pt"));
        languages.add(new Language("Italian", R.string.language_Italian,  "it"));
        languages.add(new Language("German",  R.string.language_German,  "de"));
        languages.add(new Language("Greek",  R.string.language_Greek,  "el"));
        languages.add(new Language("Dutch",  R.string.language_Dutch,  "nl"));
        languages.add(new Language("Polish", R.string.language_Polish,  "pl"));
        languages.add(new Language("Arabic", R.string.language_Arabic,  "ar"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgaria,  "bg"));
        languages.add(new Language("Estonian",  R.string.language_Estonian,  "et"));
        languages.add(new Language("Danish",  R.string.language_Danish,  "da"));
        languages.add(new Language("Finnish",  R.string.language_Finnish,  "fi"));
        languages.add(new Language("Czech", R.string.language_Czech,  "cs"));
        languages.add(new Language("Romanian", R.string.language_Romanian,  "ro"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian,  "sl"));
        languages.add(new Language("Swedish", R.string.language_Swedish,  "sv"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian,  "hu"));
        languages.add(new Language("Vietnamese",R.string.language_Vietnamese, "vi"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Oriya", R.string.language_Oriya, "or"));
        languages.add(new Language("irish",R.string.language_Irish, "ga"));
        languages.add(new Language("Amharic",  R.string.language_Amharic,  "am"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az"));
        languages.add(new Language("Persian", R.string.language_Persian,  "fa"));
        languages.add(new Language("Assamese", R.string.language_Assamese,  "as"));
        languages.add(new Language("Icelandic",  R.string.language_Icelandic,  "is"));
        languages.add(new Language("Bosnian",  R.string.language_Bosnian,  "bs"));
        languages.add(new Language("Tatar",  R.string.language_Tatar,  "tt"));
        languages.add(new Language("Filipino",  R.string.language_Filipino,  "fil"));
        languages.add(new Language("Khmer",  R.string.language_Khmer,  "km"));
        languages.add(new Language("Gujarati",  R.string.language_Gujarati,  "gu"));
        languages.add(new Language("Georgian",  R.string.language_Georgian,  "ka"));
        languages.add(new Language("Haitian",  R.string.language_Haitian,  "ht"));
        languages.add(new Language("Kyrgyz",  R.string.language_Kyrgyz,  "ky"));
        languages.add(new Language("Catalan",  R.string.language_Catalan,  "ca"));
        languages.add(new Language("Kannada",  R.string.language_Kannada,  "kn"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
        languages.add(new Language("Lao", R.string.language_Lao,  "lo"));
        languages.add(new Language("Latvian", R.string.language_Latvian,  "lv"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian,  "lt"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian,  "mk"));
        languages.add(new Language("Bengali",  R.string.language_Bengali,  "bn"));
        languages.add(new Language("Pashto",  R.string.language_Pashto,  "ps"));
        languages.add(new Language("Malay",  R.string.language_Malay,  "ms"));
        languages.add(new Language("Mauritian_Creole",  R.string.language_Mauritian_Creole,  "ht"));
        languages.add(new Language("Maltese",  R.string.language_Maltese,  "mt"));
        languages.add(new Language("Burmese", R.string.language_Burmese,  "my"));
        languages.add(new Language("Maori", R.string.language_Maori,  "mi"));
        languages.add(new Language("Punjabi",  R.string.language_Punjabi,  "pa"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
        languages.add(new Language("Serbian",  R.string.language_Serbian,  "sr-Cyrl"));
        languages.add(new Language("Samoan",  R.string.language_Samoan,  "sm"));
        languages.add(new Language("Swahili", R.string.language_Swahili,  "sw"));
        languages.add(new Language("Turkish",  R.string.language_Turkish,  "tr"));
        languages.add(new Language("Telugu",  R.string.language_Telugu,  "te"));
        languages.add(new Language("Tamil",  R.string.language_Tamil,  "ta"));
        languages.add(new Language("Slovak",  R.string.language_Slovak,  "sk"));
        languages.add(new Language("Turkmen",  R.string.language_Turkmen,  "tk"));
        languages.add(new Language("Ukrainian",  R.string.language_Ukrainian,  "uk"));
        languages.add(new Language("Hebrew",  R.string.language_Hebrew,  "he"));
        languages.add(new Language("Urdu",  R.string.language_Urdu,  "ur"));
        languages.add(new Language("Armenian",  R.string.language_Armenian,  "hy"));
        languages.add(new Language("Hindi",  R.string.language_Hindi,  "hi"));
        languages.add(new Language("Indonesian",  R.string.language_Indonesian,  "id"));
        languages.add(new Language("Traditional_Chinese",  R.string.language_Traditional_Chinese,  "zh-Hant"));
    }

    /**
     * Builds the table on the first call only. The field itself is returned, so any change a
     * caller makes to the list is seen by every later caller.
     */
    @Override
    public List<Language> getLanguages() {
        if(languages== null) {
            initLanguages();
        }
        return languages;
    }

    @Override
    public String getName() {
        // Read from resources on every call, so the text follows the resources of the stored
        // context.
        return context.getString(R.string.tranlsate_type_microsfot);
    }

    @Override
    public boolean isAvailable() {
        // Constant false, whatever requests have been made; nothing in this class changes it.
        return false;
    }

    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        // Both arguments are needed. A null on either side returns silently, so the callback gets
        // no success and no fallback.
        if(callback == null || params == null) {
            return;
        }

        // OCR params take the per-line path, which writes into each OcrResultVO. Any other
        // TranslateParams is treated as one block of text.
        if(params instanceof OcrTranslateParams) {
            translateOcr((OcrTranslateParams)params, callback);
        } else {
            translateText(params, callback);
        }
    }

    /**
     * Maps the two language keys to the service codes through the inherited findLanguage. A target
     * that does not match gives an empty to, while a source that does not match is sent as "auto".
     * For example, if the target matches the Japanese entry and the source matches nothing, the
     * request carries from "auto" and to "ja".
     */
    public MicrosoftTranslateReq buildRequest(String sourceLang, String targetLang) {
        MicrosoftTranslateReq req = new MicrosoftTranslateReq();

        Language targetLangVO = findLanguage(targetLang, false);
        // Unlike the source, an unmatched target has no automatic value; the request goes out with
        // an empty to.
        String to = "";
        if(targetLangVO != null) {
            to = targetLangVO.getTypeId();
        }

        Language sourceLangVO = findLanguage(sourceLang, false);
        String from = "auto";
        if(sourceLangVO != null) {//默认为auto
            from = sourceLangVO.getTypeId();
        }

        req.setFrom(from);
        req.setTo(to);

        return req;
    }

    /**
     * Sends a one-element array, such as [{"text":"Hello"}]. The call returns before any answer
     * arrives; handleTextResult finishes the work when a result is delivered.
     */
    public void translateText(TranslateParams translateParams, TranslateCallback callback) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("text",translateParams.getText());
        jsonArray.add(jsonObject);

        // Because observeForever is used, delivery to the lambda does not depend on any lifecycle
        // owner being active.
        TranslateClient.getInstance().microsoftTranslate(context, buildRequest(translateParams.getSourceLang(), translateParams.getTargetLang()),
                jsonArray.toString())
                .observeForever(microsoftTranslateResult -> {
                    handleTextResult(translateParams, callback, microsoftTranslateResult);
                });

    }

    /**
     * Joins the first translation of every usable result item, one per line, into the params'
     * translated text and reports success. A failed or empty response goes to startTranslate, and
     * in that case onSuccess is not called here.
     */
    private void handleTextResult(TranslateParams translateParams,TranslateCallback callback, MicrosoftTranslateResult result) {
        // Both a missing result and any status code other than 200 take the fallback.
        if(result == null || result.getCode() != 200) {
            startTranslate(context, translateParams, callback);
            return;
        }

        // A 200 response with no items is treated the same as a failure.
        if(result.getResult() == null || result.getResult().size() == 0) {
            startTranslate(context, translateParams, callback);
            return;
        }

        List<MicrosoftTranslateItemResult> resultList = result.getResult();
        int size = resultList.size();
        StringBuilder sb = new StringBuilder();

        MicrosoftTranslateItemResult itemResult = null;
        // Example: items [{translations:[{text:"Hola"}]}, {translations:[{text:"Mundo"}]}] build
        // "Hola\nMundo\n".
        for (int i = 0; i < size; i++) {
            itemResult = resultList.get(i);
            // Items that are null or that have no translations are skipped without a line. If
            // every item is skipped, the translated text becomes "" and success is still reported.
            if(itemResult != null
                    && itemResult.getTranslations() != null
                    && itemResult.getTranslations().size() != 0 ) {
                MicrosoftTranslateItemResult.MicrosoftTranslateText text = itemResult.getTranslations().get(0);
                sb.append(text.getText());
                sb.append("\n");
            }
        }

        // trim drops the trailing newline, so the example gives "Hola\nMundo". It also strips any
        // whitespace at the ends of the translation itself.
        translateParams.setTranslated(sb.toString().trim());
        // The flag is false here, while the OCR handler passes true.
        callback.onSuccess(translateParams, false);
    }

    /**
     * The lock covers only building the array and issuing the request. The handler runs later from
     * the observer, outside this lock. The array keeps the order of the OCR list, and
     * handleOcrResult relies on that order when it pairs results with lines by index.
     */
    public synchronized void translateOcr(OcrTranslateParams ocrTranslateParams, TranslateCallback callback) {
        List<OcrResultVO> ocrResultVOList = ocrTranslateParams.getOcrResults();
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = null;
        for(OcrResultVO ocrResultVO : ocrResultVOList) {
            jsonObject = new JsonObject();
            jsonObject.addProperty("text", ocrResultVO.getSourceStr());
            jsonArray.add(jsonObject);
        }

        TranslateClient.getInstance().microsoftTranslate(context, buildRequest(ocrTranslateParams.getSourceLang(), ocrTranslateParams.getTargetLang()),
                jsonArray.toString())
                .observeForever(microsoftTranslateResult -> {
                    // The same list object is passed on, so the handler writes its dest strings
                    // into the OcrResultVO objects the params already hold.
                    handleOcrResult(ocrTranslateParams, callback, ocrResultVOList, microsoftTranslateResult);
                });

    }

    /**
     * Sets each OCR line's dest string from the result item at the same index, then reports
     * success. A null or non-200 response, an empty result, or a result count that differs from
     * the line count sends the whole params to startTranslate instead.
     */
    private void handleOcrResult(OcrTranslateParams ocrTranslateParams,TranslateCallback callback,List<OcrResultVO> ocrResultList, MicrosoftTranslateResult result) {

        if(result == null || result.getCode() != 200) {
            startTranslate(context, ocrTranslateParams, callback);
            return;
        }

        if(result.getResult() == null || result.getResult().size() == 0) {
            startTranslate(context, ocrTranslateParams, callback);
            return;
        }

        List<MicrosoftTranslateItemResult> resultList = result.getResult();
        int size = resultList.size();

        // Pairing is by position, so the counts must match. For example, 3 OCR lines with 2 result
        // items go to the fallback and no line is changed.
        if(size != ocrResultList.size()) {
            startTranslate(context, ocrTranslateParams, callback);
            return;
        }

        OcrResultVO ocrResultVO = null;
        MicrosoftTranslateItemResult itemResult = null;
        for (int i = 0; i < size; i++) {
            itemResult = resultList.get(i);
            if(itemResult != null
                    && itemResult.getTranslations() != null
                    && itemResult.getTranslations().size() != 0 ) {
                MicrosoftTranslateItemResult.MicrosoftTranslateText text = itemResult.getTranslations().get(0);
                String dstStr = text.getText();
                ocrResultVO = ocrResultList.get(i);
                ocrResultVO.setDestStr(dstStr);

            }
        }

        // Success is reported even when some items were skipped. The callback receives the params
        // object whose OCR list was just updated in place.
        callback.onSuccess(ocrTranslateParams, true);
    }
}
