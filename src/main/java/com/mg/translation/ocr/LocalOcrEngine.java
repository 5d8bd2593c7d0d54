/*
 * Recognizes text in a bitmap through a remote OCR service reached via BaiduOcrRepository, and
 * turns the returned word boxes into OcrResultVO items for an OcrCallback. recognize reads a
 * cached access token from preferences and fetches one first when it is missing. Once the bitmap
 * has been turned into an image string, sendRequest picks one of four request variants from the
 * language's isVip flag and several display-mode settings. The two full variants build items with
 * bounding rects and vertical flags, optionally merged per paragraph, while the two basic variants
 * build text-only items. handleErrorResult runs before any parsing: a null or failed response goes
 * to recognizeWithFallback on the main thread, except that certain error codes first trigger one
 * token refresh, which stores the new token and re-enters recognize.
 */
package com.mg.translation.ocr;

import app.language.Language;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.mg.base.AppUtils;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.translation.R;
import com.mg.translation.http.req.BaiduAiReq;
import com.mg.translation.http.req.GetAccessTokenReq;
import com.mg.translation.http.result.BaiDuOcrResult;
import com.mg.translation.http.result.BaiDuOcrResult.BaiduParagraphsResult;
import com.mg.translation.http.result.BaiDuOcrResult.Location;
import com.mg.translation.http.result.BaiDuOcrResult.WordsResult;
import com.mg.translation.http.result.GetAccessTokenResult;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.OcrWordsLeftComparator;
import com.mg.translation.utils.TranslateUtils;

import translation.ocr.BaiduOcrRepository;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds mutable state (tokenRequested, accurateMode, the lazy language list) that every request
 * through this instance shares.
 */
public class LocalOcrEngine extends BaseOcrEngine {
    private final Context context;
    /**
     * Set to true by the first token response, success or failure, and never cleared, so
     * handleErrorResult asks for a fresh token at most once per engine instance.
     */
    private boolean tokenRequested;
    /**
     * Built lazily by getLanguages; null until its first call.
     */
    private List<Language> languages;
    /**
     * Overwritten by each sendRequest, so with overlapping requests it reflects the most recent
     * one.
     */
    private boolean accurateMode;
    /**
     * Bound to the main looper so fallback work posted from response observers runs on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocalOcrEngine(Context context) {
        this.context = context;
    }

    /**
     * Package-level accessor that lets RecognizeRetry reach the private context.
     */
    static Context contextOf(LocalOcrEngine engine) {
        return engine.context;
    }

    /**
     * Each entry pairs a display name and string resource with the language code that sendRequest
     * copies into the request's language type, 24 entries in all.
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("English", R.string.language_English, "ENG"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "JAP"));
        languages.add(new Language("Chinese", R.string.language_Chinese, "CHN_ENG"));
        languages.add(new Language("French", R.string.language_French, "FRE"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "SPA"));
        languages.add(new Language("Korean", R.string.language_Korean, "KOR"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "POR"));
        languages.add(new Language("Italian", R.string.language_Italian, "ITA"));
        languages.add(new Language("German", R.string.language_German, "GER"));
        languages.add(new Language("Russian", R.string.language_Russian, "RUS"));

        // Entries from here on pass an extra true argument; sendRequest copies the chosen
        // language's isVip() into accurateMode, which selects the accurate request variants.
        languages.add(new Language("Danish", R.string.language_Danish, "DAN", true));
        languages.add(new Language("Dutch", R.string.language_Dutch, "DUT", true));
        languages.add(new Language("Malay", R.string.language_Malay, "MAL", true));
        languages.add(new Language("Swedish", R.string.language_Swedish, "SWE", true));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "IND", true));
        languages.add(new Language("Polish", R.string.language_Polish, "POL", true));
        languages.add(new Language("Romanian", R.string.language_Romanian, "ROM", true));
        languages.add(new Language("Turkish", R.string.language_Turkish, "TUR", true));
        languages.add(new Language("Greek", R.string.language_Greek, "GRE", true));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "HUN", true));
        languages.add(new Language("Thai", R.string.language_Thai, "THA", true));
        languages.add(new Language("Vietnamese", R.string.language_Vietnamese, "VIE", true));
        languages.add(new Language("Arabic", R.string.language_Arabic, "ARA", true));
        languages.add(new Language("Hindi", R.string.language_Hindi, "HIN", true));
    }

    /**
     * Needs both configured keys, sent as client id and client secret; if either is empty there is
     * no token request and the call goes straight to the fallback engine.
     */
    private void requestTokenThenRecognize(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback) {
        String defaultKey = TranslateUtils.getSecondaryApiKey(context);
        String apiKey = TranslateUtils.getYoudaoApiKey(context);
        if (TextUtils.isEmpty(defaultKey) || TextUtils.isEmpty(apiKey)) {
            recognizeWithFallback(context, bitmap, languageName, ocrCode, source, targetLanguage, callback);
            return;
        }
        GetAccessTokenReq req = new GetAccessTokenReq();
        req.setClientId(defaultKey);
        req.setClientSecret(apiKey);
        // The observer is registered with observeForever and not removed here, so onTokenResult
        // runs for every value the returned LiveData emits.
        BaiduOcrRepository.getInstance().fetchAccessToken(req).observeForever(result -> onTokenResult(bitmap, languageName, ocrCode, source, targetLanguage, callback, result));
    }

