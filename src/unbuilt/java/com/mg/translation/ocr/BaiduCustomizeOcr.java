/*
 * Runs OCR with translation through a user-configured Baidu channel and turns the response into
 * OcrResultVO entries for an OcrListener. Each textAnalyzer call reloads the channel credentials
 * from preferences and resolves the source language from a fixed list. It takes the target
 * language from the MangoAnalyzerTranslator singleton, switching that singleton to type 16 first
 * if needed. BaiduOcrRepository sends the request, and a LiveData observer converts each text
 * block's rectangle, texts and line count into a result. The result list is a field reused across
 * calls, and the language list is built on first use.
 */
package com.mg.translation.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.baidu.translate.ocr.OcrClient;
import com.mg.base.GsonUtils;
import com.mg.base.PreferenceHelper;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.R;
import com.mg.translation.http.ocr.BaiduHttpResult;
import com.mg.translation.http.ocr.BaiduOcrRepository;
import com.mg.translation.http.req.BaiduOcrReq;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.BaiduOcrResultVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.vo.BaiduCustomizeVO;
import com.mg.base.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaiduCustomizeOcr implements IOcrControl {

    private final Context mContext;
    private OcrClient mOcrClient;
    /**
     * One list instance is reused for every response: the listener receives it, and the next
     * response clears and refills it.
     */
    private List<OcrResultVO> mResultList;
    private BaiduCustomizeVO mBaiduCustomizeVO;
    private List<LanguageVO> mSrcLanguageList;

    public BaiduCustomizeOcr(Context context) {
        this.mContext = context;
        mResultList = new ArrayList<>();
    }

    public void initCustomizeChannel(){
        // Read on every call, so a credential change applies to the next recognition; a missing or
        // empty value leaves the previously parsed channel in place.
        String customJson = PreferenceHelper.getInstance(mContext).getString("BAIDU_CUSTOMIZE_KEY",null);
        if (!TextUtils.isEmpty(customJson)){
            mBaiduCustomizeVO = GsonUtils.fromJson2(customJson, BaiduCustomizeVO.class);
        }
    }

    private void initLanguage(){
        // English is first, so an unknown name resolved with isStandard maps to index 0 and gets
        // English. The third argument is the code sent as the request's source language.
        mSrcLanguageList = new ArrayList<>();
        mSrcLanguageList.add(new LanguageVO("English",R.string.language_English,"en"));

        mSrcLanguageList.add(new LanguageVO("Japanese",R.string.language_Japanese,"jp"));
        mSrcLanguageList.add(new LanguageVO("Chinese",R.string.language_Chinese,"zh"));
        mSrcLanguageList.add(new LanguageVO("French",R.string.language_French,"fra"));
        mSrcLanguageList.add(new LanguageVO("Spanish",R.string.language_Spanish,"spa"));
        mSrcLanguageList.add(new LanguageVO("Korean",R.string.language_Korean,"kor"));
        mSrcLanguageList.add(new LanguageVO("Portuguese",R.string.language_Portuguese,"pt"));
        mSrcLanguageList.add(new LanguageVO("Italian",R.string.language_Italian,"it"));
        mSrcLanguageList.add(new LanguageVO("German",R.string.language_German,"de"));
        mSrcLanguageList.add(new LanguageVO("Russian",R.string.language_Russian,"ru"));
        mSrcLanguageList.add(new LanguageVO("Danish",R.string.language_Danish,"dan"));

        mSrcLanguageList.add(new LanguageVO("Dutch",R.string.language_Dutch,"nl"));
        mSrcLanguageList.add(new LanguageVO("Malay",R.string.language_Malay,"may"));
        mSrcLanguageList.add(new LanguageVO("Swedish",R.string.language_Swedish,"swe"));
        mSrcLanguageList.add(new LanguageVO("Indonesian",R.string.language_Indonesian,"id"));
        mSrcLanguageList.add(new LanguageVO("Polish",R.string.language_Polish,"pl"));
        mSrcLanguageList.add(new LanguageVO("Romanian",R.string.language_Romanian,"rom"));
        mSrcLanguageList.add(new LanguageVO("Turkish",R.string.language_Turkish,"tr"));
        mSrcLanguageList.add(new LanguageVO("Greek",R.string.language_Greek,"el"));
        mSrcLanguageList.add(new LanguageVO("Hungarian",R.string.language_Hungarian,"hu"));
    }

    @Override
    public void textAnalyzer(Bitmap bitmap, String language, String tts, int screenOrientation, int isAutoScreen, OcrListener ocrListener) {
        LanguageVO languageVO = getLanguageVo(language);
        if (languageVO == null){
            ocrListener.onFail(-1,"error ");
            return;
        }

        initCustomizeChannel();
        if (mBaiduCustomizeVO == null){
            ocrListener.onFail(-1,mContext.getString(R.string.customize_channel_null));
            return;
        }

        // Only the stored target-language name is read here; it is looked up after the type switch
        // below, so the index refers to the active channel's supported list.
        String srcLanguageName = PreferenceHelper.getInstance(mContext).getString("translate_country_language",null);
        // switch the translator to the Baidu customize channel (type 16) if another one is active
        if (MangoAnalyzerTranslator.getInstance(mContext).getTranslateType() != 16){
            LogManager.e("=================change");
            MangoAnalyzerTranslator.getInstance(mContext).ocrOrTranslateChange();
        }
        int index = MangoAnalyzerTranslator.getInstance(mContext).getTranslateIndexByLanguage(srcLanguageName,true);
        String destLanguage = MangoAnalyzerTranslator.getInstance(mContext).getTranslateSupportLanguage().get(index).getValue();

        BaiduOcrReq baiduOcrReq = new BaiduOcrReq();
        baiduOcrReq.setImage(bitmap);
        baiduOcrReq.setFrom(languageVO.getValue());
        baiduOcrReq.setTo(destLanguage);
        baiduOcrReq.setAppid(mBaiduCustomizeVO.getAppid());
        baiduOcrReq.setAppkey(mBaiduCustomizeVO.getAppSecret());
        // A random salt from 0 to 99,999,999 goes with each request, alongside the app id and key.
        baiduOcrReq.setSalt(new Random().nextInt(100000000));

        BaiduOcrRepository repository = new BaiduOcrRepository();
        // observeForever needs no lifecycle owner; the callback runs for each value the returned
        // LiveData emits.
        repository.baiduOcr(baiduOcrReq).observeForever(new Observer<BaiduHttpResult<BaiduOcrResultVO>>() {
            @Override
            public void onChanged(BaiduHttpResult<BaiduOcrResultVO> baiduOcrResultVOBaiduHttpResult) {
                if (ocrListener == null)return;
                if (baiduOcrResultVOBaiduHttpResult.isSuccess()){
                    BaiduOcrResultVO vo = baiduOcrResultVOBaiduHttpResult.getData();
                    // A successful response with no content blocks is reported as a failure with
                    // code -1.
                    if (vo != null && vo.getContent() != null && vo.getContent().size() != 0){
                        List<BaiduOcrResultVO.BaiduOcrContent> list = vo.getContent();

                        if (mResultList == null) {
                            mResultList = new ArrayList<>();
                        }
                        mResultList.clear();

                        for (BaiduOcrResultVO.BaiduOcrContent content : list){
                            OcrResultVO ocrResultVO = new OcrResultVO();
                            String rect = content.getRect();
                            // Blocks with no rectangle string produce no result.
                            if (TextUtils.isEmpty(rect))continue;

                            // rect is "left top width height"
                            String[] rects = rect.split(" ");
                            // Example: "10 20 30 40" gives Rect(10, 20, 40, 60), since right is
                            // left plus width and bottom is top plus height. A string with other
                            // than four parts, or a part that is not a number, is skipped.
                            if (rects != null && rects.length == 4){
                                Rect rect1;
                                try {
                                    rect1 = new Rect(Integer.parseInt(rects[0]),Integer.parseInt(rects[1]),
                                            Integer.parseInt(rects[0]) + Integer.parseInt(rects[2]),Integer.parseInt(rects[1]) + Integer.parseInt(rects[3]));
                                    ocrResultVO.setRect(rect1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    continue;
                                }

                                LogManager.e("===:" + content.getSrc() + "\t" + content.getDst() + "\t" + content.getLineCount());
                                ocrResultVO.setSourceStr(content.getSrc());
                                ocrResultVO.setDestStr(content.getDst());
                                // A block taller than it is wide, such as 30 by 40, is marked
                                // vertical only when its translation has more than one character.
                                if (rect1.width() < rect1.height() && content.getDst() != null && content.getDst().length() > 1){
                                    ocrResultVO.setVerticalState(true);
                                }
                                ocrResultVO.setLines(content.getLineCount());
                                mResultList.add(ocrResultVO);
                            }
                        }
                        // Called even if every block was skipped, in which case the list is empty;
                        // the summary source text comes from the response as a whole.
                        ocrListener.onSuccess(mResultList,vo.getSumSrc(),bitmap,false,screenOrientation,isAutoScreen,false);
                    }else {
                        ocrListener.onFail(-1,"error ");
                    }
                }else {
                    // Failures forward the repository's own error code and message unchanged.
                    ocrListener.onFail(baiduOcrResultVOBaiduHttpResult.getErrorCode(),baiduOcrResultVOBaiduHttpResult.getErrorMsg());
                }
            }
        });
    }

    @Override
    public int getFlag() {
        return 10;
    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        if (mSrcLanguageList == null){
            initLanguage();
        }

        return mSrcLanguageList;
    }

    @Override
    public int getIndexByLanguage(String language, boolean isStandard) {
        if (isStandard){
            List<LanguageVO> index = getSupportLanguage();
            if (index == null){
                return 0;
            }
        }
        // indexOf matches through LanguageVO.equals against a probe that carries only the name,
        // resource 0 and an empty code.
        LanguageVO languageVO = new LanguageVO(language,0,"");
        int index = getSupportLanguage().indexOf(languageVO);
        // Only the standard lookup turns a miss into 0; otherwise -1 is returned to the caller.
        if (isStandard && index == -1){
            index = 0;
        }
        return index;
    }

    @Override
    public void close() {
        mOcrClient = null;
    }

    @Override
    public String getOcrName() {
        return mContext.getString(R.string.ocr_type_baidu);
    }

    @Override
    public LanguageVO getLanguageVo(String language) {
        // The standard lookup turns misses into 0, so an unknown name yields the first entry,
        // English, rather than null.
        int index = getIndexByLanguage(language,true);
        return getSupportLanguage().get(index);
    }
}
