/*
 * Translates text through a Google client endpoint. Whenever that endpoint is skipped or its
 * answer can't be used, it falls back to the inherited startTranslate path. translate picks the
 * direct call or the fallback from two TranslateUtils checks and a preference timestamp, which
 * translateSingle and translateBatch write before each request. Plain text goes out as one query,
 * and the translated segments that come back are rejoined. OCR results are joined with newlines
 * and sent as one query; the segments are then mapped back onto each OcrResultVO by position, by
 * equality or by substring. The language list is built lazily on the first getLanguages call.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.TranslateCallback;
import translate.TranslateParams;
import translate.OcrTranslateParams;

import android.content.Context;
import android.text.TextUtils;

import app.language.Language;

import com.mg.base.http.http.req.BaseReq;
import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R.string;
import com.mg.translation.http.req.GoogleClientTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The only per-instance state is the context, the UI language and the cached language list. The
 * throttle timestamp is read and written through PreferenceHelper under one key, not kept in a
 * field.
 */
public class GoogleTranslator7 extends DefaultTranslator {
    private final Context context;
    /**
     * Computed once at construction, so a locale change made after the object exists is not
     * reflected in the hl parameter of later requests.
     */
    private final String uiLanguage;
    /**
     * Stays null until the first getLanguages call, which fills it through loadLanguages.
     */
    private List<Language> languages;

    public GoogleTranslator7(Context context) {
        this.context = context;
        uiLanguage = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
    }

