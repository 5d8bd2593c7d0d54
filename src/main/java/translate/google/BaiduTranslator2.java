/*
 * Translates plain text and OCR result lists by building a MeTranslateReq and sending it through
 * the shared TranslateClient, using a fixed table of language names, string resources and service
 * codes. translate first asks TranslateUtils.resetBaiduStateIfExpired whether this path may be
 * used; if not, the same params and callback go straight to the inherited startTranslate. Text is
 * split into lines, sent as one batch and rejoined, while OCR results are sent as one batch and
 * written back by position. Each failure stores the current time under the preference key
 * BD_TRANSLATE_STATE before handing the same params and callback to startTranslate. The language
 * table is built on the first getLanguages call and reused afterwards.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import app.language.Language;

import com.mg.base.PreferenceHelper;
import com.mg.base.Logger;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.MeTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no per-request state: each call builds its own request and observer. The only fields are
 * the context and the cached language list, so a single instance can be shared across translate
 * calls.
 */
public class BaiduTranslator2 extends DefaultTranslator {

    /**
     * Used for the display name, for the preference store that records failure times, for the
     * availability check in translate, and passed on to startTranslate.
     */
    private final Context context;
    /**
     * Stays null until getLanguages first runs loadLanguages. After that, the same list instance
     * is returned on every call.
     */
    private List<Language> languages;

    public BaiduTranslator2(Context context) {
        this.context = context;
    }

    /**
     * A constant id that does not depend on the context or on any loaded state.
     */
    @Override
    public int getTypeId() {
        return 1;
    }

    /**
     * Does nothing, because the class opens nothing that needs releasing: requests are sent
     * through the shared TranslateClient singleton.
     */
    @Override
    public void close() {
    }

