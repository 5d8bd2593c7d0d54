/*
 * Turns translation requests into signed requests for a remote translation service and writes the
 * answers back. Plain text gets one joined string; OCR input has its answers spread over the
 * individual text blocks. translate reads an app id and a key through TranslateUtils and picks the
 * plain or the batch path. Both paths call buildRequest, send the result with TranslateClient and
 * handle the reply in a lambda passed to observeForever. The caller hears back only through
 * TranslateCallback: onSuccess once the target objects are filled, or reportError, which also
 * clears shared translate states. The language table is built once, on the first call to
 * getLanguages.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import app.language.Language;

import com.mg.base.ByteTransformer;
import com.mg.base.AppUtils;
import com.mg.base.DigestUtil;
import com.mg.base.Logger;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.BaiduTranslateReq;
import com.mg.translation.http.result.BaiduTranslateHttpResult;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.TransResultBean;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Translator backend whose instance holds only the Context and the lazily built language table, so
 * one instance serves many requests.
 */
public class BaiduTranslator extends DefaultTranslator {

    /**
     * Used to read the stored keys, to load the localized name and error text, and to clear
     * translate states in reportError.
     */
    private final Context context;

    /**
     * Null until getLanguages first runs; after that the same list instance is kept for the life
     * of this object.
     */
    private List<Language> languageList;

    public BaiduTranslator(Context context) {
        this.context = context;
    }

