/*
 * Translates either one block of text or a list of OCR lines through
 * TranslateClient.microsoftTranslateV2 and stores the answers in the params object it receives.
 * translate chooses the text or OCR path from the runtime type of the params. Each path wraps
 * every source string in a {"text": ...} object inside a JSON array, gets from/to codes from
 * buildRequest, and attaches a handler with observeForever. On a usable response the handler
 * copies each item's first translation into the params and calls onSuccess. When the response is
 * null, not 200, empty or mismatched in size, it passes the params to the inherited
 * startLocalTranslate. The language table is created on the first getLanguages call and kept in a
 * field.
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

public class MicrosoftTranslatorV2 extends DefaultTranslator {
    /**
     * Supplies the display name and is handed to TranslateClient and to the startLocalTranslate
     * fallback.
     */
    private final Context context;
    /**
     * Null until getLanguages first runs initLanguages; after that the same list object is
     * returned each time.
     */
    private List<Language> languages;

    public MicrosoftTranslatorV2(Context context) {
        this.context = context;
    }

    @Override
    public int getTypeId() {
        return 31;
    }

    @Override
    public void close() {

    }

    /**
     * Every entry links an English label and a string resource id to the code that buildRequest
     * reads through getTypeId and sends as from or to. Codes such as "zh-Hans", "zh-Hant" and
     * "sr-Cyrl" include a script tag. Callers see the entries in the order they are added here.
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
     * The table is built on the first call only. Callers get the field itself, not a copy, so
     * their edits to it persist.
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
        // Looked up in resources on each call, using the stored context.
        return context.getString(R.string.tranlsate_type_microsfot);
    }

    @Override
    public boolean isAvailable() {
        // Always false; no code in this class sets any state that changes it.
        return false;
    }

    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        // A null argument ends the call quietly, with neither onSuccess nor the fallback reached.
        if(callback == null || params == null) {
            return;
        }

        // OcrTranslateParams go line by line and update each OcrResultVO. Every other
        // TranslateParams is sent as a single text.
        if(params instanceof OcrTranslateParams) {
            translateOcr((OcrTranslateParams)params, callback);
        } else {
            translateText(params, callback);
        }
    }

    /**
     * Resolves both language keys with the inherited findLanguage and takes each match's
     * getTypeId. No match for the target leaves to as "", and no match for the source leaves from
     * as "auto". Example: a target that matches the German entry and a source that matches nothing
     * give from "auto" and to "de".
     */
    public MicrosoftTranslateReq buildRequest(String sourceLang, String targetLang) {
        MicrosoftTranslateReq req = new MicrosoftTranslateReq();

        Language targetLangVO = findLanguage(targetLang, false);
        // The target has no automatic default, so an unmatched target is sent as an empty code.
        String to = "";
        if(targetLangVO != null) {
            to = targetLangVO.getTypeId();
        }

        Language sourceLangVO = findLanguage(sourceLang, false);
        String from = "auto";
        if(sourceLangVO != null) {
            from = sourceLangVO.getTypeId();
        }

        req.setFrom(from);
        req.setTo(to);

        return req;
    }

    /**
     * Wraps the whole text in a single array element, for example [{"text":"Good morning"}]. The
     * method returns at once, and the result is handled later in handleTextResult.
     */
    public void translateText(TranslateParams translateParams, TranslateCallback callback) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("text",translateParams.getText());
        jsonArray.add(jsonObject);

        // observeForever keeps the handler attached whether or not any lifecycle owner is active.
        TranslateClient.getInstance().microsoftTranslateV2(context, buildRequest(translateParams.getSourceLang(), translateParams.getTargetLang()),
                jsonArray.toString())
                .observeForever(microsoftTranslateResult -> {
                    handleTextResult(translateParams, callback, microsoftTranslateResult);
                });

    }

    /**
     * Builds the translated text from the first translation of each usable item, one per line,
     * then calls onSuccess. A missing, non-200 or empty response goes to startLocalTranslate, and
     * in that case onSuccess is not called from here.
     */
    private void handleTextResult(TranslateParams translateParams,TranslateCallback callback, MicrosoftTranslateResult result) {
        // A null result and every status code other than 200 take the same fallback.
        if(result == null || result.getCode() != 200) {
            startLocalTranslate(context, translateParams, callback);
            return;
        }

        // A 200 response that carries no items is also treated as a failure.
        if(result.getResult() == null || result.getResult().size() == 0) {
            startLocalTranslate(context, translateParams, callback);
            return;
        }

        List<MicrosoftTranslateItemResult> resultList = result.getResult();
        int size = resultList.size();
        StringBuilder sb = new StringBuilder();

        MicrosoftTranslateItemResult itemResult = null;
        // Example: items [{translations:[{text:"Bonjour"}]}, {translations:[{text:"Salut"}]}]
        // produce "Bonjour\nSalut\n".
        for (int i = 0; i < size; i++) {
            itemResult = resultList.get(i);
            // Null items and items with no translations add nothing. If all are skipped, the
            // translated text becomes "" and success is still reported.
            if(itemResult != null
                    && itemResult.getTranslations() != null
                    && itemResult.getTranslations().size() != 0 ) {
                MicrosoftTranslateItemResult.MicrosoftTranslateText text = itemResult.getTranslations().get(0);
                sb.append(text.getText());
                sb.append("\n");
            }
        }

        // trim removes the final newline, so the example yields "Bonjour\nSalut". It also removes
        // whitespace at either end of the translation itself.
        translateParams.setTranslated(sb.toString().trim());
        // The flag is false here, whereas the OCR handler passes true.
        callback.onSuccess(translateParams, false);
    }

    /**
     * The lock guards only the building of the request body and the call to TranslateClient. The
     * handler runs afterwards from the observer, outside the lock. The array follows the OCR list
     * order, which handleOcrResult needs because it matches results to lines by index.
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

        TranslateClient.getInstance().microsoftTranslateV2(context, buildRequest(ocrTranslateParams.getSourceLang(), ocrTranslateParams.getTargetLang()),
                jsonArray.toString())
                .observeForever(microsoftTranslateResult -> {
                    // The handler gets the same list, so it updates the OcrResultVO objects inside
                    // the params in place.
                    handleOcrResult(ocrTranslateParams, callback, ocrResultVOList, microsoftTranslateResult);
                });

    }

    /**
     * Writes the first translation of the item at each index into the OCR line at that index, then
     * reports success. Null or non-200 responses, empty results and a count that differs from the
     * number of lines all send the params to startLocalTranslate.
     */
    private void handleOcrResult(OcrTranslateParams ocrTranslateParams,TranslateCallback callback, List<OcrResultVO> ocrResultList, MicrosoftTranslateResult result) {

        if(result == null || result.getCode() != 200) {
            startLocalTranslate(context, ocrTranslateParams, callback);
            return;
        }

        if(result.getResult() == null || result.getResult().size() == 0) {
            startLocalTranslate(context, ocrTranslateParams, callback);
            return;
        }

        List<MicrosoftTranslateItemResult> resultList = result.getResult();
        int size = resultList.size();

        // Lines and items are matched by position, so their counts must be equal. For example, 4
        // lines with 5 items take the fallback, and no dest string is written.
        if(size != ocrResultList.size()) {
            startLocalTranslate(context, ocrTranslateParams, callback);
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

        // Reached even when some items were skipped. The callback receives the params whose OCR
        // list now holds the new dest strings.
        callback.onSuccess(ocrTranslateParams, true);
    }
}
