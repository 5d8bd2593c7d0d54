/*
 * Offers a translator that lists a fixed set of target languages and sends plain text to a remote
 * translation client, handing work to the inherited startTranslate path otherwise. A call enters
 * through translate, which routes OCR parameters straight to startTranslate and all other
 * parameters to translateRemote. translateRemote builds the request with createRequest, submits it
 * through TranslateClient, and passes the reply to onTranslateResponse. That method either fills
 * in the translated text and reports success, or falls back to startTranslate. The constructor's
 * Context is shared by every step, and the language list is built lazily on the first getLanguages
 * call.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import app.language.Language;

import com.mg.base.Logger;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.MohammedTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.translate.vo.MohammedTranslateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Each network reply is delivered through an observer registered in translateRemote, so results
 * reach the callback asynchronously rather than before translate returns.
 */
public class GoogleTranslator6 extends DefaultTranslator{
    /**
     * Used for three things: resolving the display name in getName, passing to the client when a
     * request is sent, and passing to startTranslate on the OCR and fallback paths.
     */
    private final Context context;

    public GoogleTranslator6(Context context) {
        this.context = context;
    }

    /**
     * Null until the first getLanguages call builds it. After that the same list object is reused
     * for the life of this translator.
     */
    private List<Language> languages;

    /**
     * Returns the cached list itself, not a copy, so every caller sees the same instance.
     * initLanguages runs only while the field is still null.
     */
    @Override
    public List<Language> getLanguages() {
        if(languages == null){
            initLanguages();
        }
        return languages;
    }

    /**
     * Replaces the field with a new list and appends entries in a fixed order, which is the order
     * getLanguages returns. Each entry pairs an English name and a string resource id with a
     * language tag. Tags are mostly two letters, but some are three-letter codes (ceb, haw, hmn)
     * or carry a region or script suffix (zh-CN, zh-TW, mni-Mtei).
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
        // Simplified and Traditional Chinese are separate entries told apart only by their region
        // suffix, zh-CN versus zh-TW.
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

        languages.add(new Language("Filipino", R.string.language_Filipino, "fil"));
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
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "he"));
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
        languages.add(new Language("Javanese", R.string.language_Javanese, "jv"));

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
        // One of the few tags with a script suffix, so any code that splits or compares tags must
        // accept more than a plain two-letter form.
        languages.add(new Language("Meiteilon", R.string.language_Meiteilon, "mni-Mtei"));
        languages.add(new Language("Mizo", R.string.language_Mizo, "lus"));
        languages.add(new Language("Mongolian ", R.string.language_Mongolian, "mn"));
        languages.add(new Language("Burmese", R.string.language_Burmese, "my"));

        languages.add(new Language("Nepali", R.string.language_Nepali, "ne"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "no"));

        languages.add(new Language("Chichewa", R.string.language_Chichewa, "ny"));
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

        languages.add(new Language("Tagalog", R.string.language_Tagalog, "tl"));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tg"));
        languages.add(new Language("Tamil", R.string.language_Tamil, "ta"));
        languages.add(new Language("Tatar", R.string.language_Tatar, "tt"));
        languages.add(new Language("Telugu", R.string.language_Telugu, "te"));
        languages.add(new Language("Thai", R.string.language_Thai, "th"));
        languages.add(new Language("Tigrinya", R.string.language_Tigrinya, "ti"));
        languages.add(new Language("Tsonga", R.string.language_Tsonga, "ts"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Turkmen", R.string.language_Turkmen, "tk"));
        // Unlike most entries, this one is not in alphabetical position within its group, so the
        // list order is not strictly alphabetical.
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

    /**
     * Does nothing: this class opens nothing of its own to release, and observers registered by
     * translateRemote are left in place.
     */
    @Override
    public void close() {

    }

    /**
     * Returns without calling the callback when either argument is null, so the caller gets no
     * success or failure notice in that case.
     */
    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        if(callback == null || params == null){
            return;
        }
        // OCR parameters never reach the remote client; they go straight to startTranslate with
        // this translator's context.
        if(params instanceof OcrTranslateParams){
            OcrTranslateParams ocrParams = (OcrTranslateParams) params;
            startTranslate(context, ocrParams, callback);
        } else {
            translateRemote(params, callback);
        }
    }

    /**
     * Only the target language and the text are set on the request; the fromLang argument is
     * accepted but not placed on it.
     */
    @Override
    public BaseReq createRequest(String text, String fromLang, String targetLang) {
        MohammedTranslateReq req = new MohammedTranslateReq();
        // The target is resolved through the inherited findLanguage. When that yields null, setTo
        // is skipped and the request goes out with no target set.
        Language language = findLanguage(targetLang, false);
        if(language != null){
            // The code sent is the matching entry's getCode() value, not the raw targetLang string
            // passed in.
            req.setTo(language.getCode());
        }
        req.setText(text);
        return req;
    }

    /**
     * Returns the same constant for every instance, whatever the context or language list.
     */
    @Override
    public int getTypeId() {
        return 28;
    }

    /**
     * The name comes from a string resource, so it follows the device locale; it needs the context
     * given to the constructor.
     */
    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_google);
    }

    /**
     * Expects non-null params and callback; translate checks both before calling this, but a
     * direct call gets no such check.
     */
    public void translateRemote(TranslateParams params, TranslateCallback callback){
        // TextUtils.isEmpty is true for both null and "". In either case the callback gets success
        // at once, no request is sent, and the translated text stays unset.
        if(TextUtils.isEmpty(params.getText())){
            callback.onSuccess(params, false);
            return;
        }
        // Sends the request built from the params' text and target and observes the result. Every
        // reply, including a null one, is passed to onTranslateResponse together with the original
        // params and callback.
        TranslateClient.getInstance().mohammedTranslate(context,
                        createRequest(params.getText(), params.getSourceLang(), params.getTargetLang()))
                .observeForever(result -> onTranslateResponse(params, callback, result));
    }

    /**
     * Chooses between two outcomes, so the callback gets a success either directly here or from
     * the fallback.
     */
    private void onTranslateResponse(TranslateParams params, TranslateCallback callback, MohammedTranslateResult result){
        // A reply counts only when it is non-null and reports isSuccess. For example, a null
        // result or one with isSuccess false both take the else branch.
        if(result != null && result.isSuccess()){
            // The response is stored on the same params object the caller passed in, and that
            // object is then handed to onSuccess.
            params.setTranslated(result.getResponse());
            callback.onSuccess(params, false);
        } else {
            // The log line carries no request details, so the params or the result must be
            // inspected separately to diagnose a failure.
            Logger.log("11111111111111111111111");
            // fall back to the default translation path when the request fails
            startTranslate(context, params, callback);
        }
    }

}