    /**
     * Every line, the last included, gets a trailing newline, so sources "Hello" and "World"
     * become "Hello\nWorld\n" and an empty list gives "". applyBatchResult later relies on the
     * service answering this newline-joined text with one segment per line where it can.
     */
    private String joinSourceLines(List<OcrResultVO> ocrResults) {
        StringBuilder stringBuilder = new StringBuilder();
        for (OcrResultVO vo : ocrResults) {
            stringBuilder.append(vo.getSourceStr()).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Entries are returned in the order they are added here. Each one pairs a display name, a
     * string resource and the code that createRequest sends as tl. Codes with region or script
     * parts, such as zh-CN, zh-TW and mni-Mtei, are passed through unchanged.
     */
    private void loadLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("Afrikaans", string.language_Afrikaans, "af"));
        languages.add(new Language("Albanian", string.language_Albanian, "sq"));
        languages.add(new Language("Amharic", string.language_Amharic, "am"));
        languages.add(new Language("Arabic", string.language_Arabic, "ar"));
        languages.add(new Language("Armenian", string.language_Armenian, "hy"));
        languages.add(new Language("Assamese", string.language_Assamese, "as"));
        languages.add(new Language("Aymara", string.language_Aymara, "ay"));
        languages.add(new Language("Azerbaijani", string.language_Azerbaijani, "az"));
        languages.add(new Language("Bambara", string.language_Bambara, "bm"));
        languages.add(new Language("Basque ", string.language_Basque, "eu"));
        languages.add(new Language("Belarusian", string.language_Belarusian, "be"));
        languages.add(new Language("Bengali", string.language_Bengali, "bn"));
        languages.add(new Language("Bhojpuri", string.language_Bhojpuri, "bho"));
        languages.add(new Language("Bosnian", string.language_Bosnian, "bs"));
        languages.add(new Language("Bulgaria", string.language_Bulgarian, "bg"));
        languages.add(new Language("Catalan", string.language_Catalan, "ca"));
        languages.add(new Language("Cebuano", string.language_Cebuano, "ceb"));
        languages.add(new Language("Chinese", string.language_Chinese, "zh-CN"));
        languages.add(new Language("Traditional_Chinese", string.language_Traditional_Chinese, "zh-TW"));
        languages.add(new Language("Corsican", string.language_Corsican, "co"));
        languages.add(new Language("Croatian", string.language_Croatian, "hr"));
        languages.add(new Language("Czech", string.language_Czech, "cs"));
        languages.add(new Language("Danish", string.language_Danish, "da"));
        languages.add(new Language("Dhivehi", string.language_Dhivehi, "dv"));
        languages.add(new Language("Dogri", string.language_Dogri, "doi"));
        languages.add(new Language("Dutch", string.language_Dutch, "nl"));
        languages.add(new Language("English", string.language_English, "en"));
        languages.add(new Language("Esperanto ", string.language_Esperanto, "eo"));
        languages.add(new Language("Estonian", string.language_Estonian, "et"));
        languages.add(new Language("Ewe", string.language_Ewe, "ee"));
        languages.add(new Language("Filipino", string.language_Filipino, "fil"));
        languages.add(new Language("Finnish", string.language_Finnish, "fi"));
        languages.add(new Language("French", string.language_French, "fr"));
        languages.add(new Language("Frisian", string.language_Frisian, "fy"));
        languages.add(new Language("Galician", string.language_Galician, "gl"));
        languages.add(new Language("Georgian", string.language_Georgian, "ka"));
        languages.add(new Language("German", string.language_German, "de"));
        languages.add(new Language("Greek", string.language_Greek, "el"));
        languages.add(new Language("Guarani", string.language_Guarani, "gn"));
        languages.add(new Language("Gujarati", string.language_Gujarati, "gu"));
        languages.add(new Language("Haitian", string.language_Haitian, "ht"));
        languages.add(new Language("Hausa", string.language_Hausa, "ha"));
        languages.add(new Language("Hawaiian", string.language_Hawaiian, "haw"));
        languages.add(new Language("Hebrew", string.language_Hebrew, "he"));
        languages.add(new Language("Hindi", string.language_Hindi, "hi"));
        languages.add(new Language("Hmong", string.language_Hmong, "hmn"));
        languages.add(new Language("Hungarian", string.language_Hungarian, "hu"));
        languages.add(new Language("Icelandic", string.language_Icelandic, "is"));
        languages.add(new Language("Igbo", string.language_Igbo, "ig"));
        languages.add(new Language("Ilocano", string.language_Ilocano, "ilo"));
        languages.add(new Language("Indonesian", string.language_Indonesian, "id"));
        languages.add(new Language("irish", string.language_Irish, "ga"));
        languages.add(new Language("Italian", string.language_Italian, "it"));
        languages.add(new Language("Japanese", string.language_Japanese, "ja"));
        languages.add(new Language("Javanese", string.language_Javanese, "jv"));
        languages.add(new Language("Kannada", string.language_Kannada, "kn"));
        languages.add(new Language("Kazakh", string.language_Kazakh, "kk"));
        languages.add(new Language("Khmer", string.language_Khmer, "km"));
        languages.add(new Language("Kinyarwanda", string.language_Kinyarwanda, "rw"));
        languages.add(new Language("Konkani", string.language_Konkani, "gom"));
        languages.add(new Language("Korean", string.language_Korean, "ko"));
        languages.add(new Language("Krio", string.language_Krio, "kri"));
        languages.add(new Language("Kurdish", string.language_Kurdish, "ku"));
        languages.add(new Language("Sorani", string.language_Sorani, "ckb"));
        languages.add(new Language("Kyrgyz", string.language_Kyrgyz, "ky"));
        languages.add(new Language("Lao", string.language_Lao, "lo"));
        languages.add(new Language("Latin", string.language_Latin, "la"));
        languages.add(new Language("Latvian", string.language_Latvian, "lv"));
        languages.add(new Language("Lingala", string.language_Lingala, "ln"));
        languages.add(new Language("Lithuanian", string.language_Lithuanian, "lt"));
        languages.add(new Language("Luganda", string.language_Luganda, "lg"));
        languages.add(new Language("Luxembourgish", string.language_Luxembourgish, "lb"));
        languages.add(new Language("Macedonian", string.language_Macedonian, "mk"));
        languages.add(new Language("Maithili", string.language_Maithili, "mai"));
        languages.add(new Language("Malagasy", string.language_Malagasy, "mg"));
        languages.add(new Language("Malay", string.language_Malay, "ms"));
        languages.add(new Language("Malayalam", string.language_Malayalam, "ml"));
        languages.add(new Language("Maltese", string.language_Maltese, "mt"));
        languages.add(new Language("Maori", string.language_Maori, "mi"));
        languages.add(new Language("Marathi", string.language_Marathi, "mr"));
        languages.add(new Language("Meiteilon", string.language_Meiteilon, "mni-Mtei"));
        languages.add(new Language("Mizo", string.language_Mizo, "lus"));
        languages.add(new Language("Mongolian ", string.language_Mongolian, "mn"));
        languages.add(new Language("Burmese", string.language_Burmese, "my"));
        languages.add(new Language("Nepali", string.language_Nepali, "ne"));
        languages.add(new Language("Norwegian", string.language_Norwegian, "no"));
        languages.add(new Language("Chichewa", string.language_Chichewa, "ny"));
        languages.add(new Language("Oriya", string.language_Oriya, "or"));
        languages.add(new Language("Oromo", string.language_Oromo, "om"));
        languages.add(new Language("Pashto", string.language_Pashto, "ps"));
        languages.add(new Language("Persian", string.language_Persian, "fa"));
        languages.add(new Language("Polish", string.language_Polish, "pl"));
        languages.add(new Language("Portuguese", string.language_Portuguese, "pt"));
        languages.add(new Language("Punjabi", string.language_Punjabi, "pa"));
        languages.add(new Language("Quechua", string.language_Quechua, "qu"));
        languages.add(new Language("Romanian", string.language_Romanian, "ro"));
        languages.add(new Language("Russian", string.language_Russian, "ru"));
        languages.add(new Language("Samoan", string.language_Samoan, "sm"));
        languages.add(new Language("Sanskrit", string.language_Sanskrit, "sa"));
        languages.add(new Language("Gaelic", string.language_Gaelic, "gd"));
        languages.add(new Language("Sepedi", string.language_Sepedi, "nso"));
        languages.add(new Language("Serbian", string.language_Serbian, "sr"));
        languages.add(new Language("Southern_Sotho", string.language_Southern_Sotho, "st"));
        languages.add(new Language("Shona", string.language_Shona, "sn"));
        languages.add(new Language("Sindhi", string.language_Sindhi, "sd"));
        languages.add(new Language("Sinhala", string.language_Sinhala, "si"));
        languages.add(new Language("Slovak", string.language_Slovak, "sk"));
        languages.add(new Language("Slovenian", string.language_Slovenian, "sl"));
        languages.add(new Language("Somali", string.language_Somali, "so"));
        languages.add(new Language("Spanish", string.language_Spanish, "es"));
        languages.add(new Language("Sundanese", string.language_Sundanese, "su"));
        languages.add(new Language("Swahili", string.language_Swahili, "sw"));
        languages.add(new Language("Swedish", string.language_Swedish, "sv"));
        languages.add(new Language("Tagalog", string.language_Tagalog, "tl"));
        languages.add(new Language("Tajik", string.language_Tajik, "tg"));
        languages.add(new Language("Tamil", string.language_Tamil, "ta"));
        languages.add(new Language("Tatar", string.language_Tatar, "tt"));
        languages.add(new Language("Telugu", string.language_Telugu, "te"));
        languages.add(new Language("Thai", string.language_Thai, "th"));
        languages.add(new Language("Tigrinya", string.language_Tigrinya, "ti"));
        languages.add(new Language("Tsonga", string.language_Tsonga, "ts"));
        languages.add(new Language("Turkish", string.language_Turkish, "tr"));
        languages.add(new Language("Turkmen", string.language_Turkmen, "tk"));
        languages.add(new Language("Akan", string.language_Akan, "ak"));
        languages.add(new Language("Ukrainian", string.language_Ukrainian, "uk"));
        languages.add(new Language("Urdu", string.language_Urdu, "ur"));
        languages.add(new Language("Uyghur", string.language_Uyghur, "ug"));
        languages.add(new Language("Uzbek ", string.language_Uzbek, "uz"));
        languages.add(new Language("Vietnamese", string.language_Vietnamese, "vi"));
        languages.add(new Language("Welsh", string.language_Welsh, "cy"));
        languages.add(new Language("Xhosa", string.language_Xhosa, "xh"));
        languages.add(new Language("Yiddish", string.language_Yiddish, "yi"));
        languages.add(new Language("Yoruba", string.language_Yoruba, "yo"));
        languages.add(new Language("Zulu", string.language_Zulu, "zu"));
    }