    /**
     * Posted by handleErrorResult when the OCR response is null.
     */
    private void runFallbackOnNull(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback) {
        recognizeWithFallback(context, bitmap, languageName, ocrCode, source, targetLanguage, callback);
    }

    /**
     * Posted by handleErrorResult for failed responses that do not qualify for a token refresh.
     */
    private void runFallbackOnError(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback) {
        recognizeWithFallback(context, bitmap, languageName, ocrCode, source, targetLanguage, callback);
    }

    /**
     * On success the token is saved under "accessToken" and recognize is called again; it now
     * finds the stored token and proceeds to the real request instead of fetching another.
     */
    private void onTokenResult(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, GetAccessTokenResult result) {
        // Set before checking the outcome, so a failed fetch also blocks later refresh attempts
        // from handleErrorResult.
        tokenRequested = true;
        if (result == null || !result.isSuccess()) {
            // The retry is posted to the main thread, and RecognizeRetry forwards the same
            // arguments to recognizeWithFallback.
            mainHandler.post(new RecognizeRetry(this, bitmap, languageName, ocrCode, source, targetLanguage, callback));
            return;
        }
        String accessToken = result.getAccessToken();
        PreferenceHelper.getInstance(context).put("accessToken", accessToken);
        recognize(bitmap, languageName, ocrCode, source, targetLanguage, callback);
    }

