/*
 * Translates plain text and OCR text blocks by sending requests through the shared TranslateClient
 * and reporting results to a TranslateCallback. translate sends OcrTranslateParams down the batch
 * path and any other params down the text path. Within the text path, one line of text goes out as
 * a single-string request and several lines go out as a JSON list. Each request's LiveData is
 * watched with observeForever. Its handler either writes the translation back into the params and
 * calls onSuccess, or passes the same params and callback to the inherited startTranslate. The
 * target code is looked up through findLanguage, using the language table built on demand.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.UnderGroundTranslateJsonReq;
import com.mg.translation.http.req.UnderGroundTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.AibitTranslateJsonResult;
import com.mg.translation.translate.vo.UnderGroundTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import app.language.Language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleTranslateEngine extends DefaultTranslator {
    private final Context context;
    /**
     * Null until getLanguages first runs, then holds the same list for the life of the engine;
     * callers receive this instance itself, so any change they make to it changes the engine's
     * table.
     */
    private List<Language> languages;

    public GoogleTranslateEngine(Context context) {
        this.context = context;
    }

    /**
     * Each entry pairs an English name, a string resource id for the display label and the code
     * put into the request's "to" field; entries are appended in this fixed order, so the list
     * order is the order callers see.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Amharic", R.string.language_Amharic, "am"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar"));
        languages.add(new Language("Armenian", R.string.language_Armenian, "hy"));
        languages.add(new Language("Assamese", R.string.language_Assamese, "as"));
        languages.add(new Language("Aymara", R.string.language_Aymara, "ay"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az"));
        languages.add(new Language("Bambara", R.string.language_Bambara, "bm"));
        languages.add(new Language("Basque ", R.string.language_Basque, "eu"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "be"));
        languages.add(new Language("Bengali", R.string.language_Bengali, "bn"));
        languages.add(new Language("Bhojpuri", R.string.language_Bhojpuri, "bho"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgarian, "bg"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CN"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW"));
        languages.add(new Language("Corsican", R.string.language_Corsican, "co"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs"));
        languages.add(new Language("Danish", R.string.language_Danish, "da"));
        languages.add(new Language("Dhivehi", R.string.language_Dhivehi, "dv"));
        languages.add(new Language("Dogri", R.string.language_Dogri, "doi"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Esperanto ", R.string.language_Esperanto, "eo"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "et"));
        languages.add(new Language("Ewe", R.string.language_Ewe, "ee"));
        languages.add(new Language("Filipino", R.string.language_Filipino, "tl"));
        languages.add(new Language("Finnish", R.string.language_Finnish, "fi"));
        languages.add(new Language("French", R.string.language_French, "fr"));
        languages.add(new Language("Frisian", R.string.language_Frisian, "fy"));
        languages.add(new Language("Galician", R.string.language_Galician, "gl"));
        languages.add(new Language("Georgian", R.string.language_Georgian, "ka"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Greek", R.string.language_Greek, "el"));
        languages.add(new Language("Guarani", R.string.language_Guarani, "gn"));
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "gu"));
        languages.add(new Language("Haitian", R.string.language_Haitian, "ht"));
        languages.add(new Language("Hausa", R.string.language_Hausa, "ha"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian, "haw"));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "iw"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Hmong", R.string.language_Hmong, "hmn"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ig"));
        languages.add(new Language("Ilocano", R.string.language_Ilocano, "ilo"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("irish", R.string.language_Irish, "ga"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        languages.add(new Language("Javanese", R.string.language_Javanese, "jw"));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kn"));
        languages.add(new Language("Kazakh", R.string.language_Kazakh, "kk"));
        languages.add(new Language("Khmer", R.string.language_Khmer, "km"));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "rw"));
        languages.add(new Language("Konkani", R.string.language_Konkani, "gom"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("Krio", R.string.language_Krio, "kri"));
        languages.add(new Language("Kurdish", R.string.language_Kurdish, "ku"));
        languages.add(new Language("Sorani", R.string.language_Sorani, "ckb"));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "ky"));
        languages.add(new Language("Lao", R.string.language_Lao, "lo"));
        languages.add(new Language("Latin", R.string.language_Latin, "la"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lv"));
        languages.add(new Language("Lingala", R.string.language_Lingala, "ln"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt"));
        languages.add(new Language("Luganda", R.string.language_Luganda, "lg"));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "lb"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mk"));
        languages.add(new Language("Maithili", R.string.language_Maithili, "mai"));
        languages.add(new Language("Malagasy", R.string.language_Malagasy, "mg"));
        languages.add(new Language("Malay", R.string.language_Malay, "ms"));
        languages.add(new Language("Malayalam", R.string.language_Malayalam, "ml"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mt"));
        languages.add(new Language("Maori", R.string.language_Maori, "mi"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mr"));
        languages.add(new Language("Meiteilon", R.string.language_Meiteilon, "mni-Mtei"));
        languages.add(new Language("Mizo", R.string.language_Mizo, "lus"));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn"));
        languages.add(new Language("Burmese", R.string.language_Burmese, "my"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no"));
        languages.add(new Language("Oriya", R.string.language_Oriya, "or"));
        languages.add(new Language("Oromo", R.string.language_Oromo, "om"));
        languages.add(new Language("Pashto", R.string.language_Pashto, "ps"));
        languages.add(new Language("Persian", R.string.language_Persian, "fa"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa"));
        languages.add(new Language("Quechua", R.string.language_Quechua, "qu"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru"));
        languages.add(new Language("Samoan", R.string.language_Samoan, "sm"));
        languages.add(new Language("Sanskrit", R.string.language_Sanskrit, "sa"));
        languages.add(new Language("Gaelic", R.string.language_Gaelic, "gd"));
        languages.add(new Language("Sepedi", R.string.language_Sepedi, "nso"));
        languages.add(new Language("Serbian", R.string.language_Serbian, "sr"));
        languages.add(new Language("Southern_Sotho", R.string.language_Southern_Sotho, "st"));
        languages.add(new Language("Shona", R.string.language_Shona, "sn"));
        languages.add(new Language("Sindhi", R.string.language_Sindhi, "sd"));
        languages.add(new Language("Sinhala", R.string.language_Sinhala, "si"));
        languages.add(new Language("Slovak", R.string.language_Slovak, "sk"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian, "sl"));
        languages.add(new Language("Somali", R.string.language_Somali, "so"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "es"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese, "su"));
        languages.add(new Language("Swahili", R.string.language_Swahili, "sw"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "sv"));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tg"));
        languages.add(new Language("Tamil", R.string.language_Tamil, "ta"));
        languages.add(new Language("Tatar", R.string.language_Tatar, "tt"));
        languages.add(new Language("Telugu", R.string.language_Telugu, "te"));
        languages.add(new Language("Thai", R.string.language_Thai, "th"));
        languages.add(new Language("Tigrinya", R.string.language_Tigrinya, "ti"));
        languages.add(new Language("Tsonga", R.string.language_Tsonga, "ts"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Turkmen", R.string.language_Turkmen, "tk"));
        languages.add(new Language("Akan", R.string.language_Akan, "ak"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "uk"));
        languages.add(new Language("Urdu", R.string.language_Urdu, "ur"));
        languages.add(new Language("Uyghur", R.string.language_Uyghur, "ug"));
        languages.add(new Language("Uzbek ", R.string.language_Uzbek, "uz"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
        languages.add(new Language("Welsh", R.string.language_Welsh, "cy"));
        languages.add(new Language("Xhosa", R.string.language_Xhosa, "xh"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yi"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo"));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu"));
    }


    @Override
    public int getTypeId() {
        return 30;
    }

    @Override
    public List<Language> getLanguages() {
        // Builds the table on the first call only; later calls return the cached list without
        // rebuilding.
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }


    @Override
    public void translate(TranslateParams tParams, TranslateCallback callback) {
        // A missing callback or params makes the call return silently, with no error reported
        // anywhere.
        if (callback == null || tParams == null) {
            return;
        }
        // OcrTranslateParams is checked first because it is handled by index against its OCR
        // blocks, while every other params type is treated as one string.
        if (tParams instanceof OcrTranslateParams) {
            translateBatch((OcrTranslateParams) tParams, callback);
        } else {
            translateText(tParams, callback);
        }
    }

    public void translateText(TranslateParams params, TranslateCallback callback) {
        // Empty or null text succeeds at once without a network request, leaving the translated
        // field as it was.
        if (TextUtils.isEmpty(params.getText())) {
            callback.onSuccess(params,false);
            return;
        }
        // String.split drops trailing empty strings, so "Hi\n" yields one element and takes the
        // single-line path with the original text, while "Hello\nWorld" yields two and takes the
        // JSON path.
        String[] textList = params.getText().split("\n");
        // Single-line text goes as plain text, multi-line text as a JSON list of lines
        if (textList.length == 1) {
            // The single-line request carries the whole original text, not textList[0]; the result
            // arrives asynchronously in onSingleResult.
            TranslateClient.getInstance().translate(context, createRequest(params.getText(), params.getSourceLang(), params.getTargetLang())).observeForever(result -> onSingleResult(params, callback, result));
        } else {
            List<String> sourceList = new ArrayList<>();
            Collections.addAll(sourceList, textList);
            // Every line, including empty middle lines such as the one in "a\n\nb", becomes its
            // own element of the JSON list.
            TranslateClient.getInstance().translateJson(context, buildJsonRequest(sourceList, params.getTargetLang())).observeForever(result -> onJsonResult(params, callback, result));
        }
    }

    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_google);
    }


    @Override
    public void close() {

    }

    /**
     * Any failure, whether a null result or an unsuccessful one, goes to startTranslate with the
     * untouched params, so the caller still gets an answer from that route.
     */
    private void onSingleResult(TranslateParams params, TranslateCallback callback, UnderGroundTranslateResult result) {
        if (result != null && result.isSuccess()) {
            params.setTranslated(result.getTrans());
            callback.onSuccess(params,false);
        } else {
            startTranslate(context, params, callback);
        }
    }

    /**
     * Handles the multi-line reply; a successful reply with a null or empty list is treated the
     * same as a failure.
     */
    private void onJsonResult(TranslateParams params, TranslateCallback callback, AibitTranslateJsonResult result) {
        if (result != null && result.isSuccess()) {
            List<String> list = result.getTrans();
            if (list == null || list.size() == 0) {
                startTranslate(context, params, callback);
            } else {
                // Lines are rejoined with a newline after each one, so a reply of ["Hola",
                // "Mundo"] becomes "Hola\nMundo\n", ending in a newline; the returned line count
                // is not compared with the number of source lines.
                StringBuilder builder = new StringBuilder();
                for (String it : list) {
                    builder.append(it);
                    builder.append("\n");
                }
                params.setTranslated(builder.toString());
                callback.onSuccess(params,false);
            }
        } else {
            startTranslate(context, params, callback);
        }
    }

    @Override
    public UnderGroundTranslateReq createRequest(String sourceStr, String from, String targetTo) {
        UnderGroundTranslateReq req = new UnderGroundTranslateReq();
        // The target is resolved through the language table rather than used raw; when no entry
        // matches, "to" is left unset on the request.
        Language language = findLanguage(targetTo, false);
        if (language != null) {
            req.setTo(language.getCode());
        }
        req.setText(sourceStr);
        return req;
    }

    /**
     * Builds the JSON-list form of the request shared by multi-line text and OCR batches,
     * resolving the target the same way as createRequest.
     */
    public BaseReq buildJsonRequest(List<String> sourceList, String targetTo) {
        UnderGroundTranslateJsonReq req = new UnderGroundTranslateJsonReq();
        Language language = findLanguage(targetTo, false);
        if (language != null) {
            req.setTo(language.getCode());
        }
        req.setJson(sourceList);
        return req;
    }

    /**
     * The lock covers only building and sending the request; the result handler runs later,
     * outside it, so overlapping batches can still complete in any order.
     */
    public synchronized void translateBatch(OcrTranslateParams tParams, TranslateCallback callback) {
        List<OcrResultVO> ocrResults = tParams.getOcrResults();
        // The source strings are expected to be in the same order as ocrResults, because
        // onBatchResult maps translations back by position.
        List<String> sourceList = TranslateUtils.getSourceStrings(ocrResults);
        TranslateClient.getInstance().translateJson(context, buildJsonRequest(sourceList, tParams.getTargetLang())).observeForever(result -> onBatchResult(tParams, callback, ocrResults, result));
    }

    /**
     * A batch is written back only when the service returns exactly one translation per OCR block;
     * any other outcome hands the whole batch to startTranslate.
     */
    private void onBatchResult(OcrTranslateParams tParams, TranslateCallback callback, List<OcrResultVO> ocrResults, AibitTranslateJsonResult result) {
        if (result != null && result.isSuccess()) {
            List<String> list = result.getTrans();
            if (list == null || list.size() == 0) {
                startTranslate(context, tParams, callback);
            } else {
                int count = list.size();
                // Worked case: three OCR blocks and three returned strings are paired 0-0, 1-1,
                // 2-2, while three blocks and two strings skip assignment entirely, so no block
                // ends up half translated.
                if (count == ocrResults.size()) {
                    for (int i = 0; i < count; i++) {
                        // Each translation is stored on its OCR block rather than on tParams, so
                        // callers read results from the same ocrResults list they supplied.
                        ocrResults.get(i).setDestStr(list.get(i));
                    }
                    // Reports success with true here, whereas the text paths pass false.
                    callback.onSuccess(tParams, true);
                } else {
                    startTranslate(context, tParams, callback);
                }
            }
        } else {
            startTranslate(context, tParams, callback);
        }
    }
}
