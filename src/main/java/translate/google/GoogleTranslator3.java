/*
 * Translates text through TranslateClient for a translator registered under a fixed type id. It
 * has one request path for a single string and another for a list of OCR results. translate picks
 * the path from the parameter type; each path builds a request whose target code comes from
 * findLanguage, sends it, and handles the reply in an observer. A good reply writes the translated
 * text back into the params, or into each OcrResultVO, and reports success. A failed or empty
 * reply, or for batches a reply of the wrong length, falls back to the inherited startTranslate
 * with the same params and callback.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.TranslateParams;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import app.language.Language;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.DeepTranslateJsonReq;
import com.mg.translation.http.req.DeepTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.DeepTranslateJsonResult;
import com.mg.translation.translate.vo.DeepTranslateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on DefaultTranslator for findLanguage and startTranslate, both used below; keeps only the
 * context and a lazily built language list as state.
 */
public class GoogleTranslator3 extends DefaultTranslator {
    /**
     * Used to resolve the display name and passed along with every client request.
     */
    private final Context context;
    /**
     * Stays null until getLanguages is first called, which fills it once and then returns the same
     * list on later calls.
     */
    private List<Language> languages;

    public GoogleTranslator3(Context context) {
        this.context = context;
    }

    /**
     * Builds a new list each time it runs, replacing any earlier one. Each entry pairs a display
     * name, a string resource id and the code that createRequest copies into the request target
     * once findLanguage returns that entry. Entries keep the order in which they are added.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Amharic", R.string.language_Amharic, "am"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar"));
        languages.add(new Language("Armenian", R.string.language_Armenian, "hy"));
        languages.add(new Language("Assamese", R.string.language_Assamese, "as"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az"));
        languages.add(new Language("Basque ", R.string.language_Basque, "eu"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "be"));
        languages.add(new Language("Bengali", R.string.language_Bengali, "bn"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgarian, "bg"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
        languages.add(new Language("Cherokee", R.string.language_Cherokee, "chr"));
        languages.add(new Language("Chichewa", R.string.language_Chichewa, "ny"));
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh"));
        languages.add(new Language("Corsican", R.string.language_Corsican, "co"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs"));
        languages.add(new Language("Danish", R.string.language_Danish, "da"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Esperanto ", R.string.language_Esperanto, "eo"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "et"));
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
        // Hebrew is listed under the code iw rather than he.
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "iw"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Hmong", R.string.language_Hmong, "hmn"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ig"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("irish", R.string.language_Irish, "ga"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        languages.add(new Language("Javanese", R.string.language_Javanese, "jv"));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kn"));
        languages.add(new Language("Kazakh", R.string.language_Kazakh, "kk"));
        languages.add(new Language("Khmer", R.string.language_Khmer, "km"));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "rw"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("Kurdish", R.string.language_Kurdish, "ku"));
        // Sorani has its own entry and code, separate from the Kurdish entry just above.
        languages.add(new Language("Sorani", R.string.language_Sorani, "ckb"));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "ky"));
        languages.add(new Language("Lao", R.string.language_Lao, "lo"));
        languages.add(new Language("Latin", R.string.language_Latin, "la"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lv"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt"));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "lb"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mk"));
        languages.add(new Language("Malagasy", R.string.language_Malagasy, "mg"));
        languages.add(new Language("Malay", R.string.language_Malay, "ms"));
        languages.add(new Language("Malayalam", R.string.language_Malayalam, "ml"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mt"));
        languages.add(new Language("Maori", R.string.language_Maori, "mi"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mr"));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn"));
        languages.add(new Language("Burmese", R.string.language_Burmese, "my"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no"));
        // Shares the code ny with the Chichewa entry, so two display entries send the same target
        // code.
        languages.add(new Language("Nyanja", R.string.language_Nyanja, "ny"));
        languages.add(new Language("Oriya", R.string.language_Oriya, "or"));
        languages.add(new Language("Pashto", R.string.language_Pashto, "ps"));
        languages.add(new Language("Persian", R.string.language_Persian, "fa"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
        languages.add(new Language("Romansh", R.string.language_Romansh, "rm"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru"));
        languages.add(new Language("Samoan", R.string.language_Samoan, "sm"));
        languages.add(new Language("Scots", R.string.language_Scots, "gd"));
        languages.add(new Language("Serbian", R.string.language_Serbian, "sr"));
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
        languages.add(new Language("Filipino", R.string.language_Filipino, "tl"));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tg"));
        languages.add(new Language("Tamil", R.string.language_Tamil, "ta"));
        languages.add(new Language("Tatar", R.string.language_Tatar, "tt"));
        languages.add(new Language("Telugu", R.string.language_Telugu, "te"));
        languages.add(new Language("Thai", R.string.language_Thai, "th"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Turkmen", R.string.language_Turkmen, "tk"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "uk"));
        languages.add(new Language("Urdu", R.string.language_Urdu, "ur"));
        languages.add(new Language("Uyghur", R.string.language_Uyghur, "ug"));
        languages.add(new Language("Uzbek ", R.string.language_Uzbek, "uz"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
        languages.add(new Language("Welsh", R.string.language_Welsh, "cy"));
        languages.add(new Language("Wolof", R.string.language_Wolof, "wo"));
        languages.add(new Language("Xhosa", R.string.language_Xhosa, "xh"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yi"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo"));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu"));
    }

    /**
     * The class holds no resources of its own here, so there is nothing to release.
     */
    @Override
    public void close() {
    }

    @Override
    public String getName() {
        // Read from a string resource, so the returned name follows the app's current locale
        // resources.
        return context.getString(R.string.tranlsate_type_google);
    }

