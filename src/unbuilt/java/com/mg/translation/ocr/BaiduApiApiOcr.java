/*
 * Runs OCR on a bitmap through the Baidu web OCR service, turning each reply into OcrResultVO
 * entries with source text and, in some modes, screen boxes, and hands them to an OcrListener.
 * textAnalyzer is the entry point: it reads a cached access token, and when none is stored it
 * calls initTextAnalyzer, which fetches one and calls textAnalyzer again. It then converts the
 * bitmap to Base64 asynchronously and sends the request through one of four recognize methods,
 * chosen by the source language's vip mark and by the app's display modes. Each recognize callback
 * first passes the reply to dealReturnError, which may refetch the token or report failure, and
 * otherwise builds results per paragraph or per line into the shared mResultList.
 */
package com.mg.translation.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.mg.base.AESUtil;
import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.base.vo.BaiduAppVO;
import com.mg.translation.R;
import com.mg.translation.http.ocr.BaiDuOcrResult;
import com.mg.translation.http.ocr.BaiduOcrRepository;
import com.mg.translation.http.ocr.GetAccessTokenResult;
import com.mg.translation.http.req.BaiduAiReq;
import com.mg.translation.http.req.GetAccessTokenReq;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * OCR control that reports flag 1; every recognition outcome arrives later through observer
 * callbacks, never as a return value.
 */
public class BaiduApiApiOcr extends BaseOcrControl {
    /**
     * Built by initLanguage on the first getSupportLanguage call and null until then.
     */
    private List<LanguageVO> mSrcLanguageList;
    private final Context mContext;
    /**
     * Set from the chosen language's vip mark on each request; true sends the request to the
     * accurate recognize methods, false to the general ones.
     */
    private boolean mIsNeedVip;
    /**
     * Reused for every reply: each recognize callback clears it and refills it before passing it
     * to onSuccess, so a listener that keeps the reference sees its contents replaced on the next
     * recognition.
     */
    private List<OcrResultVO> mResultList;
    /**
     * Set true once any token response arrives, successful or not, and never reset here; after
     * that, token error codes in dealReturnError go to dealError instead of starting another
     * fetch.
     */
    private boolean mIsLoadAccessToken;
    /**
     * Bound to the main looper so error callbacks raised inside network observers run dealError on
     * the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The context supplies the OCR name string, the display-mode settings and the package name
     * used when choosing the recognize method.
     */
    public BaiduApiApiOcr(Context context) {
        mContext = context;
        mResultList = new ArrayList<>();
    }

    @Override
    public int getFlag() {
        return 1;
    }

    @Override
    public String getOcrName() {
        return mContext.getString(R.string.ocr_type_baidu);
    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        // Builds the list only on first use; later calls return the same list instance.
        if (mSrcLanguageList == null) {
            initLanguage();
        }
        return mSrcLanguageList;
    }