    /**
     * Returns without any callback when either argument is null, so a caller that passes a null
     * callback gets no notice at all.
     */
    @Override
    public void translate(final TranslateParams tParam, final TranslateCallback callback) {
        if (callback == null || tParam == null) {
            return;
        }
        // The app id comes from the extra key slot and the signing key from the default slot. Both
        // must be non-empty, or the request fails at once through reportError.
        String app_id = TranslateUtils.getExtraApiKey(context);
        String appkey = TranslateUtils.getDefaultApiKey(context);
        if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(appkey)) {
            reportError(callback);
            return;
        }
        if (!TextUtils.isEmpty(appkey)) {
            // The stored key is not used as it is. Its bytes, taken in the platform default
            // charset, go through ByteTransformer.transform, and the result is rebuilt into the
            // String that buildRequest uses for signing.
            appkey = new String(ByteTransformer.transform(appkey.getBytes()));
        }
        // OCR requests carry many text blocks and need each translation put back on its own block,
        // so they take the batch path. Every other TranslateParams gets one joined translation.
        if (tParam instanceof OcrTranslateParams) {
            requestBatchTranslation((OcrTranslateParams) tParam, app_id, appkey, callback);
        } else {
            requestTranslation(tParam, app_id, appkey,callback);
        }
    }

    /**
     * Builds the table on first use only. Later calls return the same list, so any change a caller
     * makes to it persists into later calls.
     */
    @Override
    public List<Language> getLanguages() {
        if (languageList == null) {
            initLanguageList();
        }
        return languageList;
    }


    /**
     * Each entry takes a name, a display string resource and a short code string. Entries are
     * appended in the order listed, which is the order getLanguages returns.
     */
    private void initLanguageList() {
        languageList = new ArrayList<>();
        languageList.add(new Language("Chinese", R.string.language_Chinese, "zh"));
        languageList.add(new Language("English", R.string.language_English, "en"));
        languageList.add(new Language("Japanese", R.string.language_Japanese, "jp"));
        languageList.add(new Language("French", R.string.language_French, "fra"));
        languageList.add(new Language("Spanish", R.string.language_Spanish, "spa"));
        languageList.add(new Language("Korean", R.string.language_Korean, "kor"));
        languageList.add(new Language("Russian", R.string.language_Russian, "ru"));
        languageList.add(new Language("Thai", R.string.language_Thai, "th"));
        languageList.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languageList.add(new Language("Italian", R.string.language_Italian, "it"));
        languageList.add(new Language("German", R.string.language_German, "de"));
        languageList.add(new Language("Greek", R.string.language_Greek, "el"));
        languageList.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languageList.add(new Language("Polish", R.string.language_Polish, "pl"));
        languageList.add(new Language("Arabic", R.string.language_Arabic, "ara"));
        languageList.add(new Language("Bulgaria", R.string.language_Bulgaria, "bul"));
        languageList.add(new Language("Estonian", R.string.language_Estonian, "est"));
        languageList.add(new Language("Danish", R.string.language_Danish, "dan"));
        languageList.add(new Language("Finnish", R.string.language_Finnish, "fin"));
        languageList.add(new Language("Czech", R.string.language_Czech, "cs"));
        languageList.add(new Language("Romanian", R.string.language_Romanian, "rom"));
        languageList.add(new Language("Slovenian", R.string.language_Slovenian, "slo"));
        languageList.add(new Language("Swedish", R.string.language_Swedish, "swe"));
        languageList.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));
        languageList.add(new Language("Vietnamese", R.string.language_Vietnamese, "vie"));
        languageList.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "cht"));
        languageList.add(new Language("Hmong", R.string.language_Hmong, "hmn"));
        languageList.add(new Language("Albanian", R.string.language_Albanian, "alb"));
        languageList.add(new Language("Aragorn", R.string.language_Aragorn, "arg"));
        languageList.add(new Language("Aymara", R.string.language_Aymara, "aym"));
        languageList.add(new Language("Ossetian", R.string.language_Ossetian, "oss"));
        languageList.add(new Language("Oriya", R.string.language_Oriya, "ori"));
        languageList.add(new Language("irish", R.string.language_Irish, "gle"));
        languageList.add(new Language("Algerian_Arabic", R.string.language_Algerian_Arabic, "arq"));
        languageList.add(new Language("Amharic", R.string.language_Amharic, "amh"));
        languageList.add(new Language("Azerbaijani", R.string.language_Azerbaijani, "aze"));
        languageList.add(new Language("Oromo", R.string.language_Oromo, "orm"));
        languageList.add(new Language("Persian", R.string.language_Persian, "per"));
        languageList.add(new Language("Occitan", R.string.language_Occitan, "oci"));
        languageList.add(new Language("Akan", R.string.language_Akan, "aka"));
        languageList.add(new Language("Assamese", R.string.language_Assamese, "asm"));
        languageList.add(new Language("Bashkir", R.string.language_Bashkir, "bak"));
        languageList.add(new Language("Belarusian", R.string.language_Belarusian, "bel"));
        languageList.add(new Language("Bumba", R.string.language_Bumba, "bem"));
        languageList.add(new Language("Baluchi", R.string.language_Baluchi, "bal"));
        languageList.add(new Language("Bhojpur", R.string.language_Bhojpur, "bho"));
        languageList.add(new Language("Berber", R.string.language_Berber, "ber"));
        languageList.add(new Language("Northern_Sami", R.string.language_Northern_Sami, "sme"));
        languageList.add(new Language("Biling", R.string.language_Biling, "bli"));
        languageList.add(new Language("Icelandic", R.string.language_Icelandic, "ice"));
        languageList.add(new Language("Breton", R.string.language_Breton, "bre"));
        languageList.add(new Language("Pampanga", R.string.language_Pampanga, "pam"));
        languageList.add(new Language("Northern_Sotho", R.string.language_Northern_Sotho, "ped"));
        languageList.add(new Language("Bislama", R.string.language_Bislama, "bis"));
        languageList.add(new Language("Bosnian", R.string.language_Bosnian, "bos"));
        languageList.add(new Language("Chuvash", R.string.language_Chuvash, "chv"));
        languageList.add(new Language("Tsunga", R.string.language_Tsunga, "tso"));
        languageList.add(new Language("Shan", R.string.language_Shan, "sha"));
        languageList.add(new Language("Teton", R.string.language_Teton, "tet"));
        languageList.add(new Language("Tatar", R.string.language_Tatar, "tat"));
        languageList.add(new Language("Dhivehi", R.string.language_Dhivehi, "div"));
        languageList.add(new Language("Sanskrit", R.string.language_Sanskrit, "san"));
        languageList.add(new Language("Faroese", R.string.language_Faroese, "fao"));
        languageList.add(new Language("Filipino", R.string.language_Filipino, "fil"));
        languageList.add(new Language("Friuli", R.string.language_Friuli, "fri"));
        languageList.add(new Language("Fulani", R.string.language_Fulani, "ful"));
        languageList.add(new Language("Gaelic", R.string.language_Gaelic, "gla"));
        languageList.add(new Language("Khmer", R.string.language_Khmer, "hkm"));
        languageList.add(new Language("Gujarati", R.string.language_Gujarati, "guj"));
        languageList.add(new Language("Guarani", R.string.language_Guarani, "grn"));
        languageList.add(new Language("Congo", R.string.language_Congo, "kon"));
        languageList.add(new Language("Greenlandic", R.string.language_Greenlandic, "kal"));
        languageList.add(new Language("Ancient_Greek", R.string.language_Ancient_Greek, "gra"));
        languageList.add(new Language("Highland_Sorbian", R.string.language_Highland_Sorbian, "ups"));
        languageList.add(new Language("Georgian", R.string.language_Georgian, "geo"));
        languageList.add(new Language("Hakachin", R.string.language_Hakachin, "hak"));
        languageList.add(new Language("Hausa", R.string.language_Hausa, "hau"));
        languageList.add(new Language("Montenegrin", R.string.language_Montenegrin, "mot"));
        languageList.add(new Language("Hupa", R.string.language_Hupa, "hup"));
        languageList.add(new Language("Haitian", R.string.language_Haitian, "ht"));
        languageList.add(new Language("Kyrgyz", R.string.language_Kyrgyz, "kir"));
        languageList.add(new Language("Catalan", R.string.language_Catalan, "cat"));
        languageList.add(new Language("Galician", R.string.language_Galician, "glg"));
        languageList.add(new Language("Kabyle", R.string.language_Kabyle, "kab"));
        languageList.add(new Language("Kashubian", R.string.language_Kashubian, "kah"));
        languageList.add(new Language("Corsican", R.string.language_Corsican, "cos"));
        languageList.add(new Language("Klingon", R.string.language_Klingon, "kli"));
        languageList.add(new Language("Kashmiri", R.string.language_Kashmiri, "kas"));
        languageList.add(new Language("Kannada", R.string.language_Kannada, "kan"));
        languageList.add(new Language("Cornish", R.string.language_Cornish, "cor"));
        languageList.add(new Language("Creek", R.string.language_Creek, "cre"));
        languageList.add(new Language("Croatian", R.string.language_Croatian, "hrv"));
        languageList.add(new Language("Konkani", R.string.language_Konkani, "kok"));
        languageList.add(new Language("Kanuri", R.string.language_Kanuri, "kau"));
        languageList.add(new Language("Xhosa", R.string.language_Xhosa, "xho"));
        languageList.add(new Language("Quechua", R.string.language_Quechua, "que"));
        languageList.add(new Language("Latin", R.string.language_Latin, "lat"));
        languageList.add(new Language("Latjalai", R.string.language_Latjalai, "lag"));
        languageList.add(new Language("Lingala", R.string.language_Lingala, "lin"));
        languageList.add(new Language("Rusynian", R.string.language_Rusynian, "ruy"));
        languageList.add(new Language("Romansh", R.string.language_Romansh, "roh"));
        languageList.add(new Language("Lao", R.string.language_Lao, "lao"));
        languageList.add(new Language("Latvian", R.string.language_Latvian, "lav"));
        languageList.add(new Language("Luganda", R.string.language_Luganda, "lug"));
        languageList.add(new Language("Kinyarwanda", R.string.language_Kinyarwanda, "kin"));
        languageList.add(new Language("Romani", R.string.language_Romani, "ro"));
        languageList.add(new Language("Limburgish", R.string.language_Limburgish, "lim"));
        languageList.add(new Language("Luxembourgish", R.string.language_Luxembourgish, "ltz"));
        languageList.add(new Language("Lithuanian", R.string.language_Lithuanian, "lit"));
        languageList.add(new Language("Logical_language", R.string.language_Logical_language, "loj"));
        languageList.add(new Language("Marathi", R.string.language_Marathi, "mar"));
        languageList.add(new Language("Macedonian", R.string.language_Macedonian, "mac"));
        languageList.add(new Language("Manks", R.string.language_Manks, "glv"));
        languageList.add(new Language("Bengali", R.string.language_Bengali, "ben"));
        languageList.add(new Language("Norwegian", R.string.language_Norwegian, "nor"));
        languageList.add(new Language("Pashto", R.string.language_Pashto, "pus"));
        languageList.add(new Language("Malay", R.string.language_Malay, "may"));
        languageList.add(new Language("Malagasy", R.string.language_Malagasy, "mg"));
        languageList.add(new Language("Marshallese", R.string.language_Marshallese, "mah"));
        languageList.add(new Language("Mauritian_Creole", R.string.language_Mauritian_Creole, "mau"));
        languageList.add(new Language("Maltese", R.string.language_Maltese, "mlt"));
        languageList.add(new Language("Burmese", R.string.language_Burmese, "bur"));
        languageList.add(new Language("Malayalam", R.string.language_Malayalam, "mal"));
        languageList.add(new Language("Maitili", R.string.language_Maitili, "mai"));
        languageList.add(new Language("Maori", R.string.language_Maori, "mao"));
        languageList.add(new Language("Neapolitan", R.string.language_Neapolitan, "nea"));
        languageList.add(new Language("Southern_Sotho", R.string.language_Southern_Sotho, "sot"));
        languageList.add(new Language("Punjabi", R.string.language_Punjabi, "pan"));
        languageList.add(new Language("Nepali", R.string.language_Nepali, "nep"));
        languageList.add(new Language("Papiamento", R.string.language_Papiamento, "pap"));
        languageList.add(new Language("Chichewa", R.string.language_Chichewa, "nya"));
        languageList.add(new Language("Twi", R.string.language_Twi, "twi"));
        languageList.add(new Language("Cherokee", R.string.language_Cherokee, "chr"));
        languageList.add(new Language("Sardinian", R.string.language_Sardinian, "srd"));
        languageList.add(new Language("Serbian", R.string.language_Serbian, "srp"));
        languageList.add(new Language("Somali", R.string.language_Somali, "som"));
        languageList.add(new Language("Samoan", R.string.language_Samoan, "sm"));
        languageList.add(new Language("Songhai", R.string.language_Songhai, "sol"));
        languageList.add(new Language("Swahili", R.string.language_Swahili, "swa"));
        languageList.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languageList.add(new Language("Tagalog", R.string.language_Tagalog, "tgl"));
        languageList.add(new Language("Telugu", R.string.language_Telugu, "tel"));
        languageList.add(new Language("Tamil", R.string.language_Tamil, "tam"));
        languageList.add(new Language("Tunisian_Arabic", R.string.language_Tunisian_Arabic, "tua"));
        languageList.add(new Language("Sinhala", R.string.language_Sinhala, "sin"));
        languageList.add(new Language("Slovak", R.string.language_Slovak, "sk"));
        languageList.add(new Language("Tajik", R.string.language_Tajik, "tgk"));
        languageList.add(new Language("Tigrinya", R.string.language_Tigrinya, "tir"));
        languageList.add(new Language("Turkmen", R.string.language_Turkmen, "tuk"));
        languageList.add(new Language("Ukrainian", R.string.language_Ukrainian, "ukr"));
        languageList.add(new Language("Venda", R.string.language_Venda, "ven"));
        languageList.add(new Language("Walloon", R.string.language_Walloon, "wln"));
        languageList.add(new Language("Wolof", R.string.language_Wolof, "wol"));
        languageList.add(new Language("Hebrew", R.string.language_Hebrew, "heb"));
        languageList.add(new Language("Frisian", R.string.language_Frisian, "fry"));
        languageList.add(new Language("Lower_Sorbian", R.string.language_Lower_Sorbian, "los"));
        languageList.add(new Language("Cebuano", R.string.language_Cebuano, "ceb"));
        languageList.add(new Language("Welsh", R.string.language_Welsh, "wel"));
        languageList.add(new Language("Urdu", R.string.language_Urdu, "urd"));
        languageList.add(new Language("Silesian", R.string.language_Silesian, "sil"));
        languageList.add(new Language("Hawaiian", R.string.language_Hawaiian, "haw"));
        languageList.add(new Language("Sindhi", R.string.language_Sindhi, "snd"));
        languageList.add(new Language("Syriac", R.string.language_Syriac, "syr"));
        languageList.add(new Language("Hiliganun", R.string.language_Hiliganun, "hil"));
        languageList.add(new Language("Shona", R.string.language_Shona, "sna"));
        languageList.add(new Language("Sundanese", R.string.language_Sundanese, "sun"));
        languageList.add(new Language("Inter", R.string.language_Inter, "ina"));
        languageList.add(new Language("Igbo", R.string.language_Igbo, "ibo"));
        languageList.add(new Language("Armenian", R.string.language_Armenian, "arm"));
        languageList.add(new Language("Iranian", R.string.language_Iranian, "ir"));
        languageList.add(new Language("Hindi", R.string.language_Hindi, "hi"));
        languageList.add(new Language("Aceh", R.string.language_Aceh, "ach"));
        languageList.add(new Language("Ido", R.string.language_Ido, "ido"));
        languageList.add(new Language("Inuktitut", R.string.language_Inuktitut, "iku"));
        languageList.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languageList.add(new Language("Yiddish", R.string.language_Yiddish, "yid"));
        languageList.add(new Language("Ingush", R.string.language_Ingush, "ing"));
        languageList.add(new Language("Yoruba", R.string.language_Yoruba, "yor"));
        languageList.add(new Language("Zulu", R.string.language_Zulu, "zul"));
        languageList.add(new Language("Zazaqi", R.string.language_Zazaqi, "zaz"));

        // These entries are appended after the main block, so they sit at the end of the returned
        // list.
        languageList.add(new Language("Javanese", R.string.language_Javanese, "jav"));
        languageList.add(new Language("Kongo", R.string.language_Kongo, "kon"));
    }

    /**
     * Does nothing: no state is cleared, and the language table stays built.
     */
    @Override
    public void close() {

    }

    /**
     * Returns the same constant on every call, independent of any request or state.
     */
    @Override
    public int getTypeId() {
        return 16;
    }

    /**
     * Builds a signed request for text q. Only the target language is resolved here: tLang is
     * looked up with findLanguage and its code is set as the destination.
     */
    public BaseReq buildRequest(String q,String sourceLang, String tLang, String appId,String apiKey){
        BaiduTranslateReq req = new BaiduTranslateReq();
        Language targetLang = findLanguage(tLang, false);
        // If tLang resolves to no Language, the destination is sent as an empty string instead of
        // failing locally.
        String lan = targetLang != null?targetLang.getCode(): "";
        req.setAppid(appId);
        req.setTo(lan);
        // The salt is the current time in milliseconds divided by 100000 and cast to int, so it
        // changes once every 100 seconds. For example, 250000 ms and 299999 ms both give salt 2,
        // and 300000 ms gives 3.
        req.setSalt((int) (System.currentTimeMillis()/100000));
        req.setQ(q);
        // The signature is DigestUtil.digest over appId, q, the salt just stored and the key,
        // joined in that order with no separators. The salt must therefore be set before this
        // line, and the q sent must be the q signed.
        req.setSign(DigestUtil.digest(appId+q+req.getSalt()+apiKey));
        return req;
    }

    /**
     * Single-text path: sends the whole text as one query and joins every returned piece into
     * tParam's translated field.
     */
    public void requestTranslation(TranslateParams tParam, String appId,String apiKey, TranslateCallback callback){
        // Empty text ends in onSuccess without any request and without touching the translated
        // field, so that field keeps whatever value it had.
        if (TextUtils.isEmpty(tParam.getText())) {
            callback.onSuccess(tParam, false);
            return;
        }
        BaseReq req = buildRequest(tParam.getText(),tParam.getSourceLang(),tParam.getTargetLang(),appId,apiKey);
        // The reply is handled inside the observeForever callback, so callback may fire after this
        // method has returned.
        TranslateClient.getInstance().request(req).observeForever(httpResult -> {
            // A reply is usable only when it exists, has a data list and reports error code 0.
            // Every other case goes to reportError.
            if ((httpResult != null) && (httpResult.getData() != null) && httpResult.getErrorCode()==0) {
                StringBuilder str = new StringBuilder();
                if (httpResult.getData()!=null){
                    // Each returned piece's dst is followed by a newline, and the final trim
                    // removes the last one. Pieces "Hola" and "Mundo" become "Hola\nMundo"; an
                    // empty data list gives "".
                    for (TransResultBean transResult: httpResult.getData()) {
                        str.append(transResult.getDst());
                        str.append("\n");
                    }
                }
                tParam.setTranslated(str.toString().trim());
                callback.onSuccess(tParam, false);
            } else {
                reportError(callback);
            }
        });
    }

    /**
     * Batch OCR path: joins all block sources with newlines into one query. It then tries several
     * strategies in turn to place the returned translations onto oParam's OcrResultVO objects,
     * which it changes in place. synchronized serializes calls to this method on one translator
     * instance.
     */
    public synchronized void requestBatchTranslation(OcrTranslateParams oParam, String appId, String apiKey, TranslateCallback callback){
        List<OcrResultVO> resultVOList = oParam.getOcrResults();
        BaseReq req = buildRequest(TranslateUtils.joinSourceStrings(resultVOList,"\n"),oParam.getSourceLang(),oParam.getTargetLang(),appId,apiKey);
        TranslateClient.getInstance().request(req).observeForever(httpResult -> {
            // Same success test as the single path; anything else ends in reportError.
            if ((httpResult != null) && (httpResult.getData() != null) && httpResult.getErrorCode()==0) {
                final int size = httpResult.getData().size();
                // Fast path: when the service returns exactly one piece per OCR block, piece i
                // goes to block i by position, with no check of the source text.
                if (size == resultVOList.size()) {
                    for (int i = 0; i < size; i++) {
                        final OcrResultVO vo = resultVOList.get(i);
                        vo.setDestStr(httpResult.getData().get(i).getDst());
                    }
                    callback.onSuccess(oParam, true);
                    return;
                }
                // Records whether any block got a translation by exact source match or by the
                // containment pass below. Its value decides whether the fallbacks run.
                boolean isMatched = false;
                // Holds returned pieces whose source matched no block exactly, each as a new
                // OcrResultVO with trimmed source and translation, for the containment pass that
                // follows.
                List<OcrResultVO> cloneVOList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    OcrResultVO currentVO = new OcrResultVO();
                    TransResultBean bean = httpResult.getData().get(i);
                    currentVO.setSourceStr(bean.getSrc().trim());
                    // indexOf finds the first block equal to a probe that carries only the trimmed
                    // source, so matching follows OcrResultVO.equals. When two blocks have the
                    // same text, only the first one gets the translation.
                    int index = resultVOList.indexOf(currentVO);
                    String trans = bean.getDst().trim();
                    if (index != -1) {
                        isMatched = true;
                        resultVOList.get(index).setDestStr(trans);
                    } else {
                        currentVO.setDestStr(trans);
                        cloneVOList.add(currentVO);
                    }
                }
                // Second pass, for blocks still untranslated. A block with a non-blank source
                // collects every leftover piece whose source occurs inside it. For example, block
                // "Good Morning" with pieces "Good" and "Morning" gets both translations joined
                // with no separator.
                for (int i = 0; i < resultVOList.size(); i++) {
                    OcrResultVO vo = resultVOList.get(i);
                    if (!TextUtils.isEmpty(vo.getDestStr())) {
                        continue;
                    }
                    String str = vo.getSourceStr().trim();
                    if (TextUtils.isEmpty(str)) {
                        continue;
                    }
                    if (cloneVOList.size() == 0) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    int clen = cloneVOList.size();
                    for (int j = 0; j < clen; j++) {
                        OcrResultVO vo2 = cloneVOList.get(j);
                        if (TextUtils.isEmpty(vo2.getDestStr())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(vo2.getSourceStr())) {
                            continue;
                        }
                        // Both sides are lower-cased, so case differences do not block a match.
                        // The piece's source was already trimmed when it was stored.
                        if (str.toLowerCase().contains(vo2.getSourceStr().toLowerCase())) {
                            sb.append(vo2.getDestStr().trim());
                            // Clearing the piece's translation marks it as used, so the empty
                            // check above skips it for later blocks and each leftover piece feeds
                            // at most one block.
                            vo2.setDestStr("");
                            isMatched = true;
                        }
                    }
                    // Runs even when nothing matched, so such a block gets an empty string, which
                    // still counts as untranslated in later checks.
                    vo.setDestStr(sb.toString());
                }

                // Any exact or containment match counts as full success, even if some blocks
                // stayed empty.
                if (isMatched) {
                    cloneVOList.clear();
                    callback.onSuccess(oParam, true);
                    return;
                }
                // With exactly one returned piece, its src and dst are split on newlines, the
                // separator the query was joined with, to recover per-block lines.
                if (size == 1) {
                    String dstStr = httpResult.getData().get(0).getDst();
                    String srcStr = httpResult.getData().get(0).getSrc();
                    // A blank source or translation in the only piece leaves nothing to split, so
                    // it is logged and reported as an error.
                    if (TextUtils.isEmpty(dstStr) || TextUtils.isEmpty(srcStr)) {
                        Logger.log("=========翻译出现问题==:");
                        reportError(callback);
                        return;
                    }
                    String[] translatedList = dstStr.split("\n");
                    String[] originalList = srcStr.split("\n");

                    // If the translated line count equals the block count, lines go to blocks by
                    // position. For example, 3 blocks and dst "A\nB\nC" give A, B and C in order.
                    if (translatedList.length == resultVOList.size()) {
                        for (int i = 0; i < translatedList.length; i++) {
                            OcrResultVO vo = resultVOList.get(i);
                            vo.setDestStr(translatedList[i].trim());
                        }
                    } else if (translatedList.length == originalList.length) {
                        // Removes the single unsplit piece the first pass may have added, so only
                        // line-level pieces take part in the matching below.
                        cloneVOList.clear();
                        for (int i = 0; i < originalList.length; i++) {
                            OcrResultVO currentVO = new OcrResultVO();
                            String sourceStr = originalList[i].trim();
                            if (sourceStr.endsWith("\n")) {
                                sourceStr = AppUtils.trimTrailingNewline(sourceStr);
                            }
                            currentVO.setSourceStr(sourceStr);
                            String trans = translatedList[i].trim();
                            // Same exact-match lookup as the first pass, now applied per line.
                            int index = resultVOList.indexOf(currentVO);
                            if (index != -1) {
                                resultVOList.get(index).setDestStr(trans);
                            } else {
                                currentVO.setDestStr(trans);
                                cloneVOList.add(currentVO);
                            }
                        }
                        // 再次检查哪些字符串生成了多个翻译,并且这些翻译之和和原始值相等
                        for (OcrResultVO ocrResultVO : resultVOList) {
                            if (!TextUtils.isEmpty(ocrResultVO.getDestStr())) {
                                continue;
                            }
                            // Unlike the first containment pass, this one compares against the
                            // block source without trimming it. It joins the collected
                            // translations with spaces and trims the result, so pieces translated
                            // as X and Y give "X Y".
                            String destStr = ocrResultVO.getSourceStr();
                            if (TextUtils.isEmpty(destStr)) {
                                continue;
                            }
                            if (cloneVOList.size() == 0) {
                                continue;
                            }
                            StringBuilder sb = new StringBuilder();
                            //循环查找哪些翻译的和和原始的匹配
                            for (OcrResultVO resultVO : cloneVOList) {
                                if (TextUtils.isEmpty(resultVO.getDestStr())) {
                                    Logger.log("====null=======:");
                                    continue;
                                }
                                if (TextUtils.isEmpty(resultVO.getSourceStr())) {
                                    Logger.log("====null=======:");
                                    continue;
                                }
                                Logger.log("===========:" + resultVO.getSourceStr().trim().toLowerCase());
                                // The piece's source is trimmed and both sides are lower-cased
                                // before the containment test.
                                if (destStr.toLowerCase().contains(resultVO.getSourceStr().trim().toLowerCase())) {
                                    sb.append(resultVO.getDestStr());
                                    sb.append(" ");
                                    // Marks the line piece as used, so no other block picks it up.
                                    resultVO.setDestStr("");
                                }
                            }
                            ocrResultVO.setDestStr(sb.toString().trim());
                        }
                    } else {
                        // The translated line count matches neither the block count nor the source
                        // line count, so lines cannot be paired and the batch fails.
                        reportError(callback);
                        return;
                    }
                } else {
                    // Several pieces and no match so far. Each piece's translation goes to the
                    // first still-empty block whose trimmed source contains the piece's source.
                    // This test is case-sensitive, and the break means a piece fills at most one
                    // block.
                    for (int i = 0; i < size; i++) {
                        String sourceStr = httpResult.getData().get(i).getSrc().trim();
                        if (sourceStr.endsWith("\n")) {
                            sourceStr = AppUtils.trimTrailingNewline(sourceStr);
                        }
                        String destStr = httpResult.getData().get(i).getDst().trim();
                        for (int j = 0; j < resultVOList.size(); j++) {
                            final OcrResultVO resultVO = resultVOList.get(j);
                            // Blocks already filled are skipped, so two pieces never write to the
                            // same block.
                            if (!TextUtils.isEmpty(resultVO.getDestStr())) {
                                continue;
                            }
                            String existedSource = resultVO.getSourceStr();
                            if (TextUtils.isEmpty(existedSource)) {
                                continue;
                            }
                            if (resultVO.getSourceStr().trim().contains(sourceStr)) {
                                resultVO.setDestStr(destStr);
                                isMatched = true;
                                break;
                            }
                        }
                    }
                    // If no piece found a containing block, the batch is reported as failed.
                    if (!isMatched) {
                        reportError(callback);
                        return;
                    }
                }
                // Reached after the size-one branches or the multi-piece scan. Leftover pieces are
                // discarded, and the caller is told the OCR results are ready.
                cloneVOList.clear();
                callback.onSuccess(oParam, true);
            } else {
                reportError(callback);
            }
        });
    }

    /**
     * Shared failure path. It clears all translate states through TranslateUtils first, then calls
     * onError with code -601 and the localized error message, so every failure looks the same to
     * the caller.
     */
    public void reportError(TranslateCallback callback){
        TranslateUtils.clearAllTranslateStates(context);
        callback.onError(-601, context.getString(R.string.translate_error_str));
    }

    /**
     * Display name of this backend, loaded from resources through the Context so it follows the
     * device locale.
     */
    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_baidu);
    }
}