    /**
     * Parses the response of the accurate, full-location request. In the modes checked at the
     * start of the grouping branch it merges words by paragraph into one item each; otherwise, or
     * if grouping throws, it emits one item per word.
     */
    private void handleGeneralResult(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, BaiDuOcrResult result) {
        if (handleErrorResult(bitmap, languageName, ocrCode, source, targetLanguage, callback, result)) {
            return;
        }
        List<WordsResult> wordsResultList = result.getWordsResult();
        List<OcrResultVO> data = new ArrayList<>();
        StringBuilder str = new StringBuilder();

        // An empty or missing word list still reports success, with no items and an empty string.
        if (wordsResultList == null || wordsResultList.isEmpty()) {
            callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
            return;
        }

        // For CJK or Thai languages words are joined without separators; for others they are
        // joined with a space.
        boolean isPerLine = TranslateUtils.isCjkOrThaiLanguage(languageName);
        // When this flag is set, every emitted text is lowercased.
        boolean isSmallMode = AppUtils.isOcrXiaoxieLineMode(context);
        boolean isZuoyouMode = AppUtils.isOcrComicMode(context);
        // Paragraph grouping runs in either of these two modes; the left-sort further down applies
        // only when isZuoyouMode is set.
        if (isZuoyouMode || AppUtils.isDuanluoLineMode(context)) {
            List<WordsResult> currentGroupWords = new ArrayList<>();
            OcrResultVO ocrResultVO;
            List<BaiduParagraphsResult> paragraphsResultList = result.getParagraphsResult();
            try {
                // Indices at or beyond the word count are skipped rather than read, so a paragraph
                // can point past the list without failing.
                int maxLength = wordsResultList.size();
                for (BaiduParagraphsResult paragraphsResult : paragraphsResultList) {
                    currentGroupWords.clear();
                    int[] wordsResultIdxes = paragraphsResult.getWordsResultIdx();
                    if (wordsResultIdxes == null) {
                        continue;
                    }
                    boolean isVertical = false;
                    for (int id : wordsResultIdxes) {
                        if (id < maxLength) {
                            WordsResult wordsResult = wordsResultList.get(id);
                            String word = wordsResult.getWords();
                            if (TextUtils.isEmpty(word)) {
                                continue;
                            }
                            Location location = wordsResult.getLocation();
                            // A word counts as vertical when it has at least two characters and
                            // its box is narrower than it is tall, for example "ab" at width 10
                            // and height 40. One such word marks the whole paragraph as vertical.
                            if (word.length() > 1 && location.getWidth() < location.getHeight()) {
                                isVertical = true;
                            }
                            currentGroupWords.add(wordsResult);
                        }
                    }
                    if (currentGroupWords.size() == 0) {
                        continue;
                    }
                    int size = currentGroupWords.size();
                    // Only vertical paragraphs with two or more words in isZuoyouMode are
                    // reordered by OcrWordsLeftComparator; all others keep the order of the
                    // paragraph's index array.
                    if (size > 1 && isVertical && isZuoyouMode) {
                        Collections.sort(currentGroupWords, new OcrWordsLeftComparator());
                    }
                    ocrResultVO = new OcrResultVO();

                    StringBuilder itemStringBuffer = new StringBuilder();

                    // The paragraph rect is the union of its word boxes: words (left 10, top 20, w
                    // 30, h 10) and (left 5, top 25, w 20, h 15) give right/bottom 40/30 and
                    // 25/40, so the union is left 5, top 20, right 40, bottom 40.
                    Rect rect = null;
                    for (WordsResult it : currentGroupWords) {
                        Location location = it.getLocation();
                        int left = location.getLeft();
                        int top = location.getTop();
                        int right = location.getWidth() + left;
                        int bottom = location.getHeight() + top;
                        if (rect == null) {
                            rect = new Rect(left, top, right, bottom);
                        } else {
                            if (rect.left > left) {
                                rect.left = left;
                            }
                            if (rect.right < right) {
                                rect.right = right;
                            }
                            if (rect.top > top) {
                                rect.top = top;
                            }
                            if (rect.bottom < bottom) {
                                rect.bottom = bottom;
                            }
                            rect.set(rect.left, rect.top, rect.right, rect.bottom);
                        }

                        String ss = it.getWords();
                        // Non-CJK words get a leading space, so "Hello" and "world" become " Hello
                        // world", and the trim below drops the leading space.
                        if (isPerLine) {
                            itemStringBuffer.append(ss);
                        } else {
                            itemStringBuffer.append(" ").append(ss);
                        }

                    }
                    // A paragraph whose words are all blank after trimming yields no item.
                    String total = itemStringBuffer.toString().trim();
                    if (TextUtils.isEmpty(total)) {
                        continue;
                    }
                    // Lowercasing happens after the join, so the item text and the combined string
                    // both use the lowercased form.
                    if (isSmallMode) {
                        total = total.toLowerCase();
                    }
                    ocrResultVO.setRect(rect);
                    ocrResultVO.setVerticalState(isVertical);
                    ocrResultVO.setSourceStr(total);
                    ocrResultVO.setOcrFlag(getOcrType());

                    // Each item's text is also appended to the combined string, one line per item,
                    // in the same order as data.
                    str.append(total).append("\n");
                    // Lines records how many non-empty words were merged, not how many visual
                    // lines they span.
                    ocrResultVO.setLines(size);
                    Logger.log("====total:" + ocrResultVO.getSourceStr() + "\tisVertical:" + isVertical);
                    data.add(ocrResultVO);
                }
                // Empties the list inside the response object after use, so anything else holding
                // this result later sees no words.
                wordsResultList.clear();
                callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                data.clear();
                str.setLength(0);
            }

        }

        // Per-word path: one item per non-empty word, with its own box, the OCR flag, and the same
        // vertical rule as the paragraph path.
        for (WordsResult wordsResult : wordsResultList) {
            String ocrSrc = wordsResult.getWords();
            if (TextUtils.isEmpty(ocrSrc)) {
                continue;
            }
            if (isSmallMode) {
                ocrSrc = ocrSrc.toLowerCase();
            }
            OcrResultVO ocrResultVO = new OcrResultVO();
            Location location = wordsResult.getLocation();

            Rect rect = new Rect();
            rect.left = location.getLeft();
            rect.top = location.getTop();
            rect.right = location.getWidth() + location.getLeft();
            rect.bottom = location.getHeight() + location.getTop();

            ocrResultVO.setRect(rect);
            ocrResultVO.setOcrFlag(getOcrType());
            ocrResultVO.setSourceStr(ocrSrc);
            // The vertical state is only set to true here; other words keep whatever default
            // OcrResultVO has.
            if (ocrSrc.length() > 1 && rect.width() < rect.height()) {
                ocrResultVO.setVerticalState(true);
            }
            str.append(ocrSrc).append("\n");
            data.add(ocrResultVO);
        }
        wordsResultList.clear();
        callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
    }