    private void initLanguage() {

        // The third argument of each entry is the value sent as the request's language type;
        // entries built with true are vip and send textAnalyzer to the accurate recognize methods.
        mSrcLanguageList = new ArrayList<>();
        //免费
        mSrcLanguageList.add(new LanguageVO("English", R.string.language_English, "ENG"));
        mSrcLanguageList.add(new LanguageVO("Japanese", R.string.language_Japanese, "JAP"));
        mSrcLanguageList.add(new LanguageVO("Chinese", R.string.language_Chinese, "CHN_ENG"));
        mSrcLanguageList.add(new LanguageVO("French", R.string.language_French, "FRE"));
        mSrcLanguageList.add(new LanguageVO("Spanish", R.string.language_Spanish, "SPA"));
        mSrcLanguageList.add(new LanguageVO("Korean", R.string.language_Korean, "KOR"));
        mSrcLanguageList.add(new LanguageVO("Portuguese", R.string.language_Portuguese, "POR"));
        mSrcLanguageList.add(new LanguageVO("Italian", R.string.language_Italian, "ITA"));
        mSrcLanguageList.add(new LanguageVO("German", R.string.language_German, "GER"));
        mSrcLanguageList.add(new LanguageVO("Russian", R.string.language_Russian, "RUS"));
        //收费



        mSrcLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "DAN", true));
        mSrcLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "DUT", true));
        mSrcLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "MAL", true));
        mSrcLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "SWE", true));
        mSrcLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "IND", true));
        mSrcLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "POL", true));
        mSrcLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ROM", true));
        mSrcLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "TUR", true));
        mSrcLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "GRE", true));
        mSrcLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "HUN", true));

        mSrcLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "THA", true));
        mSrcLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "VIE", true));
        mSrcLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ARA", true));
        mSrcLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "HIN", true));



    }

    /**
     * Nothing is released: the handler and result list are the only per-instance objects held.
     */
    @Override
    public void close() {

    }


    private void initTextAnalyzer(Bitmap bitmap, String countryCodeFrom, String countryCodeTo, int screenWidth, int screenHeigh, OcrListener listener) {
        // Picks one configured credential entry, fetches a fresh access token with it, caches the
        // token and restarts textAnalyzer with the same arguments; with no configuration the
        // request goes straight to dealError.
        List<BaiduAppVO> baiduAiOcrList = TranslateUtils.getBaiduAiOcrList();


        if (baiduAiOcrList == null || baiduAiOcrList.size() == 0) {
            dealError(mContext, bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener);
            return;
        }

        // Only entries whose type is exactly "baidu" are candidates; entries of other types are
        // ignored, and an empty candidate list also ends in dealError.
        List<BaiduAppVO> tempList = new ArrayList<>();
        for (BaiduAppVO baiduAppVO : baiduAiOcrList) {
            if ("baidu".equals(baiduAppVO.getType())) {
                tempList.add(baiduAppVO);
            }
        }
        if (tempList.size() == 0) {
            dealError(mContext, bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener);
            return;
        }

        int listSize = tempList.size();
        // The index from getNum is clamped from above to the last candidate, e.g. three candidates
        // and a returned 5 give index 2.
        int flagNum = TranslateUtils.getNum(listSize);
        if (flagNum >= listSize) {
            flagNum = listSize - 1;
        }
        BaiduAppVO aiConfigVO = tempList.get(flagNum);

        GetAccessTokenReq getAccessTokenReq = new GetAccessTokenReq();
        getAccessTokenReq.setClientId(aiConfigVO.getAppId());
        // The stored secret is decrypted with AESUtil before being sent; an empty or null secret
        // is passed through unchanged.
        String secretKey = aiConfigVO.getSecretKey();
        if (!TextUtils.isEmpty(secretKey)) {
            secretKey = new String(AESUtil.decryptWithAES(secretKey.getBytes()));
        }
        getAccessTokenReq.setClientSecret(secretKey);

        // observeForever registers the callback with no lifecycle owner, so it runs on each value
        // the returned LiveData emits.
        BaiduOcrRepository.getInstance().getAccessToken(getAccessTokenReq).observeForever(new Observer<GetAccessTokenResult>() {
            @Override
            public void onChanged(GetAccessTokenResult getAccessTokenResult) {
                // Marked before the success check, so even a failed fetch stops later token-error
                // codes from triggering another fetch.
                mIsLoadAccessToken = true;
                if (getAccessTokenResult == null || !getAccessTokenResult.isSuccess()) {
                    // Failure is posted to the main thread, where dealError runs with the original
                    // arguments.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dealError(mContext, bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener);
                        }
                    });
                    return;
                }
                // Cached under the key "accessToken", the same key textAnalyzer reads, so the call
                // on the next line finds the token and goes on to recognition instead of fetching
                // again.
                MmkvUtils.getInstance().setPrefrence("accessToken", getAccessTokenResult.getAccessToken());
                textAnalyzer(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener);
            }
        });


    }

    /**
     * 处理百度错误
     */
    public boolean dealReturnError(Bitmap bitmap, String countryCodeFrom, String countryCodeTo, int screenWidth, int screenHeigh, OcrListener listener, BaiDuOcrResult baiDuOcrResult) {
        // Returns true when the reply was handled as an error and the caller must stop, false when
        // it should be parsed; a null reply or one whose isSuccess is false counts as an error.
        boolean dealErrorSuccess = baiDuOcrResult == null || !baiDuOcrResult.isSuccess();
        if (dealErrorSuccess) {
            // Codes 100, 110 and 111 start a token refetch only while no token response has been
            // seen; e.g. a 110 on the first request refetches and reruns textAnalyzer, while the
            // same code after an earlier fetch goes to dealError.
            if (baiDuOcrResult != null && (baiDuOcrResult.getErrorCode() == 100 || baiDuOcrResult.getErrorCode() == 110 || baiDuOcrResult.getErrorCode() == 111) && !mIsLoadAccessToken) {
                initTextAnalyzer(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener);
                return true;
            }
            // Every other error, including a null reply, reaches dealError on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dealError(mContext, bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener);
                }
            });

            return true;
        }

        return false;
    }



    /**
     * 高精度
     */
    public void recognizeAccurate(Bitmap bitmap, String countryCodeFrom, String countryCodeTo, int screenWidth, int screenHeigh, OcrListener listener, BaiduAiReq baiduAiReq, String accessToken) {

        // Of the flag pair passed here, the first is true in the two methods that build boxes and
        // the second is true in the two accurate methods.
        BaiduOcrRepository.getInstance().baiduHttpAiOcr(baiduAiReq, accessToken, true, true).observeForever(new Observer<BaiDuOcrResult>() {
            @Override
            public void onChanged(BaiDuOcrResult baiDuOcrResult) {
                if (dealReturnError(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiDuOcrResult)) {
                    return;
                }
                // Reached only for a successful reply; the paragraph branch reads this list by the
                // indices each paragraph entry gives.
                List<BaiDuOcrResult.WordsResult> wordsResult = baiDuOcrResult.getWordsResult();

                if (mResultList == null) {
                    mResultList = new ArrayList<>();
                }
                // Results from any earlier recognition are discarded before parsing.
                mResultList.clear();
                StringBuffer src = new StringBuffer();
                // Paragraph mode groups lines by the indices each paragraph lists; if the reply
                // has no paragraph data, or parsing throws, the per-line loop below runs instead.
                if (AppUtils.isDuanluoLineMode(mContext)) {
                    if (baiDuOcrResult.getParagraphsResult() != null) {
                        List<BaiDuOcrResult.BaiduParagraphsResult> paragraphsResult = baiDuOcrResult.getParagraphsResult();
                        try {
                            for (BaiDuOcrResult.BaiduParagraphsResult baiduParagraphsResult : paragraphsResult) {
                                // A paragraph without an index array is skipped and adds no
                                // result.
                                int[] wordsResultIdx = baiduParagraphsResult.getWordsResultIdx();
                                if (wordsResultIdx == null) {
                                    continue;
                                }
                                int length = wordsResultIdx.length;
                                OcrResultVO ocrResultVO = new OcrResultVO();
                                Rect changeRect = new Rect();

                                // For Chinese source text, lines join with no separator; otherwise
                                // each line gets a leading space and the joined text is trimmed,
                                // e.g. "Hello" and "world" give "Hello world".
                                boolean isChina = TranslateUtils.isChina(countryCodeFrom);
                                StringBuffer stringBuffer = new StringBuffer();
                                // Counts lines that look vertical, meaning more than one character
                                // in a box narrower than it is tall; the paragraph is vertical
                                // only when every index was counted.
                                int flagCutNum = 0;
                                int top = 0;
                                int left = 0;
                                int right = 0;
                                int bottom = 0;
                                for (int i = 0; i < length; i++) {
                                    int cutNum = wordsResultIdx[i];
                                    // An index outside the words list throws, which the catch
                                    // turns into the per-line fallback.
                                    BaiDuOcrResult.WordsResult wordsResult1 = wordsResult.get(cutNum);
                                    String words = wordsResult1.getWords();
                                    if (TextUtils.isEmpty(words)) {
                                        continue;
                                    }
                                    BaiDuOcrResult.Location locationTemp = wordsResult1.getLocation();
                                    int left1 = locationTemp.getLeft();
                                    int top1 = locationTemp.getTop();
                                    // bottom1 holds this line's right edge (left plus width) and
                                    // top2 its bottom edge (top plus height).
                                    int bottom1 = left1 + locationTemp.getWidth();
                                    int top2 = top1 + locationTemp.getHeight();
                                    if (words.length() > 1 && locationTemp.getWidth() < locationTemp.getHeight()) {
                                        flagCutNum++;
                                    }
                                    // The first non-empty line seeds the paragraph box and later
                                    // lines widen it, e.g. boxes (10,20,110,40) and (5,45,90,65)
                                    // give (5,20,110,65).
                                    if (stringBuffer.length() == 0) {
                                        left = left1;
                                        top = top1;
                                        right = bottom1;
                                        bottom = top2;
                                    } else {
                                        if (left > left1) {
                                            left = left1;
                                        }
                                        if (top > top1) {
                                            top = top1;
                                        }
                                        if (right < bottom1) {
                                            right = bottom1;
                                        }
                                        if (bottom < top2) {
                                            bottom = top2;
                                        }
                                    }
                                    stringBuffer.append(isChina ? wordsResult1.getWords() : " " + wordsResult1.getWords());
                                }

                                // length counts every index, including skipped empty lines, so one
                                // empty line keeps the paragraph from being marked vertical.
                                boolean isVertical = flagCutNum == length;
                                changeRect.left = left;
                                changeRect.top = top;
                                changeRect.right = right;
                                changeRect.bottom = bottom;
                                ocrResultVO.setRect(changeRect);
                                ocrResultVO.setVerticalState(isVertical);
                                ocrResultVO.setSourceStr(stringBuffer.toString().trim());
                                // Lines holds the number of indices in the paragraph, empty ones
                                // included.
                                ocrResultVO.setLines(length);
                                // Each paragraph adds one newline-terminated line to the combined
                                // text passed to the listener.
                                src.append(ocrResultVO.getSourceStr() + "\n");
                                mResultList.add(ocrResultVO);
                            }

                            // The reply's words list is emptied once all paragraphs are built from
                            // it.
                            if (wordsResult != null) {
                                wordsResult.clear();
                                wordsResult = null;
                            }


                            // Returns so the per-line loop below does not add the same text a
                            // second time.
                            listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mResultList.clear();
                            src.setLength(0);
                        }
                    }
                }


                // Per-line mode: one result per non-empty line with its own box, e.g. left 10, top
                // 20, width 100, height 30 gives (10,20,110,50).
                for (BaiDuOcrResult.WordsResult wordsResult1 : wordsResult) {
                    String words = wordsResult1.getWords();
                    if (TextUtils.isEmpty(words)) {
                        continue;
                    }
                    OcrResultVO ocrResultVO = new OcrResultVO();
                    BaiDuOcrResult.Location location = wordsResult1.getLocation();
                    Rect rect = new Rect();
                    rect.left = location.getLeft();
                    rect.top = location.getTop();
                    rect.right = (location.getWidth() + location.getLeft());
                    rect.bottom = (location.getHeight() + location.getTop());
                    ocrResultVO.setRect(rect);
                    ocrResultVO.setSourceStr(words);
                    // A line of more than one character in a box narrower than tall is marked
                    // vertical, e.g. width 20 and height 80.
                    if (words.length() > 1 && rect.width() < rect.height()) {
                        ocrResultVO.setVerticalState(true);
                    }

                    src.append(wordsResult1.getWords() + "\n");
                    mResultList.add(ocrResultVO);

                }
                if (wordsResult != null) {
                    wordsResult.clear();
                }

                // The same mResultList instance goes to the listener on every call.
                listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);

            }
        });


    }

    /**
     * 高精度
     */
    public void recognizeAccurateBasic(Bitmap bitmap, String countryCodeFrom, String countryCodeTo, int screenWidth, int screenHeigh, OcrListener listener, BaiduAiReq baiduAiReq, String accessToken) {

        // Same flow as recognizeAccurate but without boxes: results carry text only, with no
        // rectangle, vertical flag or line count.
        BaiduOcrRepository.getInstance().baiduHttpAiOcr(baiduAiReq, accessToken, false, true).observeForever(new Observer<BaiDuOcrResult>() {
            @Override
            public void onChanged(BaiDuOcrResult baiDuOcrResult) {
                if (dealReturnError(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiDuOcrResult)) {
                    return;
                }
                List<BaiDuOcrResult.WordsResult> wordsResult = baiDuOcrResult.getWordsResult();

                if (mResultList == null) {
                    mResultList = new ArrayList<>();
                }
                mResultList.clear();
                StringBuffer src = new StringBuffer();
                if (AppUtils.isDuanluoLineMode(mContext)) {
                    if (baiDuOcrResult.getParagraphsResult() != null) {
                        List<BaiDuOcrResult.BaiduParagraphsResult> paragraphsResult = baiDuOcrResult.getParagraphsResult();
                        try {
                            for (BaiDuOcrResult.BaiduParagraphsResult baiduParagraphsResult : paragraphsResult) {
                                int[] wordsResultIdx = baiduParagraphsResult.getWordsResultIdx();
                                if (wordsResultIdx == null) {
                                    continue;
                                }
                                int length = wordsResultIdx.length;
                                OcrResultVO ocrResultVO = new OcrResultVO();
                                // Joining follows the same rule as the positioned variant: no
                                // separator for Chinese, a space otherwise, then trimmed.
                                boolean isChina = TranslateUtils.isChina(countryCodeFrom);
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < length; i++) {
                                    int cutNum = wordsResultIdx[i];
                                    BaiDuOcrResult.WordsResult wordsResult1 = wordsResult.get(cutNum);
                                    String words = wordsResult1.getWords();
                                    if (TextUtils.isEmpty(words)) {
                                        continue;
                                    }
                                    stringBuffer.append(isChina ? wordsResult1.getWords() : " " + wordsResult1.getWords());
                                }

                                ocrResultVO.setSourceStr(stringBuffer.toString().trim());
                                src.append(ocrResultVO.getSourceStr() + "\n");
                                mResultList.add(ocrResultVO);
                            }

                            if (wordsResult != null) {
                                wordsResult.clear();
                                wordsResult = null;
                            }


                            listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mResultList.clear();
                            src.setLength(0);
                        }
                    }
                }


                // Unlike the positioned variants, this loop keeps empty or null lines as results
                // and as lines of the combined text.
                for (BaiDuOcrResult.WordsResult wordsResult1 : wordsResult) {

                    OcrResultVO ocrResultVO = new OcrResultVO();
                    ocrResultVO.setSourceStr(wordsResult1.getWords());

                    src.append(wordsResult1.getWords() + "\n");
                    mResultList.add(ocrResultVO);

                }
                if (wordsResult != null) {
                    wordsResult.clear();
                }

                listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);

            }
        });

    }

    /**
     * 通用
     */
    public void recognizeGeneral(Bitmap bitmap, String countryCodeFrom, String countryCodeTo, int screenWidth, int screenHeigh, OcrListener listener, BaiduAiReq baiduAiReq, String accessToken) {

        // Same parsing as recognizeAccurate, with each line and each finished paragraph also
        // written to the log.
        BaiduOcrRepository.getInstance().baiduHttpAiOcr(baiduAiReq, accessToken, true, false).observeForever(new Observer<BaiDuOcrResult>() {
            @Override
            public void onChanged(BaiDuOcrResult baiDuOcrResult) {
                if (dealReturnError(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiDuOcrResult)) {
                    return;
                }
                List<BaiDuOcrResult.WordsResult> wordsResult = baiDuOcrResult.getWordsResult();

                if (mResultList == null) {
                    mResultList = new ArrayList<>();
                }
                mResultList.clear();
                StringBuffer src = new StringBuffer();
                if (AppUtils.isDuanluoLineMode(mContext)) {
                    if (baiDuOcrResult.getParagraphsResult() != null) {
                        List<BaiDuOcrResult.BaiduParagraphsResult> paragraphsResult = baiDuOcrResult.getParagraphsResult();
                        try {
                            for (BaiDuOcrResult.BaiduParagraphsResult baiduParagraphsResult : paragraphsResult) {
                                int[] wordsResultIdx = baiduParagraphsResult.getWordsResultIdx();
                                if (wordsResultIdx == null) {
                                    continue;
                                }
                                int length = wordsResultIdx.length;
                                OcrResultVO ocrResultVO = new OcrResultVO();
                                Rect changeRect = new Rect();

                                boolean isChina = TranslateUtils.isChina(countryCodeFrom);
                                StringBuffer stringBuffer = new StringBuffer();
                                int flagCutNum = 0;
                                int top = 0;
                                int left = 0;
                                int right = 0;
                                int bottom = 0;
                                for (int i = 0; i < length; i++) {
                                    int cutNum = wordsResultIdx[i];
                                    BaiDuOcrResult.WordsResult wordsResult1 = wordsResult.get(cutNum);
                                    String words = wordsResult1.getWords();
                                    if (TextUtils.isEmpty(words)) {
                                        continue;
                                    }
                                    BaiDuOcrResult.Location locationTemp = wordsResult1.getLocation();
                                    int left1 = locationTemp.getLeft();
                                    int top1 = locationTemp.getTop();
                                    int bottom1 = left1 + locationTemp.getWidth();
                                    int top2 = top1 + locationTemp.getHeight();

                                    // Same vertical test as recognizeAccurate: more than one
                                    // character in a box narrower than tall.
                                    if (words.length() > 1 && locationTemp.getWidth() < locationTemp.getHeight()) {
                                        flagCutNum++;
                                    }

                                    // Logs the running vertical count after each line, not a
                                    // per-line flag.
                                    LogManager.e("====item:" + words + "\tisVertical:" + flagCutNum);

                                    if (stringBuffer.length() == 0) {
                                        left = left1;
                                        top = top1;
                                        right = bottom1;
                                        bottom = top2;
                                    } else {
                                        if (left > left1) {
                                            left = left1;
                                        }
                                        if (top > top1) {
                                            top = top1;
                                        }
                                        if (right < bottom1) {
                                            right = bottom1;
                                        }
                                        if (bottom < top2) {
                                            bottom = top2;
                                        }
                                    }
                                    stringBuffer.append(isChina ? wordsResult1.getWords() : " " + wordsResult1.getWords());
                                }

                                // Vertical only when every index, empty ones included, passed the
                                // test.
                                boolean isVertical = flagCutNum == length;
                                changeRect.left = left;
                                changeRect.top = top;
                                changeRect.right = right;
                                changeRect.bottom = bottom;
                                ocrResultVO.setRect(changeRect);
                                ocrResultVO.setVerticalState(isVertical);
                                ocrResultVO.setSourceStr(stringBuffer.toString().trim());
                                src.append(ocrResultVO.getSourceStr() + "\n");
                                // Set after the text is appended here, which changes nothing,
                                // since the text is already fixed.
                                ocrResultVO.setLines(length);
                                LogManager.e("====total:" + ocrResultVO.getSourceStr() + "\tisVertical:" + isVertical);

                                mResultList.add(ocrResultVO);
                            }



                            if (wordsResult != null) {
                                wordsResult.clear();
                                wordsResult = null;
                            }
                            listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mResultList.clear();
                            src.setLength(0);
                        }
                    }
                }


                // Fallback and non-paragraph path: one boxed result per non-empty line, as in
                // recognizeAccurate.
                for (BaiDuOcrResult.WordsResult wordsResult1 : wordsResult) {
                    String words = wordsResult1.getWords();
                    if (TextUtils.isEmpty(words)) {
                        continue;
                    }
                    OcrResultVO ocrResultVO = new OcrResultVO();
                    BaiDuOcrResult.Location location = wordsResult1.getLocation();
                    Rect rect = new Rect();
                    rect.left = location.getLeft();
                    rect.top = location.getTop();
                    rect.right = (location.getWidth() + location.getLeft());
                    rect.bottom = (location.getHeight() + location.getTop());
                    ocrResultVO.setRect(rect);
                    ocrResultVO.setSourceStr(words);
                    if (words.length() > 1 && rect.width() < rect.height()) {
                        ocrResultVO.setVerticalState(true);
                    }

                    src.append(wordsResult1.getWords() + "\n");
                    mResultList.add(ocrResultVO);

                }
                if (wordsResult != null) {
                    wordsResult.clear();
                }

                listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);

            }
        });

    }

    /**
     * 通用
     */
    public void recognizeGeneralBasic(Bitmap bitmap, String countryCodeFrom, String countryCodeTo, int screenWidth, int screenHeigh, OcrListener listener, BaiduAiReq baiduAiReq, String accessToken) {

        // Text-only parsing as in recognizeAccurateBasic, with the flag pair both false.
        BaiduOcrRepository.getInstance().baiduHttpAiOcr(baiduAiReq, accessToken, false, false).observeForever(new Observer<BaiDuOcrResult>() {
            @Override
            public void onChanged(BaiDuOcrResult baiDuOcrResult) {
                if (dealReturnError(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiDuOcrResult)) {
                    return;
                }
                List<BaiDuOcrResult.WordsResult> wordsResult = baiDuOcrResult.getWordsResult();

                if (mResultList == null) {
                    mResultList = new ArrayList<>();
                }
                mResultList.clear();
                StringBuffer src = new StringBuffer();
                if (AppUtils.isDuanluoLineMode(mContext)) {
                    if (baiDuOcrResult.getParagraphsResult() != null) {
                        List<BaiDuOcrResult.BaiduParagraphsResult> paragraphsResult = baiDuOcrResult.getParagraphsResult();
                        try {
                            for (BaiDuOcrResult.BaiduParagraphsResult baiduParagraphsResult : paragraphsResult) {
                                int[] wordsResultIdx = baiduParagraphsResult.getWordsResultIdx();
                                if (wordsResultIdx == null) {
                                    continue;
                                }
                                int length = wordsResultIdx.length;
                                OcrResultVO ocrResultVO = new OcrResultVO();
                                // Joining follows the same Chinese-or-space rule as the other
                                // paragraph branches.
                                boolean isChina = TranslateUtils.isChina(countryCodeFrom);
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < length; i++) {
                                    int cutNum = wordsResultIdx[i];
                                    BaiDuOcrResult.WordsResult wordsResult1 = wordsResult.get(cutNum);
                                    String words = wordsResult1.getWords();
                                    if (TextUtils.isEmpty(words)) {
                                        continue;
                                    }
                                    stringBuffer.append(isChina ? wordsResult1.getWords() : " " + wordsResult1.getWords());
                                }
                                ocrResultVO.setSourceStr(stringBuffer.toString().trim());
                                src.append(ocrResultVO.getSourceStr() + "\n");
                                mResultList.add(ocrResultVO);
                            }
                            if (wordsResult != null) {
                                wordsResult.clear();
                                wordsResult = null;
                            }
                            listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mResultList.clear();
                            src.setLength(0);
                        }
                    }
                }


                // Empty lines are kept here too, each adding a result and a newline.
                for (BaiDuOcrResult.WordsResult wordsResult1 : wordsResult) {
                    OcrResultVO ocrResultVO = new OcrResultVO();
                    ocrResultVO.setSourceStr(wordsResult1.getWords());
                    src.append(wordsResult1.getWords() + "\n");
                    mResultList.add(ocrResultVO);

                }
                if (wordsResult != null) {
                    wordsResult.clear();
                }
                listener.onSuccess(mResultList, src.toString(), bitmap, true, screenWidth, screenHeigh, false);

            }
        });

    }

    @Override
    public void textAnalyzer(Bitmap bitmap, String countryCodeFrom, String countryCodeTo, int screenWidth, int screenHeigh, OcrListener listener) {


        // Read from the key initTextAnalyzer writes; a missing or empty token starts a fetch that
        // calls back into this method once the token is stored.
        String accessToken = MmkvUtils.getInstance().getString("accessToken", null);
        if (TextUtils.isEmpty(accessToken)) {
            LogManager.e("需要初始化");
            initTextAnalyzer(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener);
            return;
        }

        LanguageVO languageVo = getLanguageVo(countryCodeFrom);

        // When no language matches countryCodeFrom, the listener fails with code -1 and no request
        // is sent.
        if (languageVo == null) {
            listener.onFail(-1, "error ");
            return;
        }
        // Runs once the bitmap's Base64 form is ready; everything that builds and routes the
        // request waits on it.
        Observer<String> base64BitmapObserver = new Observer<String>() {
            @Override
            public void onChanged(String stringBase64) {
                // Set per request from the matched language, so routing follows the language of
                // the latest call.
                mIsNeedVip = languageVo.isVip();
                BaiduAiReq baiduAiReq = new BaiduAiReq();
                baiduAiReq.setLanguageType(languageVo.getValue());
                // Paragraph output is requested only in paragraph mode, the same check that picks
                // the paragraph branch when the reply is parsed.
                baiduAiReq.setParagraph(AppUtils.isDuanluoLineMode(mContext));
                try {
                    // The Base64 string is URL-encoded as UTF-8; if encoding throws, the image
                    // stays unset and the request is still sent.
                    baiduAiReq.setImage(URLEncoder.encode(stringBase64, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Positioned recognition applies when one-line mode is off and the result show
                // mode is "0", or whenever auto mode is on.
                boolean isPrecision = (!AppUtils.isOcrOneLineMode(mContext) &&
                        (AppUtils.getOcrResultShowMode(mContext).equals("0"))) || (AppUtils.isAutoMode(mContext));
                // These two package names always use positioned recognition, whatever the modes.
                if (mContext.getPackageName().equals("com.mg.chat") || mContext.getPackageName().equals("com.hi.chat")) {
                    isPrecision = true;
                }
                // Positioned and vip goes to recognizeAccurate, positioned and not vip to
                // recognizeGeneral; otherwise the text-only methods with the same vip split.
                if (isPrecision) {

                    if (mIsNeedVip) {
                        recognizeAccurate(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiduAiReq, accessToken);
                    } else {
                        recognizeGeneral(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiduAiReq, accessToken);
                    }

                } else {

                    if (mIsNeedVip) {
                        recognizeAccurateBasic(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiduAiReq, accessToken);
                    } else {
                        recognizeGeneralBasic(bitmap, countryCodeFrom, countryCodeTo, screenWidth, screenHeigh, listener, baiduAiReq, accessToken);
                    }
                }

            }
        };
        // The conversion runs asynchronously, so this method returns before recognition starts and
        // every outcome reaches the listener through callbacks.
        AppUtils.recognizeBitmapAsync(bitmap).observeForever(base64BitmapObserver);
    }


}
