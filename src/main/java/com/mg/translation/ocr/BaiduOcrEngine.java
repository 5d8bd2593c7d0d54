/*
 * Recognizes and translates text in a bitmap through a remote OCR request, and sends any request
 * it cannot serve to the fallback path in BaseOcrEngine. recognize checks the source and target
 * names against a language table built on first use and reads two credentials, then encodes the
 * bitmap asynchronously. requestOcr attaches the bytes and sends the request, and handleResult
 * turns each returned block into an OcrResultVO with an image-space rectangle. A failed request, a
 * missing language or missing credentials all lead to recognizeWithFallback, and one results list
 * is reused across responses.
 */
package com.mg.translation.ocr;

import app.language.Language;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.mg.base.BitmapUtils;
import com.mg.base.ByteTransformer;
import com.mg.translation.R;
import com.mg.translation.http.req.BaiduOcrReq;
import com.mg.translation.http.result.BaiduHttpResult;
import com.mg.translation.ocr.vo.BaiduOcrResultVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import translation.ocr.BaiduOcrRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 百度ocr识别
 */
public class BaiduOcrEngine extends BaseOcrEngine{

    /**
     * Used for string resources, for the credential lookups and for the fallback engines.
     */
    private final Context context;

    /**
     * Built on the first call to getLanguages and null until then.
     */
    private List<Language> languages;
    /**
     * Shared by every response: handleResult clears and refills this same list before passing it
     * to the callback, so a later response changes the list an earlier callback received.
     */
    private List<OcrResultVO> results;

    public BaiduOcrEngine(Context context) {
        this.context = context;
        results = new ArrayList<>();
    }

