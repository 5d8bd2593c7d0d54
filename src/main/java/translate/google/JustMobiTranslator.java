/*
 * Translates text by sending a JustMobiTranslateReq through TranslateClient and falls back to the
 * inherited startTranslate whenever that route is skipped or fails. translate drops calls that
 * have a null callback or params, and sends OCR params straight to startTranslate. Other params go
 * to requestTranslation, which builds the request with createRequest and registers a listener that
 * later runs onJustMobiResult. A usable result is written into the same params object before
 * onSuccess is called; a null or unsuccessful one goes to startTranslate instead. The language
 * table is built on the first getLanguages call and then reused, and getTypeId always returns 29.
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
import com.mg.translation.http.req.JustMobiTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.translate.vo.JustMobiTranslateResult;

import app.language.Language;

import java.util.ArrayList;
import java.util.List;

/***
 * JustMobi翻譯
 */
public class JustMobiTranslator extends DefaultTranslator {
    /**
     * The context is stored once at construction. It is read again in getName, in the client call
     * and in every startTranslate fallback, including ones that run after a response arrives.
     */
    private final Context context;

    public JustMobiTranslator(Context context) {
        this.context = context;
    }

    /**
     * Holds the supported-language table. It stays null until the first getLanguages call builds
     * it, and every later call returns that same list object.
     */
    private List<Language> languages;