    /**
     * Resolved through the context on every call rather than cached, so the name follows the
     * context's current resources.
     */
    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_baidu);
    }

    /**
     * Replaces the field with a fresh list each time it runs. Each entry pairs an internal name, a
     * string resource for display and the code that buildRequest sends as the target language. The
     * list order is the order callers of getLanguages see.
     */
    private void loadLanguages() {
        languages = new ArrayList<>();
        // Several codes here differ from two-letter ISO 639-1 forms, for example "jp" for
        // Japanese, "fra" for French and "kor" for Korean. They are sent exactly as written.
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh"));
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "jp"));
        languages.add(new Language("French", R.string.language_French, "fra"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "spa"));
        languages.add(new Language("Korean", R.string.language_Korean, "kor"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru"));
        languages.add(new Language("Thai", R.string.language_Thai, "th"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Greek", R.string.language_Greek, "el"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ara"));
        languages.add(new Language("Bulgaria", R.string.language_Bulgaria, "bul"));
        languages.add(new Language("Estonian", R.string.language_Estonian, "est"));
        languages.add(new Language("Danish", R.string.language_Danish, "dan"));
        languages.add(new Language("Finnish", R.string.language_Finnish, "fin"));
        languages.add(new Language("Czech", R.string.language_Czech, "cs"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "rom"));
        languages.add(new Language("Slovenian", R.string.language_Slovenian, "slo"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "swe"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "vie"));
        // Traditional Chinese has its own code "cht", separate from "zh", so choosing it yields a
        // different target field in the request.
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "cht"));
        languages.add(new Language("Albanian", R.string.language_Albanian, "alb"));
        languages.add(new Language("Aragorn", R.string.language_Aragorn, "arg"));
        languages.add(new Language("Aymara", R.string.language_Aymara, "aym"));
        languages.add(new Language("Ossetian", R.string.language_Ossetian, "oss"));
        languages.add(new Language("Oriya", R.string.language_Oriya, "ori"));
        languages.add(new Language("irish", R.string.language_Irish, "gle"));
        languages.add(new Language("Algerian_Arabic", R.string.language_Algerian_Arabic, "arq"));
        languages.add(new Language("Amharic", R.string.language_Amharic, "amh"));
        languages.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "aze"));
        languages.add(new Language("Oromo", R.string.language_Oromo, "orm"));
        languages.add(new Language("Persian", R.string.language_Persian, "per"));
        languages.add(new Language("Occitan", R.string.language_Occitan, "oci"));
        languages.add(new Language("Akan", R.string.language_Akan, "aka"));
        languages.add(new Language("Assamese", R.string.language_Assamese, "asm"));
        languages.add(new Language("Bashkir", R.string.language_Bashkir, "bak"));
        languages.add(new Language("Belarusian", R.string.language_Belarusian, "bel"));
        languages.add(new Language("Bumba", R.string.language_Bumba, "bem"));
        languages.add(new Language("Baluchi", R.string.language_Baluchi, "bal"));
        languages.add(new Language("Bhojpur", R.string.language_Bhojpur, "bho"));
        languages.add(new Language("Berber", R.string.language_Berber, "ber"));
        languages.add(new Language("Northern_Sami", R.string.language_Northern_Sami, "sme"));
        languages.add(new Language("Biling", R.string.language_Biling, "bli"));
        languages.add(new Language("Icelandic", R.string.language_Icelandic, "ice"));
        languages.add(new Language("Breton", R.string.language_Breton, "bre"));
        languages.add(new Language("Pampanga", R.string.language_Pampanga, "pam"));
        languages.add(new Language("Northern_Sotho", R.string.language_Northern_Sotho, "ped"));
        languages.add(new Language("Bislama", R.string.language_Bislama, "bis"));
        languages.add(new Language("Bosnian", R.string.language_Bosnian, "bos"));
        languages.add(new Language("Chuvash", R.string.language_Chuvash, "chv"));
        languages.add(new Language("Tsunga", R.string.language_Tsunga, "tso"));
        languages.add(new Language("Shan", R.string.language_Shan, "sha"));
        languages.add(new Language("Teton", R.string.language_Teton, "tet"));
        languages.add(new Language("Tatar", R.string.language_Tatar, "tat"));
        languages.add(new Language("Dhivehi", R.string.language_Dhivehi, "div"));
        languages.add(new Language("Sanskrit", R.string.language_Sanskrit, "san"));
        languages.add(new Language("Faroese", R.string.language_Faroese, "fao"));
        languages.add(new Language("Filipino", R.string.language_Filipino, "fil"));
        languages.add(new Language("Friuli", R.string.language_Friuli, "fri"));
        languages.add(new Language("Fulani", R.string.language_Fulani, "ful"));
        languages.add(new Language("Gaelic", R.string.language_Gaelic, "gla"));
        languages.add(new Language("Khmer", R.string.language_Khmer, "hkm"));
        languages.add(new Language("Gujarati", R.string.language_Gujarati, "guj"));
        languages.add(new Language("Guarani", R.string.language_Guarani, "grn"));
        languages.add(new Language("Congo", R.string.language_Congo, "kon"));
        languages.add(new Language("Greenlandic", R.string.language_Greenlandic, "kal"));
        languages.add(new Language("Ancient_Greek", R.string.language_Ancient_Greek, "gra"));
        languages.add(new Language("Highland_Sorbian", R.string.language_Highland_Sorbian, "ups"));
        languages.add(new Language("Georgian", R.string.language_Georgian, "geo"));
        languages.add(new Language("Hakachin", R.string.language_Hakachin, "hak"));
        languages.add(new Language("Hausa", R.string.language_Hausa, "hau"));
        languages.add(new Language("Montenegrin", R.string.language_Montenegrin, "mot"));
        languages.add(new Language("Hupa", R.string.language_Hupa, "hup"));
        languages.add(new Language("Haitian", R.string.language_Haitian, "ht"));
        languages.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "kir"));
        languages.add(new Language("Catalan", R.string.language_Catalan, "cat"));
        languages.add(new Language("Galician", R.string.language_Galician, "glg"));
        languages.add(new Language("Kabyle", R.string.language_Kabyle, "kab"));
        languages.add(new Language("Kashubian", R.string.language_Kashubian, "kah"));
        languages.add(new Language("Corsican", R.string.language_Corsican, "cos"));
        languages.add(new Language("Klingon", R.string.language_Klingon, "kli"));
        languages.add(new Language("Kashmiri", R.string.language_Kashmiri, "kas"));
        languages.add(new Language("Kannada", R.string.language_Kannada, "kan"));
        languages.add(new Language("Cornish", R.string.language_Cornish, "cor"));
        languages.add(new Language("Hmong", R.string.language_Hmong, "hmn"));
        languages.add(new Language("Creek", R.string.language_Creek, "cre"));
        languages.add(new Language("Croatian", R.string.language_Croatian, "hrv"));
        languages.add(new Language("Konkani", R.string.language_Konkani, "kok"));
        languages.add(new Language("Kanuri", R.string.language_Kanuri, "kau"));
        languages.add(new Language("Xhosa", R.string.language_Xhosa, "xho"));
        languages.add(new Language("Quechua", R.string.language_Quechua, "que"));
        languages.add(new Language("Latin", R.string.language_Latin, "lat"));
        languages.add(new Language("Latjalai", R.string.language_Latjalai, "lag"));
        languages.add(new Language("Lingala", R.string.language_Lingala, "lin"));
        languages.add(new Language("Rusynian", R.string.language_Rusynian, "ruy"));
        languages.add(new Language("Romansh", R.string.language_Romansh, "roh"));
        languages.add(new Language("Lao", R.string.language_Lao, "lao"));
        languages.add(new Language("Latvian", R.string.language_Latvian, "lav"));
        languages.add(new Language("Luganda", R.string.language_Luganda, "lug"));
        languages.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "kin"));
        languages.add(new Language("Romani", R.string.language_Romani, "ro"));
        languages.add(new Language("Limburgish", R.string.language_Limburgish, "lim"));
        languages.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "ltz"));
        languages.add(new Language("Lithuanian", R.string.language_Lithuanian, "lit"));
        languages.add(new Language("Logical_language", R.string.language_Logical_language, "loj"));
        languages.add(new Language("Marathi", R.string.language_Marathi, "mar"));
        languages.add(new Language("Macedonian", R.string.language_Macedonian, "mac"));
        languages.add(new Language("Manks", R.string.language_Manks, "glv"));
        languages.add(new Language("Bengali", R.string.language_Bengali, "ben"));
        languages.add(new Language("Norwegian", R.string.language_Norwegian, "nor"));
        languages.add(new Language("Pashto", R.string.language_Pashto, "pus"));
        languages.add(new Language("Malay", R.string.language_Malay, "may"));
        languages.add(new Language("Malagasy", R.string.language_Malagasy, "mg"));
        languages.add(new Language("Marshallese", R.string.language_Marshallese, "mah"));
        languages.add(new Language("Mauritian_Creole", R.string.language_Mauritian_Creole, "mau"));
        languages.add(new Language("Maltese", R.string.language_Maltese, "mlt"));
        languages.add(new Language("Burmese", R.string.language_Burmese, "bur"));
        languages.add(new Language("Malayalam", R.string.language_Malayalam, "mal"));
        languages.add(new Language("Maitili", R.string.language_Maitili, "mai"));
        languages.add(new Language("Maori", R.string.language_Maori, "mao"));
        languages.add(new Language("Neapolitan", R.string.language_Neapolitan, "nea"));
        languages.add(new Language("Southern_Sotho", R.string.language_Southern_Sotho, "sot"));
        languages.add(new Language("Punjabi", R.string.language_Punjabi, "pan"));
        languages.add(new Language("Nepali", R.string.language_Nepali, "nep"));
        languages.add(new Language("Papiamento", R.string.language_Papiamento, "pap"));
        languages.add(new Language("Chichewa", R.string.language_Chichewa, "nya"));
        languages.add(new Language("Twi", R.string.language_Twi, "twi"));
        languages.add(new Language("Cherokee", R.string.language_Cherokee, "chr"));
        languages.add(new Language("Sardinian", R.string.language_Sardinian, "srd"));
        languages.add(new Language("Serbian", R.string.language_Serbian, "srp"));
        languages.add(new Language("Somali", R.string.language_Somali, "som"));
        languages.add(new Language("Samoan", R.string.language_Samoan, "sm"));
        languages.add(new Language("Songhai", R.string.language_Songhai, "sol"));
        languages.add(new Language("Swahili", R.string.language_Swahili, "swa"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Tagalog", R.string.language_Tagalog, "tgl"));
        languages.add(new Language("Telugu", R.string.language_Telugu, "tel"));
        languages.add(new Language("Tamil", R.string.language_Tamil, "tam"));
        languages.add(new Language("Tunisian_Arabic", R.string.language_Tunisian_Arabic, "tua"));
        languages.add(new Language("Sinhala", R.string.language_Sinhala, "sin"));
        languages.add(new Language("Slovak", R.string.language_Slovak, "sk"));
        languages.add(new Language("Tajik", R.string.language_Tajik, "tgk"));
        languages.add(new Language("Tigrinya", R.string.language_Tigrinya, "tir"));
        languages.add(new Language("Turkmen", R.string.language_Turkmen, "tuk"));
        languages.add(new Language("Ukrainian", R.string.language_Ukrainian, "ukr"));
        languages.add(new Language("Venda", R.string.language_Venda, "ven"));
        languages.add(new Language("Walloon", R.string.language_Walloon, "wln"));
        languages.add(new Language("Wolof", R.string.language_Wolof, "wol"));
        languages.add(new Language("Hebrew", R.string.language_Hebrew, "heb"));
        languages.add(new Language("Frisian", R.string.language_Frisian, "fry"));
        languages.add(new Language("Lower_Sorbian", R.string.language_Lower_Sorbian, "los"));
        languages.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
        languages.add(new Language("Welsh", R.string.language_Welsh, "wel"));
        languages.add(new Language("Urdu", R.string.language_Urdu, "urd"));
        languages.add(new Language("Silesian", R.string.language_Silesian, "sil"));
        languages.add(new Language("Hawaiian", R.string.language_Hawaiian, "haw"));
        languages.add(new Language("Sindhi", R.string.language_Sindhi, "snd"));
        languages.add(new Language("Syriac", R.string.language_Syriac, "syr"));
        languages.add(new Language("Hiliganun", R.string.language_Hiliganun, "hil"));
        languages.add(new Language("Shona", R.string.language_Shona, "sna"));
        languages.add(new Language("Sundanese", R.string.language_Sundanese, "sun"));
        languages.add(new Language("Inter", R.string.language_Inter, "ina"));
        languages.add(new Language("Igbo", R.string.language_Igbo, "ibo"));
        languages.add(new Language("Armenian", R.string.language_Armenian, "arm"));
        languages.add(new Language("Iranian", R.string.language_Iranian, "ir"));
        languages.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languages.add(new Language("Aceh", R.string.language_Aceh, "ach"));
        languages.add(new Language("Ido", R.string.language_Ido, "ido"));
        languages.add(new Language("Inuktitut", R.string.language_Inuktitut, "iku"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("Yiddish", R.string.language_Yiddish, "yid"));
        languages.add(new Language("Ingush", R.string.language_Ingush, "ing"));
        languages.add(new Language("Yoruba", R.string.language_Yoruba, "yor"));
        languages.add(new Language("Zulu", R.string.language_Zulu, "zul"));
        languages.add(new Language("Zazaqi", R.string.language_Zazaqi, "zaz"));
        languages.add(new Language("Javanese", R.string.language_Javanese, "jav"));
        // Kongo carries "kon", the same code as the Congo entry above, so selecting either one
        // sends the same target code.
        languages.add(new Language("Kongo", R.string.language_Kongo, "kon"));
    }

    @Override
    public List<Language> getLanguages() {
        // Lazy initialisation: only the first call pays for building the table. Because the check
        // is a plain null test, a later call never rebuilds the list.
        if (languages == null)
            loadLanguages();
        return languages;
    }

    /**
     * Dispatches on the runtime type of params. OCR requests take the batch path and write results
     * into each OcrResultVO; everything else takes the line-by-line text path.
     */
    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        // When either argument is null, the method returns without doing anything, so no callback
        // is ever invoked for that call.
        if (callback != null && params != null) {
            // When the utility returns false, no request is built here. The call is logged and
            // handed to startTranslate with the original params and callback, and the return keeps
            // it from also being translated below.
            if (!TranslateUtils.resetBaiduStateIfExpired(context)) {
                Logger.debug(" bd translate   error");
                startTranslate(context, params, callback);
                return;
            }
            // OcrTranslateParams must be checked before the general case because it is a
            // TranslateParams too; otherwise OCR requests would be sent as plain text.
            if (params instanceof OcrTranslateParams) {
                translateList((OcrTranslateParams) params, callback);
            } else {
                translateText(params, callback);
            }
        }
    }

    /**
     * Builds one request for the whole batch: each list element becomes one entry in the q array,
     * in list order. The callers depend on that order to match results back to their inputs.
     */
    public BaseReq buildRequest(List<String> list, String sourceLang, String traLang) {
        MeTranslateReq meTranslateReq = new MeTranslateReq();
        // The target code is resolved through findLanguage from the language argument. The source
        // field is filled independently below.
        Language language = findLanguage(traLang, false);
        if (language != null)
            meTranslateReq.setTl(language.getTypeId());
        // The source language is always sent as "auto", whatever language the caller passes in.
        meTranslateReq.setFl("auto");
        // Passing an array sized exactly to the list lets toArray fill it in place. For an empty
        // list, q becomes an empty array.
        meTranslateReq.setQ(list.toArray(new String[list.size()]));
        return meTranslateReq;
    }

    /**
     * Sends each line of the text as a separate entry and joins the returned entries with
     * newlines. On success the joined result is stored in params and onSuccess is called with
     * false, while the OCR path passes true.
     */
    public void translateText(TranslateParams params, TranslateCallback callback) {
        // Null or empty text counts as an immediate success: onSuccess is called without sending a
        // request, and the translated value on params is left untouched.
        if (TextUtils.isEmpty(params.getText())) {
            callback.onSuccess(params, false);
            return;
        }
        // String.split drops trailing empty strings, so "a\nb\n\n" becomes ["a", "b"] and only two
        // entries are sent. Empty lines in the middle are kept as empty entries.
        String[] texts = params.getText().split("\n");
        List<String> list = new ArrayList<>();
        Collections.addAll(list, texts);
        BaseReq req = buildRequest(list, params.getSourceLang(), params.getTargetLang());
        // The result is delivered later through observeForever. No observer is ever removed, so
        // each call adds one more registration on the object returned by TranslateClient.
        TranslateClient.getInstance().translate(req).observeForever(meTranslateHttpResult -> {
            if (meTranslateHttpResult.isSuccess()) {
                String[] results = meTranslateHttpResult.getTexts();
                StringBuilder sb = new StringBuilder();
                // Results are joined in the order the response returns them. For example, ["Hola",
                // "Adios"] builds "Hola\nAdios\n" before the trim.
                for (String s : results) {
                    sb.append(s).append("\n");
                }
                // trim removes the final newline added by the loop. It also strips any leading
                // whitespace of the first result and trailing whitespace of the last one.
                params.setTranslated(sb.toString().trim());
                callback.onSuccess(params, false);
            } else {
                // record the failure time before handing over to startTranslate
                PreferenceHelper.getInstance(context).putLong("BD_TRANSLATE_STATE", System.currentTimeMillis());
                startTranslate(context, params, callback);
            }

        });
    }

    /**
     * Translates every OCR block in one request and copies each returned text into the block at
     * the same index. It treats a count mismatch the same way as a failed request.
     */
    public synchronized void translateList(OcrTranslateParams params, TranslateCallback callback) {
        Logger.debug(" bd translate   list");
        List<OcrResultVO> list = params.getOcrResults();
        // The source strings come from the OCR results in list order. The write-back below assumes
        // index i of the response belongs to list.get(i).
        List<String> sourceList = TranslateUtils.getSourceStrings(list);
        BaseReq req = buildRequest(sourceList, params.getSourceLang(), params.getTargetLang());
        // The lambda captures the original list, so it writes into the same OcrResultVO objects
        // that params returns.
        TranslateClient.getInstance().translate(req).observeForever(meTranslateHttpResult -> {
            Logger.debug(" bd translate   list  state ");
            if (meTranslateHttpResult.isSuccess()) {
                String[] texts = meTranslateHttpResult.getTexts();
                // The positional copy is only safe when the counts match. For example, 3 blocks
                // with 3 texts are written back, while 3 blocks with 2 texts write nothing and
                // fall through to the failure handling.
                if (list.size() == texts.length) {
                    for (int i = 0; i < list.size(); i++) {
                        OcrResultVO vo = list.get(i);
                        vo.setDestStr(texts[i]);
                    }
                    Logger.debug(" bd translate   list  state 1111");
                    // Passing true here tells the callback the results are in the OCR blocks
                    // rather than in a single translated string. The return skips the failure
                    // handling below.
                    callback.onSuccess(params, true);
                    return;
                }
                // A response with the wrong number of texts is recorded with the same timestamp as
                // a failed request, and any partial data is discarded.
                PreferenceHelper.getInstance(context).putLong("BD_TRANSLATE_STATE", System.currentTimeMillis());
            } else {
                PreferenceHelper.getInstance(context).putLong("BD_TRANSLATE_STATE", System.currentTimeMillis());
            }
            // Reached from both the mismatch branch and the failure branch, so every
            // non-successful outcome is handed over exactly once with the original params and
            // callback.
            startTranslate(this.context, params, callback);
        });
    }
}