    /**
     * Parses the response of the general, full-location request with the same grouping, rect
     * union, vertical and lowercase rules as handleGeneralResult; it differs only in extra log
     * output.
     */
    private void handleGeneralResultTrimmed(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, BaiDuOcrResult result) {
        if (handleErrorResult(bitmap, languageName, ocrCode, source, targetLanguage, callback, result)) {
            return;
        }
        List<WordsResult> wordsResultList = result.getWordsResult();
        List<OcrResultVO> data = new ArrayList<>();
        StringBuilder str = new StringBuilder();
        if (wordsResultList == null || wordsResultList.isEmpty()) {
            callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
            return;
        }
        boolean isPerLine = TranslateUtils.isCjkOrThaiLanguage(languageName);
        boolean isSmallMode = AppUtils.isOcrXiaoxieLineMode(context);
        boolean isZuoyouMode = AppUtils.isOcrComicMode(context);
        if (isZuoyouMode || AppUtils.isDuanluoLineMode(context)) {
            List<WordsResult> currentGroupWords = new ArrayList<>();
            try {
                int maxLength = wordsResultList.size();
                List<BaiduParagraphsResult> paragraphsResultList = result.getParagraphsResult();
                // A null paragraph list throws here and is caught below, sending the flow to the
                // per-word loop.
                for (BaiduParagraphsResult paragraphsResult : paragraphsResultList) {
                    currentGroupWords.clear();
                    int[] wordsResultIdxes = paragraphsResult.getWordsResultIdx();
                    if (wordsResultIdxes == null) {
                        continue;
                    }
                    boolean isVertical = false;
                    // Logs the index count of each paragraph before any words are read.
                    Logger.log("ids:" + wordsResultIdxes.length);
                    for (int id : wordsResultIdxes) {
                        if (id < maxLength) {
                            WordsResult wordsResult = wordsResultList.get(id);
                            String word = wordsResult.getWords();
                            if (TextUtils.isEmpty(word)) {
                                continue;
                            }
                            Location location = wordsResult.getLocation();
                            if (word.length() > 1 && location.getWidth() < location.getHeight()) {
                                isVertical = true;
                            }
                            currentGroupWords.add(wordsResult);
                        }
                    }
                    if (currentGroupWords.size() == 0) {
                        continue;
                    }
                    int size = currentGroupWords.size();
                    if (size > 1 && isVertical && isZuoyouMode) {
                        Collections.sort(currentGroupWords, new OcrWordsLeftComparator());
                    }
                    OcrResultVO ocrResultVO = new OcrResultVO();
                    StringBuilder itemStringBuffer = new StringBuilder();
                    Rect rect = null;
                    for (WordsResult it : currentGroupWords) {
                        Location location = it.getLocation();
                        int left = location.getLeft();
                        int top = location.getTop();
                        int right = location.getWidth() + left;
                        int bottom = location.getHeight() + top;
                        if (rect == null) {
                            rect = new Rect(left, top, right, bottom);
                        } else {
                            if (rect.left > left) {
                                rect.left = left;
                            }
                            if (rect.right < right) {
                                rect.right = right;
                            }
                            if (rect.top > top) {
                                rect.top = top;
                            }
                            if (rect.bottom < bottom) {
                                rect.bottom = bottom;
                            }
                            rect.set(rect.left, rect.top, rect.right, rect.bottom);
                        }
                        String currentWords = it.getWords();
                        if (isPerLine) {
                            itemStringBuffer.append(currentWords);
                        } else {
                            itemStringBuffer.append(" ").append(currentWords);
                        }
                    }
                    String total = itemStringBuffer.toString().trim();
                    if (TextUtils.isEmpty(total)) {
                        continue;
                    }
                    if (isSmallMode) {
                        total = total.toLowerCase();
                    }

                    ocrResultVO.setRect(rect);
                    ocrResultVO.setVerticalState(isVertical);
                    ocrResultVO.setSourceStr(total);
                    ocrResultVO.setOcrFlag(getOcrType());

                    str.append(total).append("\n");
                    ocrResultVO.setLines(size);
                    Logger.log("====total:" + ocrResultVO.getSourceStr() + "\tisVertical:" + isVertical + "\titemStringBuffer:" + itemStringBuffer.toString() + "\tsize:" + size);
                    data.add(ocrResultVO);
                }
                wordsResultList.clear();
                callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                data.clear();
                str.setLength(0);
            }

        }

        for (WordsResult wordsResult : wordsResultList) {
            String ocrSrc = wordsResult.getWords();
            if (TextUtils.isEmpty(ocrSrc)) {
                continue;
            }
            if (isSmallMode) {
                ocrSrc = ocrSrc.toLowerCase();
            }

            OcrResultVO ocrResultVO = new OcrResultVO();

            Location location = wordsResult.getLocation();
            Rect rect = new Rect();
            rect.left = location.getLeft();
            rect.top = location.getTop();
            rect.right = location.getWidth() + location.getLeft();
            rect.bottom = location.getHeight() + location.getTop();

            ocrResultVO.setRect(rect);
            ocrResultVO.setOcrFlag(getOcrType());
            ocrResultVO.setSourceStr(ocrSrc);
            if (ocrSrc.length() > 1 && rect.width() < rect.height()) {
                ocrResultVO.setVerticalState(true);
            }
            str.append(ocrSrc).append("\n");
            data.add(ocrResultVO);
        }
        wordsResultList.clear();
        callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
    }