    /**
     * 初始化支持的語言
     */
    private void initLanguages() {
        // A new list replaces any earlier one. Each entry gives an English name, the string
        // resource shown to users and a language code string. The entries are sorted by that code,
        // from af to zu.
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "be"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgarian, "bg"));
        languages.add(new Language("Bengali", R.string.language_Bengali, "bn"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs"));
        languages.add(new Language("Welsh", R.string.language_Welsh, "cy"));
        languages.add(new Language("Danish", R.string.language_Danish, "da"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Greek", R.string.language_Greek, "el"));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Esperanto ", R.string.language_Esperanto, "eo"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "es"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "et"));
        languages.add(new Language("Basque ", R.string.language_Basque, "eu"));
        languages.add(new Language("Persian", R.string.language_Persian, "fa"));
        languages.add(new Language("Finnish", R.string.language_Finnish, "fi"));
        languages.add(new Language("French", R.string.language_French, "fr"));
        languages.add(new Language("irish", R.string.language_Irish, "ga"));
        languages.add(new Language("Galician", R.string.language_Galician, "gl"));
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "gu"));
        languages.add(new Language("Hausa", R.string.language_Hausa, "ha"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Hmong", R.string.language_Hmong, "hmn"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hr"));
        languages.add(new Language("Haitian", R.string.language_Haitian, "ht"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Armenian", R.string.language_Armenian, "hy"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ig"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "iw"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        // Javanese has the code jw here, but PlusTranslator lists it as jv, so the two tables
        // share no code for that language.
        languages.add(new Language("Javanese", R.string.language_Javanese, "jw"));
        languages.add(new Language("Georgian", R.string.language_Georgian, "ka"));
        languages.add(new Language("Kazakh", R.string.language_Kazakh, "kk"));
        languages.add(new Language("Khmer", R.string.language_Khmer, "km"));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kn"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("Latin", R.string.language_Latin, "la"));
        languages.add(new Language("Lao", R.string.language_Lao, "lo"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lt"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lv"));
        languages.add(new Language("Malagasy", R.string.language_Malagasy, "mg"));
        languages.add(new Language("Maori", R.string.language_Maori, "mi"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mk"));
        languages.add(new Language("Malayalam", R.string.language_Malayalam, "ml"));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mr"));
        languages.add(new Language("Malay", R.string.language_Malay, "ms"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mt"));
        languages.add(new Language("Burmese", R.string.language_Burmese, "my"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no"));
        languages.add(new Language("Chichewa", R.string.language_Chichewa, "ny"));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru"));
        languages.add(new Language("Sinhala", R.string.language_Sinhala, "si"));
        languages.add(new Language("Slovak", R.string.language_Slovak, "sk"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian, "sl"));
        languages.add(new Language("Somali", R.string.language_Somali, "so"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Serbian", R.string.language_Serbian, "sr"));
        languages.add(new Language("Southern_Sotho", R.string.language_Southern_Sotho, "st"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese, "su"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "sv"));
        languages.add(new Language("Swahili", R.string.language_Swahili, "sw"));
        languages.add(new Language("Tamil", R.string.language_Tamil, "ta"));
        languages.add(new Language("Telugu", R.string.language_Telugu, "te"));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tg"));
        languages.add(new Language("Thai", R.string.language_Thai, "th"));
        languages.add(new Language("Filipino", R.string.language_Filipino, "tl"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "uk"));
        languages.add(new Language("Urdu", R.string.language_Urdu, "ur"));
        languages.add(new Language("Uzbek ", R.string.language_Uzbek, "uz"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vi"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yi"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo"));
        // Chinese is split into zh-CN and zh-TW entries, and the table has no entry whose code is
        // a bare zh.
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CN"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW"));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu"));

    }

    @Override
    public List<Language> getLanguages() {
        // The table is built only on first use, so an instance that is never asked for its
        // languages never allocates it.
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }

    @Override
    public String getName() {
        // The label comes from the string resource tranlsate_type_google, resolved through the
        // stored context, so it follows the app's current locale.
        return context.getString(R.string.tranlsate_type_google);
    }

    /**
     * Closing releases nothing: the context and the cached language list stay in place.
     */
    @Override
    public void close() {

    }

    @Override
    public BaseReq createRequest(String query, String from, String to) {
        JustMobiTranslateReq req = new JustMobiTranslateReq();
        // The target is looked up with the inherited findLanguage. If that returns null, setToLang
        // is skipped and the request carries only the text.
        Language toLanguage = findLanguage(to, false);
        if (toLanguage != null) {
            // The value sent is the matched entry's getTypeId result, not the raw to string passed
            // into this method.
            req.setToLang(toLanguage.getTypeId());
        }
        req.setText(query);
        return req;
    }

    @Override
    public int getTypeId() {
        // This constant is the translator's id. PlusTranslator returns 19, so the two ids differ.
        return 29;
    }

    @Override
    public void translate(TranslateParams translateParams, TranslateCallback callback) {
        // Both arguments are required. If either is null, the method returns without calling the
        // callback, so the caller gets neither a result nor an error.
        if (callback == null || translateParams == null) {
            return;
        }

        // OCR params never reach the JustMobi request. They go to startTranslate before the
        // empty-text check in requestTranslation runs.
        if (translateParams instanceof OcrTranslateParams) {
            OcrTranslateParams ocrTranslateParams = (OcrTranslateParams) translateParams;
            startTranslate(context, ocrTranslateParams, callback);
            return;
        }

        //開始請求操作
        requestTranslation(translateParams, callback);
    }

    /**
     * 翻譯
     */
    public void requestTranslation(TranslateParams params, final TranslateCallback callback) {
        // TextUtils.isEmpty treats null and "" the same way. In either case the callback reports
        // success at once, no request is sent, and setTranslated is never called.
        if (TextUtils.isEmpty(params.getText())) {
            callback.onSuccess(params, false);
            return;
        }
        // The source language is passed along, but createRequest only reads the query and the
        // target.
        BaseReq req = createRequest(params.getText(), params.getSourceLang(), params.getTargetLang());
        // The client hands back an observable result, and observeForever attaches a listener that
        // calls onJustMobiResult when the response arrives. This method therefore returns before
        // any translation is ready.
        TranslateClient.getInstance().justMobiTranslate(context, req)
                .observeForever(result -> onJustMobiResult(params, callback, result));
    }


    /**
     * 翻譯結果
     */
    private void onJustMobiResult(TranslateParams params, final TranslateCallback callback, JustMobiTranslateResult result) {
        // A null result and one whose isSuccess is false both count as failure. For example, if
        // the service answers but reports isSuccess false, the original params still go to
        // startTranslate.
        if (result == null || !result.isSuccess()) {
            //切換到備用的處理
            startTranslate(context, params, callback);
        } else {
            // The service text is written onto the params object the caller passed in, so
            // onSuccess hands back that same object with the translated field filled.
            String translated = result.getTranslatedText();
            params.setTranslated(translated);
            callback.onSuccess(params, false);
        }
    }
}