    @Override
    public List<Language> getLanguages() {
        // The first caller triggers the build; afterwards the cached list is returned as is.
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }

    @Override
    public BaseReq createRequest(String text, String from, String to) {
        // The from argument is not used; only the target and the text go into the request.
        DeepTranslateReq req = new DeepTranslateReq();
        Language language = findLanguage(to, false);
        // If findLanguage finds no entry for to, the target is left unset and the request carries
        // only the text.
        if (language != null) {
            req.setTarget(language.getCode());
        }
        req.setQ(text);
        return req;
    }

    @Override
    public int getTypeId() {
        // Fixed id that identifies this translator type; it is returned unchanged on every call.
        return 14;
    }

    @Override
    public void translate(TranslateParams translateParams, TranslateCallback translateCallback) {
        // With a null callback or null params the call returns silently, and no callback fires.
        if (translateCallback == null || translateParams == null) return;

        // OcrTranslateParams instances take the batch path; all other params take the
        // single-string path.
        if (translateParams instanceof OcrTranslateParams) {
            translateBatch((OcrTranslateParams) translateParams, translateCallback);
        } else {
            translateSingle(translateParams, translateCallback);
        }
    }

    /**
     * 请求
     */
    public BaseReq createBatchRequest(List<OcrResultVO> ocrResultVOS, String to) {
        // Sets the target the same way as createRequest. Each OcrResultVO contributes its source
        // string in list order, so reply entry i belongs to ocrResultVOS entry i. An empty list
        // yields an empty q; a null list would throw at the loop.
        DeepTranslateJsonReq req = new DeepTranslateJsonReq();
        Language language = findLanguage(to, false);
        if (language != null) {
            req.setTarget(language.getCode());
        }
        List<String> qq = new ArrayList<>();
        for (OcrResultVO vo : ocrResultVOS) {
            qq.add(vo.getSourceStr());
        }
        req.setQ(qq);
        return req;
    }


    // 翻译单个文本
    public void translateSingle(TranslateParams translateParams, TranslateCallback translateCallback) {
        // Null or empty text reports success at once, leaving the translated value untouched and
        // sending no request.
        if (TextUtils.isEmpty(translateParams.getText())) {
            // The single path always passes false here, while a successful batch passes true.
            translateCallback.onSuccess(translateParams, false);
            return;
        }

        // The reply arrives through the observer, so translateSingle returns before the callback
        // runs.
        TranslateClient.getInstance().deepTranslate(
                context,
                createRequest(translateParams.getText(), translateParams.getSourceLang(), translateParams.getTargetLang())
        ).observeForever(result -> {
            handleSingleResult(translateParams, translateCallback, result);
        });
    }

    // 翻译批量文本
    public synchronized void translateBatch(OcrTranslateParams ocrTranslateParams, TranslateCallback ocrTranslateCallback) {
        // This is the same list the caller holds. It is read to build the request and later
        // written with results, so the caller's OcrResultVO objects receive the translations.
        List<OcrResultVO> ocrResultVOS = ocrTranslateParams.getOcrResults();

        // Unlike the single path, nothing checks for an empty list before sending. The
        // synchronized lock covers only building and sending; the observer runs after the method
        // has returned.
        TranslateClient.getInstance().deepTranslateJson(
                context,
                createBatchRequest(ocrResultVOS, ocrTranslateParams.getTargetLang())
        ).observeForever(result -> {
            handleBatchResult(ocrTranslateParams, ocrTranslateCallback, ocrResultVOS, result);
        });
    }

    /**
     * 处理单个翻译结果
     */
    private void handleSingleResult(TranslateParams translateParams, 
                                    TranslateCallback translateCallback,
                                    DeepTranslateResult result) {
        // Success requires a non-null result, code 0 and non-null data; the translations object
        // and its text are then read without further checks.
        if (result != null && result.getCode() == 0 && result.getData() != null) {
            // The translated text is stored on the params object itself, so the callback receives
            // the same instance it was given.
            translateParams.setTranslated(result.getData().getTranslations().getTranslatedText());
            translateCallback.onSuccess(translateParams, false);
        } else {
            // Any other outcome hands the untouched params and the same callback to the inherited
            // startTranslate.
            startTranslate(context, translateParams, translateCallback);
        }
    }

    /**
     * 处理批量翻译结果
     */
    private void handleBatchResult(OcrTranslateParams ocrTranslateParams,
                                   TranslateCallback ocrTranslateCallback,
                                   List<OcrResultVO> ocrResultVOS,
                                   DeepTranslateJsonResult result) {
        // Uses the same success test as the single path, applied to the JSON batch result.
        if (result != null && result.getCode() == 0 && result.getData() != null) {
            List<String> list = result.getData().getTranslations().getTranslatedText();
            int size = list.size();
            // The reply is applied only when it has exactly one string per OCR block. For example,
            // with 3 blocks, a reply of 3 strings gives block i string i, while a reply of 2
            // strings writes nothing and falls through to the fallback.
            if (size == ocrResultVOS.size()) {
                for (int i = 0; i < size; i++) {
                    // Matching is by position only, which relies on createBatchRequest having kept
                    // the list order.
                    ocrResultVOS.get(i).setDestStr(list.get(i));
                }
                // Reports success only after every block has its destination string, passing true
                // as the batch flag.
                ocrTranslateCallback.onSuccess(ocrTranslateParams, true);
                // Returning here keeps the fallback below from running after a successful write.
                return;
            }
        }
        // Reached when the result failed or the sizes differed; in either case no destination
        // string has been written, so the fallback starts from the original blocks.
        startTranslate(context, ocrTranslateParams, ocrTranslateCallback);
    }
}