    /**
     * Parses the response for a plain-text request and reports it through the callback. On an
     * empty response or any parse failure it hands the same params and callback to startTranslate
     * instead of reporting an error.
     */
    private void applySingleResult(TranslateCallback callback, TranslateParams params, String json) {
        if (callback == null) {
            return;
        }

        // Null or empty means the request produced no body, so the fallback path gets a chance to
        // translate.
        if (TextUtils.isEmpty(json)) {
            startTranslate(context, params, callback);
            return;
        }

        try {
            // The expected shape is an outer array whose first element is a list of segments,
            // where each segment is an array with the translated text at index 0. For example,
            // [[["Hola","Hello"],["mundo","world"]]] builds "Hola\nmundo\n", and the trim below
            // turns that into "Hola\nmundo".
            JSONArray jsonArray = (JSONArray) new JSONArray(json).get(0);
            int length = jsonArray.length();
            StringBuilder resultStr = new StringBuilder();
            for (int i = 0; i < length; i++) {
                JSONArray tempArray = (JSONArray) jsonArray.get(i);
                resultStr.append(tempArray.get(0).toString().trim()).append("\n");
            }
            params.setTranslated(resultStr.toString().trim());
            // The false flag is what marks this as a plain-text result; the batch path passes
            // true.
            callback.onSuccess(params, false);
        } catch (Exception e) {
            e.printStackTrace();
            startTranslate(context, params, callback);
        }
    }

