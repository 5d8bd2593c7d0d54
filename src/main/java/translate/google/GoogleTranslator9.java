/*
 * Translates plain text, or a batch of OCR lines, with a direct Google request, and hands the work
 * to the inherited startTranslate whenever a direct request is not allowed or its reply cannot be
 * used. translate is the entry point: it checks two TranslateUtils conditions and a timestamp kept
 * in PreferenceHelper, then routes to translateSingle or translateBatch. Both build a
 * GoogleTranslateReq through createRequest, store the send time and observe the client's reply
 * string. That string goes to parseSingleResponse or parseBatchResponse, which read a nested JSON
 * array, write results into the params objects in place and call the callback. The supported
 * language table is built lazily on the first getLanguages call.
 */
package translate.google;

import app.language.Language;
import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.http.req.GoogleTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class GoogleTranslator9 extends DefaultTranslator {
    /**
     * Lower-cased language part of the device locale, read once in the constructor, for example
     * "en" or "zh"; it is sent as hl on every request, so an existing instance does not pick up a
     * later change of system language.
     */
    private final String locale;

    //语言列表
    private List<Language> languages;
    /**
     * Kept for the instance's lifetime and used for string resources, preferences, the translate
     * client and every startTranslate call.
     */
    private final Context context;

    public GoogleTranslator9(Context context) {
        this.context = context;
        // Only the language subtag is kept; the country part is dropped.
        Locale locale = context.getResources().getConfiguration().locale;
        this.locale = locale.getLanguage().toLowerCase();
    }

    @Override
    public int getTypeId() {
        return 2;
    }

    @Override
    public void close() {

    }

    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_google);
    }

    @Override
    public List<Language> getLanguages() {
        // Built on first use and then reused; the same list instance is returned each time, so
        // changes a caller makes to it persist for later callers.
        if (languages == null) {
            loadLanguages();
        }
        return languages;
    }

    @Override
    public BaseReq createRequest(String text, String sourceLang, String targetLang) {
        GoogleTranslateReq googleTranslateReq = new GoogleTranslateReq();
        // When targetLang matches no entry, tl is left unset and the request is still built and
        // returned.
        Language language = findLanguage(targetLang, false);
        if (language != null) {
            googleTranslateReq.setTl(language.getTypeId());
        }
        // hl is the device language from the constructor, not the source language of the text.
        googleTranslateReq.setHl(locale);
        googleTranslateReq.setQ(text);
        return googleTranslateReq;
    }

    @Override
    public void translate(TranslateParams s, TranslateCallback callback) {
        // Without params or a callback there is nothing to report to, so the call is dropped
        // silently with no request and no callback.
        if (callback == null || s == null) {
            return;
        }
        // resetGoogleFreeStateIfExpired always runs; because of the && short-circuit,
        // isGoogleAvailable runs only when the first call returns true, and both must be true
        // before a direct request is considered.
        boolean needInit = TranslateUtils.resetGoogleFreeStateIfExpired(context);
        boolean neetThread = needInit && TranslateUtils.isGoogleAvailable(context);

        if (!neetThread) {
            startTranslate(context, s, callback);
            return;
        }
        // at most one direct Google request every 6 seconds, otherwise fall back
        long lastSendTime = PreferenceHelper.getInstance(context).getLong("GOOGLE_TRANSLATE_LAST_USER_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        // Strictly more than 6000 ms must have passed. Example: last send at 10,000 ms; at 16,000
        // the gap is exactly 6000 and the call goes to startTranslate, while at 16,001 it goes
        // direct.
        if (currentTime - lastSendTime > 6 * 1000) {
            // OCR params are sent as one joined text and mapped back line by line; any other
            // params are sent as a single text.
            if (s instanceof OcrTranslateParams) {
                translateBatch((OcrTranslateParams) s, callback);
                return;
            }
            translateSingle(s, callback);
        } else {
            startTranslate(context, s, callback);
        }
    }


    /**
     * Each OCR line is followed by a newline, so ["Hello", "World"] becomes "Hello\nWorld\n" with
     * a trailing newline, and an empty list gives "".
     */
    private String joinSourceLines(List<OcrResultVO> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (OcrResultVO ocrResultVO : list) {
            stringBuilder.append(ocrResultVO.getSourceStr()).append("\n");
        }
        return stringBuilder.toString();
    }


    public void translateSingle(TranslateParams translateParams, TranslateCallback translateCallback) {
        String text = translateParams.getText();
        // Empty text counts as an immediate success: the callback fires with translated untouched,
        // no request is made and the timestamp is not updated.
        if (TextUtils.isEmpty(text)) {
            translateCallback.onSuccess(translateParams, false);
            return;
        }
        // The send time is stored before the request, so a request that later fails still blocks
        // direct requests for the next six seconds.
        PreferenceHelper.getInstance(context).putLong("GOOGLE_TRANSLATE_LAST_USER_TIME", System.currentTimeMillis());
        // The reply reaches parseSingleResponse through the observer lambda, not before this
        // method returns.
        TranslateClient.getInstance().requestTranslate(context,
                createRequest(text, translateParams.getSourceLang(), translateParams.getTargetLang())).observeForever(s
                -> parseSingleResponse(translateCallback, translateParams, s));
    }


    /**
     * Unlike translateSingle there is no empty check, so an empty OCR list still sends a request
     * with "" as the text.
     */
    public void translateBatch(OcrTranslateParams ocrTranslateParams, TranslateCallback translateCallback) {
        String sourceText = joinSourceLines(ocrTranslateParams.getOcrResults());
        PreferenceHelper.getInstance(context).putLong("GOOGLE_TRANSLATE_LAST_USER_TIME", System.currentTimeMillis());
        TranslateClient.getInstance().requestTranslate(context,
                createRequest(sourceText, ocrTranslateParams.getSourceLang(), ocrTranslateParams.getTargetLang())).observeForever(s
                -> parseBatchResponse(ocrTranslateParams, translateCallback, s));
    }


    private void parseSingleResponse(TranslateCallback translateCallback, TranslateParams translateParams, String s) {
        if (translateCallback == null) {
            return;
        }
        // An empty reply is not parsed; the params go to startTranslate unchanged.
        if (TextUtils.isEmpty(s)) {
            startTranslate(context, translateParams, translateCallback);
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(s);
            // The first top-level element must be an array of segments; any other shape throws and
            // lands in the catch below.
            JSONArray segments = (JSONArray) jsonArray.get(0);
            int length = segments.length();
            StringBuilder stringBuilder = new StringBuilder();
            // Element 0 of each segment is trimmed and followed by a newline. Example:
            // [[["Hallo",...],["Welt",...]],...] gives "Hallo\nWelt\n", and the final trim makes
            // it "Hallo\nWelt".
            for (int i = 0; i < length; i++) {
                JSONArray itemArray = (JSONArray) segments.get(i);
                String translateText = itemArray.get(0).toString().trim();
                stringBuilder.append(translateText).append("\n");
            }
            translateParams.setTranslated(stringBuilder.toString().trim());
            translateCallback.onSuccess(translateParams, false);
        } catch (Exception e) {
            e.printStackTrace();
            startTranslate(context, translateParams, translateCallback);
        }
    }

    /**
     * Fills the translations of the OCR lines from one reply, writing into their OcrResultVO
     * objects in place. In each segment, element 0 is written as a translation and element 1 is
     * compared with OCR source text. When segment and line counts agree, lines are filled by
     * position; otherwise exact and substring matching run, and only when they assign nothing does
     * a fallback run: a newline split of a lone segment, or a containment scan over several
     * segments.
     */
    private void parseBatchResponse(OcrTranslateParams ocrTranslateParams, TranslateCallback translateCallback, String s) {
        // An empty reply skips every stage and goes straight to startTranslate.
        if (TextUtils.isEmpty(s)) {
            startTranslate(context, ocrTranslateParams, translateCallback);
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(s);
            // Only the first top-level element is read; the rest of the reply is ignored.
            JSONArray segments = (JSONArray) jsonArray.get(0);
            List<OcrResultVO> list = ocrTranslateParams.getOcrResults();
            int len = segments.length();

            // Set when any stage assigns at least one translation, and decides whether to report
            // success or to move on to the next stage.
            boolean needCallBack = false;
            if (list.size() == len) {
                for (int i = 0; i < len; i++) {
                    JSONArray segment = (JSONArray) segments.get(i);
                    String translateText = segment.get(0).toString().trim();
                    list.get(i).setDestStr(translateText);
                }
                translateCallback.onSuccess(ocrTranslateParams, true);
                return;
            }
            // Collects the segments whose source matched no OCR line exactly, each carrying its
            // translation, for the substring pass below.
            List<OcrResultVO> mList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                OcrResultVO ocrResultVO = new OcrResultVO();
                JSONArray segment = (JSONArray) segments.get(i);
                // Element 1 is the part compared with the OCR source text, so the segments are
                // matched by content from here on.
                String lineText = segment.get(1).toString().trim();
                //处理文本
                if (lineText.endsWith("\n")) {
                    lineText = AppUtils.trimTrailingNewline(lineText);
                }
                Logger.debug("lineText:" + lineText);
                // The probe holds only a source string so that list.indexOf can find it, which
                // means the match depends on how OcrResultVO defines equals.
                ocrResultVO.setSourceStr(lineText);
                String translateText = segment.get(0).toString().trim();
                //查找就绪的文本
                int index = list.indexOf(ocrResultVO);
                // If the same source text appears on two OCR lines, indexOf always returns the
                // first one, so both segments write to that entry and the later segment wins.
                if (index != -1) {
                    list.get(index).setDestStr(translateText);
                    needCallBack = true;
                } else {
                    ocrResultVO.setDestStr(translateText);
                    mList.add(ocrResultVO);
                }
            }


            //还存在原文没有译文的 最后循环查找
            for (OcrResultVO ocrResultVO : list) {
                //跳过已翻译的
                String destStr = ocrResultVO.getDestStr();
                // Lines already filled by the exact match keep their value; only lines whose
                // destStr is null or empty are considered.
                if (!TextUtils.isEmpty(destStr)) {
                    continue;
                }
                //原文
                String sourceStr = ocrResultVO.getSourceStr();
                if (TextUtils.isEmpty(sourceStr)) {
                    continue;
                }
                // With no leftover segments there is nothing to distribute, so the remaining lines
                // are left as they are.
                if (mList.size() == 0) {
                    continue;
                }
                //开始查找可用的译文
                StringBuilder stringBuilder = new StringBuilder();
                for (OcrResultVO vo : mList) {
                    if (TextUtils.isEmpty(vo.getDestStr()) || TextUtils.isEmpty(vo.getSourceStr())) {
                        continue;
                    }
                    // The comparison ignores case: a leftover whose source is part of this line
                    // adds its translation. Example: the line "Hello World" with leftovers
                    // Hello→Hallo and World→Welt gets "HalloWelt", since the pieces are joined
                    // with no separator.
                    if (sourceStr.toLowerCase().contains(vo.getSourceStr().toLowerCase())) {
                        stringBuilder.append(vo.getDestStr().trim());
                        // Emptying the leftover's translation makes the isEmpty check above skip
                        // it for every later line, so each leftover is used at most once.
                        vo.setDestStr("");
                        needCallBack = true;
                    }
                }
                // A line that matched nothing gets "" here, which later checks treat the same as
                // having no translation.
                ocrResultVO.setDestStr(stringBuilder.toString().trim());
            }

            // Any exact or substring match counts as success, even if some lines are still empty.
            if (needCallBack) {
                mList.clear();
                translateCallback.onSuccess(ocrTranslateParams, true);
                return;
            }

            //处理单行翻译
            if (len == 1) {
                // Despite the names, sourceText holds element 0, which is written as the
                // translation as in the other stages, and translateText holds element 1, the text
                // compared with OCR sources.
                String sourceText = ((JSONArray) segments.get(0)).get(0).toString().trim();
                String translateText = ((JSONArray) segments.get(0)).get(1).toString().trim();
                // A lone segment with either part empty cannot be split into lines, so the batch
                // goes to startTranslate.
                if (TextUtils.isEmpty(sourceText) || TextUtils.isEmpty(translateText)) {
                    //还是失败
                    Logger.debug("=========翻译出现问题==:");
                    startTranslate(context, ocrTranslateParams, translateCallback);
                    return;
                }
                // The joined request text had one line per OCR entry, so splitting on newlines
                // tries to recover those lines from the single segment.
                String[] sourceTextArrays = sourceText.split("\n");
                String[] translateTextArrays = translateText.split("\n");
                if (sourceTextArrays.length == list.size()) {
                    //全部正常
                    for (int i = 0; i < sourceTextArrays.length; i++) {
                        String text = sourceTextArrays[i].trim();
                        list.get(i).setDestStr(text);
                    }
                    mList.clear();
                    translateCallback.onSuccess(ocrTranslateParams, true);
                    return;
                }
                // When the two parts split into different piece counts, the pieces cannot be
                // paired by index, so the batch goes to startTranslate.
                if (sourceTextArrays.length != translateTextArrays.length) {
                    //还是不一致则表示这次是失败
                    Logger.debug("=========翻译出现问题=数据不一致=:");
                    startTranslate(context, ocrTranslateParams, translateCallback);
                    return;
                }

                // mList is reused for this pass, and its leftovers from the earlier pass are
                // discarded.
                mList.clear();
                for (int i = 0; i < translateTextArrays.length; i++) {
                    OcrResultVO ocrResultVO = new OcrResultVO();
                    // Each piece of element 1 becomes a probe source, is paired with the element 0
                    // piece at the same index and is matched exactly through indexOf, as in the
                    // first pass.
                    String sText = translateTextArrays[i].trim();
                    if (sText.endsWith("\n")) {
                        sText = AppUtils.trimTrailingNewline(sText);
                    }
                    ocrResultVO.setSourceStr(sText);
                    String translateText2 = sourceTextArrays[i].trim();
                    //查找就绪的文本
                    int index = list.indexOf(ocrResultVO);
                    // As before, duplicate source lines always resolve to the first matching
                    // entry.
                    if (index != -1) {
                        list.get(index).setDestStr(translateText2);
                    } else {
                        ocrResultVO.setDestStr(translateText2);
                        mList.add(ocrResultVO);
                    }
                }


                //还存在原文没有译文的 最后循环查找
                for (OcrResultVO ocrResultVO : list) {
                    //跳过已翻译的
                    String destStr = ocrResultVO.getDestStr();
                    if (!TextUtils.isEmpty(destStr)) {
                        continue;
                    }
                    //原文
                    String sourceStr = ocrResultVO.getSourceStr();
                    if (TextUtils.isEmpty(sourceStr)) {
                        continue;
                    }
                    if (mList.size() == 0) {
                        continue;
                    }
                    //开始查找可用的译文
                    StringBuilder stringBuilder = new StringBuilder();
                    // This is the same substring pass as above, but pieces are joined with a space
                    // and used entries are set to null rather than "". Example: Hallo and Welt
                    // give "Hallo Welt".
                    for (OcrResultVO vo : mList) {
                        if (TextUtils.isEmpty(vo.getDestStr()) || TextUtils.isEmpty(vo.getSourceStr())) {
                            Logger.debug("====null=======:");
                            continue;
                        }
                        Logger.debug("===========:" + vo.getSourceStr().toLowerCase());
                        if (sourceStr.toLowerCase().contains(vo.getSourceStr().toLowerCase())) {
                            stringBuilder.append(vo.getDestStr()).append(" ");
                            vo.setDestStr(null);
                        }
                    }
                    // Lines with no matching piece end up as "". This branch then falls through to
                    // success even if nothing was assigned.
                    ocrResultVO.setDestStr(stringBuilder.toString().trim());
                }
            } else {
                //循环翻译完成的文本
                for (int i = 0; i < len; i++) {
                    JSONArray segment = (JSONArray) segments.get(i);
                    // Element 1 is trimmed and compared case-sensitively here, unlike the
                    // lowercased substring pass earlier.
                    String lineText = segment.get(1).toString().trim();
                    //处理文本
                    if (lineText.endsWith("\n")) {
                        lineText = AppUtils.trimTrailingNewline(lineText);
                    }
                    String translateText = segment.get(0).toString().trim();
                    // Each segment fills at most one line, the first in list order that is still
                    // untranslated and whose trimmed source contains the segment's source.
                    // Example: lines "Good morning all" and "see you" with segments "Good morning"
                    // and "see you" are each filled once.
                    for (OcrResultVO ocrResultVO : list) {
                        if (!TextUtils.isEmpty(ocrResultVO.getDestStr())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(ocrResultVO.getSourceStr())) {
                            continue;
                        }
                        String str = ocrResultVO.getSourceStr().trim();
                        if (str.contains(lineText)) {
                            ocrResultVO.setDestStr(translateText);
                            needCallBack = true;
                            break;
                        }
                    }
                }
                // Only when no segment fit any line does the batch go to startTranslate, and lines
                // set to "" by earlier passes keep that value.
                if (!needCallBack) {
                    startTranslate(context, ocrTranslateParams, translateCallback);
                    return;
                }
            }
            // Reached after the newline-split pass whatever it assigned, or after the containment
            // scan once it has assigned at least one line.
            mList.clear();
            translateCallback.onSuccess(ocrTranslateParams, true);
        } catch (Exception e) {
            // JSON errors, out-of-range indexes and non-array segments all end here; lines changed
            // by earlier stages keep their values when the params go to startTranslate.
            e.printStackTrace();
            startTranslate(context, ocrTranslateParams, translateCallback);
        }
    }

    /**
     * Replaces the field with a fresh list, so calling it again discards the earlier instance.
     * Each entry pairs an English name, a string resource id and a language code.
     */
    private void loadLanguages() {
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
        // The two Chinese scripts carry region-qualified codes, unlike most entries, which use
        // bare two- or three-letter codes.
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh-CN"));//简体
        languages.add(new Language("Traditional_Chinese", R.string.language_Traditional_Chinese, "zh-TW"));//繁体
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
        // Sorani has its own code separate from Kurdish, so the two are offered as distinct
        // targets.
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
        // This entry breaks the mostly alphabetical order. The list is never sorted, so callers
        // see exactly this insertion order.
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
        // This is the last entry; the table has no de-duplication, so each code appears once only
        // because it is listed once.
        languages.add(new Language("Zulu", R.string.language_Zulu, "zu"));
    }
}
