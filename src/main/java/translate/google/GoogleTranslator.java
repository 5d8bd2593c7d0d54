/*
 * Translates plain text and OCR results through TranslateClient, choosing a single-text request
 * when there is exactly one string and a list request otherwise. Plain text is split into lines
 * before sending and the translated lines are rejoined. For OCR, the source strings of the OCR
 * items are sent, and each returned string is written back into the OcrResultVO at the same
 * position. Every null, failed or mismatched response is passed with the same params and callback
 * to the inherited startTranslate instead of being reported here. The supported-language list is
 * built on the first getLanguages call and kept for later calls.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.TranslateCallback;
import translate.TranslateParams;
import translate.OcrTranslateParams;

import app.language.Language;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.PelveVikTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.PelveVikTranslateJsonResult;
import com.mg.translation.translate.vo.PelveVikTranslateResult;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleTranslator extends DefaultTranslator {
    /**
     * Null until the first getLanguages call, then the same ArrayList instance is returned to
     * every caller, so a caller that changes it changes what later callers see.
     */
    private List<Language> languages;
    private final Context context;

    public GoogleTranslator(Context context) {
        this.context = context;
    }


    @Override
    public int getTypeId() {
        return 18;
    }

    /**
     * Each entry pairs an English key, a display-string resource and the code that buildRequest
     * sends as the target language through getTypeId. The order of the adds is the order of the
     * returned list.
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
        // The two Chinese entries are the only ones here that carry a region suffix, so zh-CN and
        // zh-TW stay separate targets.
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
        // This code has a script suffix, unlike the plain two- or three-letter codes around it.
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

    /**
     * Lazy initialisation with no locking: two threads making the first call at the same time
     * could each build a list, and the last assignment wins.
     */
    @Override
    public List<Language> getLanguages() {
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }

    /**
     * Resolves the localized name from the stored Context on every call, so the name follows the
     * Context's current resources.
     */
    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_google);
    }

    /**
     * When either argument is null the method returns without calling the callback, so the caller
     * gets no success or fallback signal. Dispatch is by the runtime type of params: OCR params
     * take the per-item path and all other params take the line-based text path.
     */
    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        if (callback == null || params == null) return;
        if (params instanceof OcrTranslateParams) {
            translateOcrItems((OcrTranslateParams) params, callback);
        } else {
            translateText(params, callback);
        }
    }

    /**
     * The target code comes from the matching Language's getTypeId. If findLanguage finds no
     * match, tl is left unset on the request rather than failing. No source language is set here.
     * The given list is handed to the request as is.
     */
    public BaseReq buildRequest(List<String> list, final String languageId) {
        PelveVikTranslateReq req = new PelveVikTranslateReq();
        Language targetLanguage = findLanguage(languageId, false);
        if (targetLanguage != null) {
            req.setTl(targetLanguage.getTypeId());
        }
        req.setTexts(list);
        return req;
    }

    /**
     * Null or empty text completes at once through onSuccess without any request, leaving the
     * translated value untouched. String.split drops trailing empty strings, so "a\nb" gives two
     * items and takes the list path, while "abc\n\n" gives just ["abc"] and takes the single path.
     * A "\r" before each newline stays part of its line.
     */
    public void translateText(TranslateParams params, TranslateCallback callback) {
        if (TextUtils.isEmpty(params.getText())) {
            callback.onSuccess(params, false);
            return;
        }

        String[] args = params.getText().split("\n");
        List<String> list = new ArrayList<>();
        Collections.addAll(list, args);

        // One line is sent as a single text, several lines as a list of texts
        if (list.size() == 1) {
            // The observer is registered with observeForever and is not removed in this method, so
            // the lambda runs for each value the returned observable delivers, not just the first.
            TranslateClient.getInstance()
                    .translateSingle(context, buildRequest(list, params.getTargetLang()))
                    .observeForever(result -> handleSingleResult(params, callback, result));
        } else {
            TranslateClient.getInstance()
                    .translateList(context, buildRequest(list, params.getTargetLang()))
                    .observeForever(result -> handleListResult(params, callback, result));
        }
    }

    /**
     * A null or unsuccessful result goes to startTranslate with the original params and callback,
     * and this method then does nothing more. On success the returned text is trimmed before it is
     * stored, and false is passed to onSuccess, as on every plain-text path.
     */
    private void handleSingleResult(TranslateParams params,
                                    TranslateCallback callback,
                                    PelveVikTranslateResult result) {
        if (result == null || !result.isSuccess()) {
            startTranslate(context, params, callback);
            return;
        }

        String translated = result.getTexts();
        params.setTranslated(translated.trim());
        callback.onSuccess(params, false);
    }

    /**
     * Returns to the fallback both on failure and on a null or empty text list, so an empty
     * success from the server is never reported as a translation.
     */
    private void handleListResult(TranslateParams params,
                                  TranslateCallback callback,
                                  PelveVikTranslateJsonResult result) {
        if (result == null || !result.isSuccess()) {
            startTranslate(context, params, callback);
            return;
        }

        List<String> texts = result.getTexts();
        if (texts == null || texts.size() == 0) {
            startTranslate(context, params, callback);
            return;
        }

        // Each item is followed by a newline and the final trim removes the last one. For example,
        // ["Bonjour", "Monde"] becomes "Bonjour\nMonde\n" and is stored as "Bonjour\nMonde". Trim
        // also strips leading spaces of the first line and trailing spaces of the last line.
        StringBuilder builder = new StringBuilder();
        for (String s : texts) {
            builder.append(s).append("\n");
        }

        String translated = builder.toString();
        params.setTranslated(translated.trim());
        callback.onSuccess(params, false);
    }

    /**
     * The synchronized lock covers only building and sending the request. The result handlers run
     * later, outside the lock, so two overlapping OCR calls can complete in either order.
     */
    public synchronized void translateOcrItems(OcrTranslateParams params,
                                               TranslateCallback callback) {
        List<OcrResultVO> list = params.getOcrResults();
        // The handlers write result i back into OCR item i, so this list of strings must line up
        // one-to-one and in order with the OcrResultVO list. The size checks in the handlers test
        // only the count.
        List<String> texts = TranslateUtils.getSourceStrings(list);
        if (texts.size() == 1) {
            TranslateClient.getInstance()
                    .translateSingle(context, buildRequest(texts, params.getTargetLang()))
                    .observeForever(result -> handleOcrSingleResult(params, callback, list, result));
        } else {
            TranslateClient.getInstance()
                    .translateList(context, buildRequest(texts, params.getTargetLang()))
                    .observeForever(result -> handleOcrListResult(params, callback, list, result));
        }
    }

    /**
     * The list here is the OCR item list, not the strings that were sent, so the single path also
     * checks that there is exactly one OCR item before writing. Unlike the text path, the
     * translated string is stored untrimmed. True is passed to onSuccess, as on every OCR path.
     */
    private void handleOcrSingleResult(OcrTranslateParams params,
                                       TranslateCallback callback,
                                       List list,
                                       PelveVikTranslateResult result) {
        if (result == null || !result.isSuccess()) {
            startTranslate(context, params, callback);
            return;
        }

        if (list.size() != 1) {
            startTranslate(context, params, callback);
            return;
        }

        OcrResultVO vo = (OcrResultVO) list.get(0);
        vo.setDestStr(result.getTexts());
        callback.onSuccess(params, true);
    }

    /**
     * All checks run before any item is written, so a rejected response leaves every OcrResultVO
     * unchanged before the fallback.
     */
    private void handleOcrListResult(OcrTranslateParams params,
                                     TranslateCallback callback,
                                     List list,
                                     PelveVikTranslateJsonResult result) {
        if (result == null || !result.isSuccess()) {
            startTranslate(context, params, callback);
            return;
        }


        List<String> texts = result.getTexts();
        // A null text list maps to -1, which can never equal a list size, so a null list falls
        // back through the same check as a count mismatch. For example, 3 OCR items with 2
        // returned strings (size 2 against 3) fall back, and nothing is written.
        int size = texts == null ? -1 : texts.size();
        if (size != list.size()) {
            startTranslate(context, params, callback);
            return;
        }

        // Positional mapping: returned string i becomes the dest string of OCR item i, relying on
        // the server keeping the order of the request.
        for (int i = 0; i < size; i++) {
            OcrResultVO vo = (OcrResultVO) list.get(i);
            vo.setDestStr(texts.get(i));
        }
        callback.onSuccess(params, true);
    }

    /**
     * Nothing is released here. The translator keeps only the Context and the cached language
     * list, and observers already registered with observeForever are left in place.
     */
    @Override
    public void close() {
    }
}