    /**
     * Writes translations into the OcrResultVO list held by params. It tries strategies in turn:
     * by position when the counts match; otherwise by exact match plus substring fill; then by
     * single-segment line splitting or a first-containing-result search. It falls back to
     * startTranslate only when no strategy places anything, when line counts can't be paired, or
     * on any exception.
     */
    private void applyBatchResult(TranslateCallback callback, OcrTranslateParams params, String json) {
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(json)) {
            startTranslate(context, params, callback);
            return;
        }

        try {
            JSONArray jsonArray = (JSONArray) new JSONArray(json).get(0);
            List<OcrResultVO> ocrResultVOList = params.getOcrResults();
            int length = jsonArray.length();
            // Counts agree, so segment i belongs to result i. For instance, with 2 results and 2
            // segments, segment 0's index-0 text becomes result 0's dest. An empty result list
            // paired with an empty segment list also lands here and reports success with nothing
            // set.
            if (ocrResultVOList.size() == length) {
                for (int i = 0; i < length; i++) {
                    OcrResultVO vo = ocrResultVOList.get(i);
                    JSONArray tempArray = (JSONArray) jsonArray.get(i);
                    vo.setDestStr(tempArray.get(0).toString().trim());
                }
                callback.onSuccess(params, true);
            } else {
                // tempList keeps segments that matched no result exactly, so the substring pass
                // below can use them. isApply records whether any translation has been written so
                // far.
                List<OcrResultVO> tempList = new ArrayList<>();
                boolean isApply = false;
                for (int i = 0; i < length; i++) {
                    OcrResultVO vo = new OcrResultVO();
                    JSONArray tempArray = (JSONArray) jsonArray.get(i);
                    // Here index 1 of a segment is read as the text that was sent and index 0 as
                    // its translation. trim already strips trailing newlines before the endsWith
                    // check runs.
                    String sourceStr = tempArray.get(1).toString().trim();
                    if (sourceStr.endsWith("\n")) {
                        sourceStr = AppUtils.trimTrailingNewline(sourceStr);
                    }
                    Logger.debug("lineText:" + sourceStr);
                    vo.setSourceStr(sourceStr);
                    String destStr = tempArray.get(0).toString().trim();
                    // indexOf compares through OcrResultVO.equals, so what counts as a match is
                    // decided there. On a match the list's own object receives the translation and
                    // the probe object is dropped.
                    int index = ocrResultVOList.indexOf(vo);
                    if (index != -1) {
                        vo = ocrResultVOList.get(index);
                        vo.setDestStr(destStr);
                        isApply = true;
                    } else {
                        vo.setDestStr(destStr);
                        tempList.add(vo);
                    }
                }

                // Each result that is still untranslated and has a source collects the
                // translations of the leftover segments whose source text appears inside its own
                // source, ignoring case.
                for (OcrResultVO vo : ocrResultVOList) {
                    if (!TextUtils.isEmpty(vo.getDestStr())) {
                        continue;
                    }
                    String sourceStr = vo.getSourceStr();
                    if (TextUtils.isEmpty(sourceStr)) {
                        continue;
                    }
                    //NOTE 二次更新
                    if (tempList.size() == 0) {
                        continue;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (OcrResultVO tempavo : tempList) {
                        // Only entries with both texts non-empty take part. Because matched
                        // entries have their dest cleared below, each leftover segment is used by
                        // at most one result.
                        if (!TextUtils.isEmpty(tempavo.getDestStr()) && !TextUtils.isEmpty(tempavo.getSourceStr())) {
                            Logger.debug("===========:" + tempavo.getSourceStr().toLowerCase());
                            if (sourceStr.toLowerCase().contains(tempavo.getSourceStr().toLowerCase())) {
                                // Translations are concatenated with no separator. A result "Hello
                                // world" with leftovers ("Hello","Hola") and ("world","mundo")
                                // gets "Holamundo".
                                stringBuilder.append(tempavo.getDestStr());
                                tempavo.setDestStr("");
                                isApply = true;
                            }
                        }
                    }
                    // A result that matched nothing gets "", which TextUtils.isEmpty still treats
                    // as untranslated in the later loops.
                    vo.setDestStr(stringBuilder.toString());
                }

                // Success is reported if any exact or substring match happened, even when some
                // results are still empty.
                if (isApply) {
                    tempList.clear();
                    callback.onSuccess(params, true);
                } else {
                    // A single segment means the whole newline-joined query came back as one
                    // piece, so its lines are split and paired instead.
                    if (length == 1) {
                        JSONArray tempArray = (JSONArray) jsonArray.get(0);
                        // In this branch sourceStr holds segment index 0, which is the translated
                        // text as read elsewhere, and destStr holds index 1. The names are kept as
                        // they are.
                        String sourceStr = tempArray.get(0).toString();
                        String destStr = tempArray.get(1).toString();
                        if (TextUtils.isEmpty(sourceStr) || TextUtils.isEmpty(destStr)) {
                            Logger.debug("=========翻译出现问题==:");
                            startTranslate(context, params, callback);
                            return;
                        }
                        // Both texts are split on newline because the query was built by joining
                        // OCR sources with newlines, so the line counts can line up.
                        String[] sourcesArray = sourceStr.split("\n");
                        String[] destArray = destStr.split("\n");
                        // If index 0 has exactly one line per result, the lines are assigned in
                        // order. With 3 results and "Hola\nmundo\nAdiós", result 2 gets "Adiós".
                        if (sourcesArray.length == ocrResultVOList.size()) {
                            for (int i = 0; i < sourcesArray.length; i++) {
                                ocrResultVOList.get(i).setDestStr(sourcesArray[i].trim());
                            }
                        } else {
                            // When the two texts have the same line count but it differs from the
                            // result count, line i of index 1 (the sent text) is paired with line
                            // i of index 0 (its translation). Each pair is then matched the same
                            // way as above.
                            if (sourcesArray.length == destArray.length) {
                                // Any earlier leftovers are discarded so only pairs from this
                                // split feed the substring pass below.
                                tempList.clear();
                                for (int i = 0; i < destArray.length; i++) {
                                    OcrResultVO vo = new OcrResultVO();
                                    sourceStr = destArray[i].trim();
                                    if (sourceStr.endsWith("\n")) {
                                        sourceStr = AppUtils.trimTrailingNewline(sourceStr);
                                    }
                                    vo.setSourceStr(sourceStr);
                                    destStr = sourcesArray[i].trim();
                                    int index = ocrResultVOList.indexOf(vo);
                                    if (index != -1) {
                                        vo = ocrResultVOList.get(index);
                                        vo.setDestStr(destStr);
                                    } else {
                                        vo.setDestStr(destStr);
                                        tempList.add(vo);
                                    }
                                }

                                // This pass matches the earlier one except that translations are
                                // joined with spaces and trimmed, and consumed entries are set to
                                // null. It does not set isApply, but success is still reported at
                                // the end of this branch.
                                for (OcrResultVO vo : ocrResultVOList) {
                                    if (!TextUtils.isEmpty(vo.getDestStr())) {
                                        continue;
                                    }
                                    sourceStr = vo.getSourceStr();
                                    if (TextUtils.isEmpty(sourceStr)) {
                                        continue;
                                    }
                                    //NOTE 二次更新
                                    if (tempList.size() == 0) {
                                        continue;
                                    }
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (OcrResultVO tempavo : tempList) {
                                        if (!TextUtils.isEmpty(tempavo.getDestStr()) && !TextUtils.isEmpty(tempavo.getSourceStr())) {
                                            Logger.debug("===========:" + tempavo.getSourceStr().toLowerCase());
                                            if (sourceStr.toLowerCase().contains(tempavo.getSourceStr().toLowerCase())) {
                                                stringBuilder.append(tempavo.getDestStr()).append(" ");
                                                tempavo.setDestStr(null);
                                            }
                                        } else {
                                            Logger.debug("====null=======:");
                                        }
                                    }
                                    vo.setDestStr(stringBuilder.toString().trim());
                                }
                            } else {
                                // The line counts of the two texts differ, so lines can't be
                                // paired and the request is retried through the fallback.
                                Logger.debug("=========翻译出现问题=数据不一致=:");
                                startTranslate(context, params, callback);
                                return;
                            }
                        }
                    } else {
                        // With several segments and nothing matched yet, each segment goes to the
                        // first untranslated result whose trimmed source contains the segment's
                        // source, and the break limits it to one result. A segment with an empty
                        // source matches the first untranslated result that has a source.
                        for (int i = 0; i < length; i++) {
                            JSONArray tempArray = (JSONArray) jsonArray.get(i);
                            String sourceStr = tempArray.get(1).toString().trim();
                            if (sourceStr.endsWith("\n")) {
                                sourceStr = AppUtils.trimTrailingNewline(sourceStr);
                            }
                            String destStr = tempArray.get(0).toString().trim();
                            for (OcrResultVO ocrResultVO : ocrResultVOList) {
                                if (!TextUtils.isEmpty(ocrResultVO.getDestStr())) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(ocrResultVO.getSourceStr()) && ocrResultVO.getSourceStr().trim().contains(sourceStr)) {
                                    ocrResultVO.setDestStr(destStr);
                                    isApply = true;
                                    break;
                                }
                            }
                        }
                        // Not a single segment could be placed, so the fallback translates the
                        // whole batch.
                        if (!isApply) {
                            startTranslate(context, params, callback);
                            return;
                        }
                    }
                    // Reached from the line-split paths and from the containment search once it
                    // has placed at least one segment.
                    tempList.clear();
                    callback.onSuccess(params, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            startTranslate(context, params, callback);
        }
    }

    /**
     * The list is built on the first call, and every later call returns that same list object.
     */
    @Override
    public List<Language> getLanguages() {
        if (languages == null) {
            loadLanguages();
        }
        return languages;
    }

    @Override
    public String getName() {
        return context.getString(string.tranlsate_type_google);
    }

    /**
     * Nothing is held open here; requests go through the shared TranslateClient instance.
     */
    @Override
    public void close() {
    }

    /**
     * sl is not used, so the request carries no source language from this method. tl is resolved
     * through findLanguage. When that gives null, no tl is set and the request keeps whatever
     * GoogleClientTranslateReq defaults to. hl carries the UI language from the constructor.
     */
    @Override
    public BaseReq createRequest(String text, String sl, String tl) {
        GoogleClientTranslateReq request = new GoogleClientTranslateReq();
        Language temp = findLanguage(tl, false);
        if (temp != null) {
            request.setTl(temp.getCode());
        }
        request.setHl(uiLanguage);
        request.setQ(text);
        return request;
    }

    /**
     * A fixed identifier for this translator type, returned unchanged.
     */
    @Override
    public int getTypeId() {
        return 8;
    }

    @Override
    public void translate(TranslateParams params, TranslateCallback callback) {
        // With either argument null, the method returns without calling the callback at all.
        if (callback == null || params == null) {
            return;
        }

        // Because of short-circuiting, isGoogleAvailable runs only when
        // resetGoogleFreeClientStateIfExpired returns true. If either one returns false, the
        // request goes to the fallback.
        if (!TranslateUtils.resetGoogleFreeClientStateIfExpired(context) || !TranslateUtils.isGoogleAvailable(context)) {
            startTranslate(context, params, callback);
            return;
        }

        // The client API is used at most once every 6 seconds; otherwise fall back.
        long lastTranslateTime = PreferenceHelper.getInstance(context)
                .getLong("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME", 0L);
        // With the default of 0 the first call always passes. If the last request was stamped at
        // 10,000 ms, a call at 15,000 gives a delta of 5,000 and falls back, while a call at
        // 16,001 gives 6,001 and goes direct.
        long deltaTimes = System.currentTimeMillis() - lastTranslateTime;
        if (deltaTimes > 6 * 1000) {
            // OCR params are checked first, so they take the batch path and get their results
            // filled line by line rather than as one translated string.
            if (params instanceof OcrTranslateParams) {
                translateBatch((OcrTranslateParams) params, callback);
            } else {
                translateSingle(params, callback);
            }
        } else {
            startTranslate(context, params, callback);
        }
    }

    /**
     * The timestamp is written before the request is sent, so a second call within six seconds
     * falls back even if this request has not finished. Calling this public method directly skips
     * the checks in translate but still stamps the time.
     */
    public void translateSingle(TranslateParams params, TranslateCallback callback) {
        PreferenceHelper.getInstance(context)
                .putLong("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME", System.currentTimeMillis());
        // Every value emitted by the returned observable is passed to applySingleResult. The
        // observer is attached with observeForever, so it stays registered after the first value.
        TranslateClient.getInstance().request(context, createRequest(params.getText(),
                        params.getSourceLang(), params.getTargetLang()))
                .observeForever(json -> applySingleResult(callback, params, json));
    }

    /**
     * All OCR sources go out as one newline-joined query, and applyBatchResult maps the segments
     * back onto the same OcrResultVO objects.
     */
    public void translateBatch(OcrTranslateParams params, TranslateCallback callback) {
        String text = joinSourceLines(params.getOcrResults());
        PreferenceHelper.getInstance(context)
                .putLong("GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME", System.currentTimeMillis());
        // The text built here is what the service splits into segments; params keeps the original
        // results list, and that list is what gets updated.
        TranslateClient.getInstance().request(context, createRequest(text,
                        params.getSourceLang(), params.getTargetLang()))
                .observeForever(json -> applyBatchResult(callback, params, json));
    }
}
