/*
 * Translates text by sending a PlusTranslateReq through TranslateClient and uses the inherited
 * startTranslate both for OCR input and whenever the Plus response can't be used. translate drops
 * calls that have a null callback or params; other params pass through requestTranslation, which
 * short-circuits on empty text, builds the request with createRequest and registers a listener for
 * onPlusResult. onPlusResult accepts a response only when its code is 0 and it carries a
 * translations object; it then copies that text into the caller's params before calling onSuccess.
 * The language table is built on the first getLanguages call and then reused, and getTypeId always
 * returns 19.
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
import com.mg.translation.http.req.PlusTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.translate.vo.PlusTranslateResult;

import app.language.Language;

import java.util.ArrayList;
import java.util.List;

/***
 * plus翻譯
 */
public class PlusTranslator extends DefaultTranslator {
    /**
     * The context is kept for the whole life of the instance. getName, the plusTranslate call and
     * each startTranslate fallback all read it, some of them after the response comes back.
     */
    private final Context context;

    public PlusTranslator(Context context) {
        this.context = context;
    }

    /**
     * Holds the supported-language table. It is null until getLanguages first runs initLanguages,
     * and every later call returns the same list.
     */
    private List<Language> languages;

    /**
     * 初始化支持的語言
     */
    private void initLanguages() {
        // A fresh list replaces any earlier one. Each entry pairs an English name, the string
        // resource shown to users and a language code string. This table has languages the
        // JustMobi table lacks, such as Amharic, Corsican and Hawaiian, while Hmong and Southern
        // Sotho appear only there.
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans", R.string.language_Afrikaans, "af"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "sq"));
        languages.add(new Language("Amharic", R.string.language_Amharic, "am"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ar"));
        languages.add(new Language("Armenian", R.string.language_Armenian, "hy"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "az"));
        languages.add(new Language("Basque ", R.string.language_Basque, "eu"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "be"));
        languages.add(new Language("Bengali", R.string.language_Bengali, "bn"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bs"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgarian, "bg"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "ca"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
        // Chinese comes as two regional entries, zh-CN and zh-TW, and no entry here uses a bare zh
        // code.
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CN"));
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW"));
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
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "gu"));
        languages.add(new Language("Haitian", R.string.language_Haitian, "ht"));
        languages.add(new Language("Hausa", R.string.language_Hausa, "ha"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian, "haw"));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "iw"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "is"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ig"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("irish", R.string.language_Irish, "ga"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "ja"));
        // Javanese has the code jv in this table, whereas JustMobiTranslator uses jw, so the two
        // translators share no code for it.
        languages.add(new Language("Javanese", R.string.language_Javanese, "jv"));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kn"));
        languages.add(new Language("Kazakh", R.string.language_Kazakh, "kk"));
        languages.add(new Language("Khmer", R.string.language_Khmer, "km"));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "rw"));
        languages.add(new Language("Korean", R.string.language_Korean, "ko"));
        languages.add(new Language("Kurdish", R.string.language_Kurdish, "ku"));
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
        // The code ny is labelled Nyanja here with the language_Nyanja resource, while
        // JustMobiTranslator shows the same code as Chichewa with a different resource.
        languages.add(new Language("Nyanja", R.string.language_Nyanja, "ny"));
        languages.add(new Language("Oriya", R.string.language_Oriya, "or"));
        languages.add(new Language("Pashto", R.string.language_Pashto, "ps"));
        languages.add(new Language("Persian", R.string.language_Persian, "fa"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pa"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ro"));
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
        languages.add(new Language("Xhosa", R.string.language_Xhosa, "xh"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yi"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yo"));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu"));

    }

    @Override
    public List<Language> getLanguages() {
        // The list is built only when first requested, so an instance whose languages are never
        // read never fills it.
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }

    @Override
    public String getName() {
        // The label comes from the string resource tranlsate_type_google and is resolved through
        // the stored context, so it follows the app's current locale.
        return context.getString(R.string.tranlsate_type_google);
    }

    /**
     * Nothing is released on close: the context and the cached language list stay as they are.
     */
    @Override
    public void close() {

    }

    @Override
    public BaseReq createRequest(String query, String from, String to) {
        PlusTranslateReq req = new PlusTranslateReq();
        // The target is resolved through the inherited findLanguage. When that returns null,
        // setTarget is not called and the request carries only the query text.
        Language toLanguage = findLanguage(to, false);
        if (toLanguage != null) {
            // The request receives the matched entry's getTypeId value, not the raw to string
            // given to createRequest.
            req.setTarget(toLanguage.getTypeId());
        }
        req.setText(query);
        return req;
    }

    @Override
    public int getTypeId() {
        // This constant is the translator's id. JustMobiTranslator returns 29, so the two ids
        // differ.
        return 19;
    }

    @Override
    public void translate(TranslateParams translateParams, TranslateCallback callback) {
        // Both arguments must be non-null. If either is missing, the method returns without
        // calling the callback, so the caller receives neither a result nor an error.
        if (callback == null || translateParams == null) {
            return;
        }

        // OCR params bypass the Plus request entirely. They go to startTranslate, and the
        // empty-text check in requestTranslation never sees them.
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
        // TextUtils.isEmpty is true for both null and "". Such input is reported as a success at
        // once, with no request sent and no translated text set.
        if (TextUtils.isEmpty(params.getText())) {
            callback.onSuccess(params, false);
            return;
        }
        // The source language is passed in, but createRequest reads only the query and the target.
        BaseReq req = createRequest(params.getText(), params.getSourceLang(), params.getTargetLang());
        // plusTranslate returns an observable result, and the listener added with observeForever
        // runs onPlusResult once the response arrives. This method returns before that happens.
        TranslateClient.getInstance().plusTranslate(context, req)
                .observeForever(result -> onPlusResult(params, callback, result));
    }


    /**
     * 翻譯結果
     */
    private void onPlusResult(TranslateParams params, final TranslateCallback callback, PlusTranslateResult result) {
        // Three conditions must all hold: the result is non-null, its code is exactly 0, and its
        // translations object is non-null. The last check keeps the getTranslation call below from
        // running on a null translations object. For example, a response with code 0 but null
        // translations still goes to startTranslate, and so does any nonzero code, such as 5.
        if (result == null || result.getCode() != 0 || result.getTranslations() == null) {
            //切換到備用的處理
            startTranslate(context, params, callback);
        } else {
            // Only the text from getTranslations().getTranslation() is kept. It is stored on the
            // caller's own params object, and that object is passed to onSuccess.
            String translated = result.getTranslations().getTranslation();
            params.setTranslated(translated);
            callback.onSuccess(params, false);
        }
    }
}