    /**
     * Pairs each display name with a string resource and the code sent as from/to; the codes are
     * this service's own, e.g. Japanese is "jp" and French "fra".
     */
    private void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new Language("English", R.string.language_English, "en"));
        languages.add(new Language("Japanese", R.string.language_Japanese, "jp"));
        languages.add(new Language("Chinese", R.string.language_Chinese, "zh"));
        languages.add(new Language("French", R.string.language_French, "fra"));
        languages.add(new Language("Spanish", R.string.language_Spanish, "spa"));
        languages.add(new Language("Korean", R.string.language_Korean, "kor"));
        languages.add(new Language("Portuguese", R.string.language_Portuguese, "pt"));
        languages.add(new Language("Italian", R.string.language_Italian, "it"));
        languages.add(new Language("German", R.string.language_German, "de"));
        languages.add(new Language("Russian", R.string.language_Russian, "ru"));

        languages.add(new Language("Danish", R.string.language_Danish, "dan"));
        languages.add(new Language("Dutch", R.string.language_Dutch, "nl"));
        languages.add(new Language("Malay", R.string.language_Malay, "may"));
        languages.add(new Language("Swedish", R.string.language_Swedish, "swe"));
        languages.add(new Language("Indonesian", R.string.language_Indonesian, "id"));
        languages.add(new Language("Polish", R.string.language_Polish, "pl"));
        languages.add(new Language("Romanian", R.string.language_Romanian, "rom"));
        languages.add(new Language("Turkish", R.string.language_Turkish, "tr"));
        languages.add(new Language("Greek", R.string.language_Greek, "el"));
        languages.add(new Language("Hungarian", R.string.language_Hungarian, "hu"));

    }


    @Override
    public List<Language> getLanguages() {
        if(languages == null){
            initLanguages();
        }
        return languages;
    }

    @Override
    public int getOcrType() {
        // Type id 8; it also tags each result and is passed on when asking for an alternative
        // engine.
        return 8;
    }

    @Override
    public String getOcrTypeName() {
        return context.getString(R.string.ocr_type_baidu);
    }

    @Override
    public void close() {

    }

    @Override
    public void recognize(Bitmap bitmap, String sourceLanguage, String targetLanguage,int viewWidth,int viewHeight, OcrCallback callback) {
        // findLanguage defaults to the first table entry, so an unknown source such as "Klingon"
        // resolves to the English entry with code "en" rather than null.
        Language sourceLanguageObj = findLanguage(sourceLanguage);
        // Falls back when the source entry is flagged for a different engine; a flag of -1 is
        // accepted.
        if(sourceLanguageObj == null || (sourceLanguageObj.getOcrFlag() != -1 &&  sourceLanguageObj.getOcrFlag() != getOcrType()) ){
            recognizeWithFallback(context, bitmap, sourceLanguage, targetLanguage, viewWidth, viewHeight, callback);
            return;
        }
        // The target gets no default: an unknown name yields null and goes to the fallback.
        Language targetLanguageObj = findLanguageByName(targetLanguage,false);
        if(targetLanguageObj == null) {
            recognizeWithFallback(context,bitmap, sourceLanguage, targetLanguage, viewWidth, viewHeight, callback);
            return;
        }

        if(sourceLanguageObj.getOcrFlag() != -1 && sourceLanguageObj.getOcrFlag() != getOcrType()) {
            recognizeWithFallback(context, bitmap, sourceLanguage, targetLanguage, viewWidth, viewHeight, callback);
            return;
        }

        // Both credentials are required; if either one is empty, the image goes to another engine.
        String appId = TranslateUtils.getExtraApiKey(context);
        String key = TranslateUtils.getDefaultApiKey(context);
        if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(key)) {
            recognizeWithFallback(context,bitmap, sourceLanguage, targetLanguage, viewWidth, viewHeight, callback);
            return;
        }
        if(!TextUtils.isEmpty(key)){
            // The stored key is passed through ByteTransformer before use, and the request carries
            // the transformed value.
            key = new String(ByteTransformer.transform(key.getBytes()));
        }

        BaiduOcrReq req = new BaiduOcrReq();
        req.setFrom(sourceLanguageObj.getCode());
        req.setTo(targetLanguageObj.getCode());
        req.setAppid(appId);
        req.setAppkey(key);
        // Each request gets a fresh salt in the range 0 to 99,999,999.
        int randFlag = new Random().nextInt(100000000);
        req.setSalt(randFlag);


        // Encoding runs asynchronously, and the request is sent only once the bytes arrive.
        BitmapUtils.bitmapToBytesAsync(bitmap).observeForever(bytes -> {
            requestOcr(req,callback,bitmap,viewWidth,viewHeight,sourceLanguage, targetLanguage,bytes);
        });

    }

    /**
     * 开始请求ocr识别
     */
    private void requestOcr(BaiduOcrReq req, OcrCallback callback, Bitmap bitmap, int viewWidth, int viewHeight, String sourceLanguage, String targetLanguage, byte[] bytes) {
        req.setByteBitmap(bytes);
        // Each call registers its own observer without a lifecycle owner, and the response is
        // handled when it is delivered.
        BaiduOcrRepository.getInstance().recognizeText(req).observeForever(baiduHttpResult -> {
            handleResult(callback, bitmap, viewWidth, viewHeight, sourceLanguage, targetLanguage, baiduHttpResult);
        });

    }

    /**
     * 处理识别结果
     */
    private void handleResult(OcrCallback callback, Bitmap bitmap, int viewWidth, int viewHeight, String sourceLanguage, String targetLanguage, BaiduHttpResult baiduHttpResult) {
        // Without a callback the response is dropped, and no fallback is tried either.
        if(callback == null){
            return;
        }
        if(baiduHttpResult.isSuccess()){
            BaiduOcrResultVO result = (BaiduOcrResultVO) baiduHttpResult.getData();
            // A successful reply with no blocks is reported as error -1 and does not trigger a
            // fallback.
            if(result == null ||result.getContent() == null || result.getContent().size() == 0){
                callback.onError(-1,"error ");
                return;
            }
            List<BaiduOcrResultVO.BaiduOcrContent> list = result.getContent();
            if(results == null){
                results = new ArrayList<>();
            }
            results.clear();

            for (BaiduOcrResultVO.BaiduOcrContent content : list) {
                OcrResultVO resultVO = new OcrResultVO();

                String rect = content.getRect();
                if(TextUtils.isEmpty(rect)){
                    continue;
                }
                // rect holds four space-separated integers x y width height, so "10 20 30 40"
                // becomes Rect(10, 20, 40, 60); blocks with a different count or a non-integer
                // token are skipped.
                String[] xywhStr = rect.split(" ");
                if(xywhStr.length != 4){
                    continue;
                }
                Rect imgRect;
                try {
                    imgRect = new Rect(Integer.parseInt(xywhStr[0]),
                            Integer.parseInt(xywhStr[1]),
                            Integer.parseInt(xywhStr[0]) + Integer.parseInt(xywhStr[2]),
                            Integer.parseInt(xywhStr[1]) + Integer.parseInt(xywhStr[3]));
                    resultVO.setRect(imgRect);
                }catch (Exception e){
                    e.printStackTrace();
                    continue;
                }

                resultVO.setOcrFlag(getOcrType());
                resultVO.setSourceStr(content.getSrc());
                resultVO.setDestStr(content.getDst());
                int lines = content.getLineCount();

                // Marks a block vertical when it is taller than wide and its translation has at
                // least two characters.
                if(imgRect.width() < imgRect.height() && content.getDst() != null && content.getDst().length() > 1){
                    resultVO.setVerticalState(true);
                }

                resultVO.setLines(lines);
                results.add(resultVO);
            }
            // Rectangles stay in image coordinates, and the view size is passed along unchanged.
            callback.onResult(results,result.getSumSrc(),bitmap,false,viewWidth,viewHeight,false);
        }else {
            // 这里就是识别失败的情况，我们使用备用的ocr
            recognizeWithFallback(context,bitmap,sourceLanguage,targetLanguage,viewWidth,viewHeight,callback);
        }

    }


}