    /**
     * Takes the image string produced asynchronously by recognize, builds the request, and chooses
     * between full and basic variants and between accurate and general ones.
     */
    private void sendRequest(Language language, Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, String accessToken, String img) {
        // Stored on the engine rather than kept local, so it reflects the language of the latest
        // request.
        accurateMode = language.isVip();
        BaiduAiReq req = new BaiduAiReq();
        req.setLanguageType(language.getCode());
        try {
            // The image string is URL-encoded as UTF-8; UTF-8 is a charset every Java runtime
            // supports, so the catch is not reached in practice.
            req.setImage(URLEncoder.encode(img, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        boolean useFull = false;
        // Full requests are used when single-line mode is off and the result show mode is "0", or
        // whenever auto mode is on.
        if ((!AppUtils.isOcrOneLineMode(context) && AppUtils.getOcrResultShowMode(context).equals("0")) || AppUtils.isAutoMode(context)) {
            useFull = true;
        }
        // These three package names force the full variants regardless of the mode settings.
        if (context.getPackageName().equals("com.mg.chat")
                || context.getPackageName().equals("com.mg.chat.newhuawei")
                || context.getPackageName().equals("com.hi.chat")) {
            useFull = true;
        }
        // useFull picks the first boolean passed to recognizeTextAi and accurateMode the second:
        // full+accurate (true,true), basic+accurate (false,true), full+general (true,false),
        // basic+general (false,false).
        if (useFull) {
            if (accurateMode) {
                recognizeAccurate(bitmap, languageName, ocrCode, source, targetLanguage, callback, req, accessToken);
            } else {
                recognizeGeneral(bitmap, languageName, ocrCode, source, targetLanguage, callback, req, accessToken);
            }
        } else {
            if (accurateMode) {
                recognizeAccurateBasic(bitmap, languageName, ocrCode, source, targetLanguage, callback, req, accessToken);
            } else {
                recognizeGeneralBasic(bitmap, languageName, ocrCode, source, targetLanguage, callback, req, accessToken);
            }
        }
    }

    /**
     * Full accurate request; the response is parsed by handleGeneralResult with rects and
     * paragraph grouping.
     */
    public void recognizeAccurate(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, BaiduAiReq req, String accessToken) {
        BaiduOcrRepository.getInstance().recognizeTextAi(req, accessToken, true, true).observeForever(result -> handleGeneralResult(bitmap, languageName, ocrCode, source, targetLanguage, callback, result));
    }

    /**
     * Basic accurate request; the response becomes text-only items, with no rect, vertical state,
     * OCR flag or lowercasing.
     */
    public void recognizeAccurateBasic(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, BaiduAiReq req, String accessToken) {
        BaiduOcrRepository.getInstance().recognizeTextAi(req, accessToken, false, true).observeForever(new Observer<BaiDuOcrResult>() {
            @Override
            public void onChanged(BaiDuOcrResult result) {
                if (LocalOcrEngine.this.handleErrorResult(bitmap, languageName, ocrCode, source, targetLanguage, callback, result)) {
                    return;
                }
                List<WordsResult> wordsResultList = result.getWordsResult();
                List<OcrResultVO> data = new ArrayList<>();
                StringBuilder str = new StringBuilder();
                // Unlike the full handlers, words are not checked for emptiness in the per-word
                // path below, and a paragraph whose words are all blank still adds an item with
                // empty text and a bare newline.
                if (wordsResultList != null && wordsResultList.size() > 0) {
                    // Only this mode groups by paragraph here; isZuoyouMode is not consulted in
                    // basic parsing.
                    if (AppUtils.isDuanluoLineMode(context)) {
                        List<BaiduParagraphsResult> paragraphsResultList = result.getParagraphsResult();
                        try {
                            int maxLength = wordsResultList.size();
                            for (BaiduParagraphsResult paragraphsResult : paragraphsResultList) {
                                int[] wordsResultIdxes = paragraphsResult.getWordsResultIdx();
                                if (wordsResultIdxes == null) {
                                    continue;
                                }
                                OcrResultVO ocrResultVO = new OcrResultVO();
                                boolean isPerLine = TranslateUtils.isCjkOrThaiLanguage(languageName);
                                StringBuilder itemStringBuffer = new StringBuilder();
                                for (int id : wordsResultIdxes) {
                                    if (id < maxLength) {
                                        WordsResult it = wordsResultList.get(id);
                                        if (!TextUtils.isEmpty(it.getWords())) {
                                            if (isPerLine) {
                                                itemStringBuffer.append(it.getWords());
                                            } else {
                                                itemStringBuffer.append(" ").append(it.getWords());
                                            }
                                        }
                                    }
                                }
                                // The paragraph's trimmed text is also what gets appended to the
                                // combined string, keeping items and lines aligned one to one.
                                ocrResultVO.setSourceStr(itemStringBuffer.toString().trim());
                                str.append(ocrResultVO.getSourceStr()).append("\n");
                                data.add(ocrResultVO);
                            }
                            wordsResultList.clear();
                            callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            data.clear();
                            str.setLength(0);
                        }

                    }
                    // Reached when not in paragraph mode or after grouping threw; data and str
                    // were cleared, so nothing is duplicated.
                    for (WordsResult wordsResult : wordsResultList) {
                        OcrResultVO ocrResultVO = new OcrResultVO();
                        ocrResultVO.setSourceStr(wordsResult.getWords());
                        str.append(wordsResult.getWords()).append("\n");
                        data.add(ocrResultVO);
                    }
                    wordsResultList.clear();
                    callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                    return;
                } else {
                    callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                }
            }
        });
    }

    /**
     * Full general request; the response is parsed by handleGeneralResultTrimmed.
     */
    public void recognizeGeneral(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, BaiduAiReq req, String accessToken) {
        BaiduOcrRepository.getInstance().recognizeTextAi(req, accessToken, true, false).observeForever(result -> handleGeneralResultTrimmed(bitmap, languageName, ocrCode, source, targetLanguage, callback, result));
    }

    /**
     * Basic general request, parsed exactly like recognizeAccurateBasic: paragraph grouping only
     * in that mode, text-only items otherwise.
     */
    public void recognizeGeneralBasic(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, BaiduAiReq req, String accessToken) {
        BaiduOcrRepository.getInstance().recognizeTextAi(req, accessToken, false, false).observeForever(new Observer<BaiDuOcrResult>() {
            @Override
            public void onChanged(BaiDuOcrResult result) {
                if (LocalOcrEngine.this.handleErrorResult(bitmap, languageName, ocrCode, source, targetLanguage, callback, result)) {
                    return;
                }
                List<WordsResult> wordsResultList = result.getWordsResult();
                List<OcrResultVO> data = new ArrayList<>();
                StringBuilder str = new StringBuilder();
                if (wordsResultList != null && wordsResultList.size() > 0) {
                    // A null paragraph list throws inside the try and falls back to one item per
                    // word.
                    if (AppUtils.isDuanluoLineMode(context)) {
                        List<BaiduParagraphsResult> paragraphsResultList = result.getParagraphsResult();
                        try {
                            int maxLength = wordsResultList.size();
                            for (BaiduParagraphsResult paragraphsResult : paragraphsResultList) {
                                int[] wordsResultIdxes = paragraphsResult.getWordsResultIdx();
                                if (wordsResultIdxes == null) {
                                    continue;
                                }
                                OcrResultVO ocrResultVO = new OcrResultVO();
                                boolean isPerLine = TranslateUtils.isCjkOrThaiLanguage(languageName);
                                StringBuilder itemStringBuffer = new StringBuilder();
                                for (int id : wordsResultIdxes) {
                                    if (id < maxLength) {
                                        WordsResult it = wordsResultList.get(id);
                                        if (!TextUtils.isEmpty(it.getWords())) {
                                            if (isPerLine) {
                                                itemStringBuffer.append(it.getWords());
                                            } else {
                                                itemStringBuffer.append(" ").append(it.getWords());
                                            }
                                        }
                                    }
                                }
                                ocrResultVO.setSourceStr(itemStringBuffer.toString().trim());
                                str.append(ocrResultVO.getSourceStr()).append("\n");
                                data.add(ocrResultVO);
                            }
                            wordsResultList.clear();
                            callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            data.clear();
                            str.setLength(0);
                        }

                    }
                    for (WordsResult wordsResult : wordsResultList) {
                        OcrResultVO ocrResultVO = new OcrResultVO();
                        ocrResultVO.setSourceStr(wordsResult.getWords());
                        str.append(wordsResult.getWords()).append("\n");
                        data.add(ocrResultVO);
                    }
                    wordsResultList.clear();
                    callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                    return;
                } else {
                    callback.onResult(data, str.toString(), bitmap, true, source, targetLanguage, false);
                }
            }
        });
    }

    /**
     * Builds the list on first call and then returns the same instance each time, so callers share
     * and can see any changes made to it.
     */
    @Override
    public List<Language> getLanguages() {
        if (languages == null) {
            initLanguages();
        }
        return languages;
    }

    @Override
    public void close() {

    }

    @Override
    public void recognize(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback) {
        // An empty or missing stored token sends the call through requestTokenThenRecognize, which
        // re-enters this method once a token has been saved.
        final String accessToken = PreferenceHelper.getInstance(context).getString("accessToken", null);
        if (TextUtils.isEmpty(accessToken)) {
            Logger.log("需要初始化");
            requestTokenThenRecognize(bitmap, languageName, ocrCode, source, targetLanguage, callback);
            return;
        }
        // The language is looked up only after a token is available; an unknown name reports error
        // -1 without sending any request.
        Language language = findLanguage(languageName);
        if (language == null) {
            callback.onError(-1, "error ");
            return;
        }
        // The access token captured here is the one sendRequest attaches, even if the stored token
        // changes before the image string arrives.
        AppUtils.recognizeBitmapAsync(bitmap).observeForever(img -> sendRequest(language, bitmap, languageName, ocrCode, source, targetLanguage, callback, accessToken, img));
    }

    @Override
    public String getOcrTypeName() {
        return context.getString(R.string.ocr_type_baidu);
    }

    /**
     * Stamped on every item built by the full handlers through setOcrFlag.
     */
    @Override
    public int getOcrType() {
        return 1;
    }

    /**
     * Returns true when the response has been handed off to a token refresh or to the fallback,
     * and callers must then stop parsing; false means the response succeeded and can be read.
     */
    public boolean handleErrorResult(Bitmap bitmap, String languageName, String ocrCode, int source, int targetLanguage, OcrCallback callback, BaiDuOcrResult result) {
        // A null response goes to the fallback, posted to the main thread so it does not run
        // inside the current observer call.
        if (result == null) {
            mainHandler.post(() -> runFallbackOnNull(bitmap, languageName, ocrCode, source, targetLanguage, callback));
            return true;
        }
        // With tokenRequested already true, even these codes go straight to the fallback, which
        // stops repeated refresh-and-retry cycles.
        if (!result.isSuccess()) {
            // These error codes trigger one token refresh; any other error falls back
            if ((result.getErrorCode() == 100 || result.getErrorCode() == 110 || result.getErrorCode() == 111) && !tokenRequested) {
                requestTokenThenRecognize(bitmap, languageName, ocrCode, source, targetLanguage, callback);
                return true;
            }
            mainHandler.post(() -> runFallbackOnError(bitmap, languageName, ocrCode, source, targetLanguage, callback));
            return true;
        }
        return false;
    }

}
