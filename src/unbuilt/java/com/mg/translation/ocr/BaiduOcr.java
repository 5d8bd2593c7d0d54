/*
 * Recognizes and translates the text in a bitmap through the remote service reached via
 * BaiduOcrRepository, then turns its boxed results into OcrResultVO entries. textAnalyzer first
 * checks the source and target languages against the lazily built support list and picks a stored
 * account. Any failed check or failed request goes to dealError from BaseOcrControl, which may
 * pass the same job to another engine. The bitmap is encoded to bytes asynchronously and the
 * request is sent only once those bytes arrive, so results reach the OcrListener in a later
 * callback, not before textAnalyzer returns.
 */
package com.mg.translation.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.mg.base.AESUtil;
import com.mg.base.AppUtils;
import com.mg.base.BaseUtils;
import com.mg.base.LogManager;
import com.mg.base.vo.BaiduAppVO;
import com.mg.translation.R;
import com.mg.translation.http.ocr.BaiduHttpResult;
import com.mg.translation.http.ocr.BaiduOcrRepository;
import com.mg.translation.http.req.BaiduOcrReq;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.BaiduOcrResultVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaiduOcr extends BaseOcrControl {
    private final Context mContext;
    /**
     * Reused across responses: it is cleared and refilled each time, so every onSuccess call
     * receives this same list instance.
     */
    private List<OcrResultVO> mResultList;
    /**
     * Null until getSupportLanguage first runs and builds it through initLanguage.
     */
    private List<LanguageVO> mSrcLanguageList ;

    public BaiduOcr(Context context){
        mContext = context;
        mResultList = new ArrayList<>();
    }

    /**
     * Each entry pairs a language name with its display string and the code sent as the request's
     * from or to value. English is first, so an unknown source name that falls back to index 0
     * becomes English.
     */
    private void initLanguage(){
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
    public void textAnalyzer(Bitmap bitmap, String src, String dest,int width,int height,OcrListener ocrListener) {
        // This is the default lookup, so a source name not in the list falls back to index 0
        // rather than null. A language passes only if its OCR flag is -1 or equals this engine's
        // flag of 8.
        LanguageVO languageVO = getLanguageVo(src);
        if(languageVO==null||(languageVO.getOcrFlag()!=-1&&languageVO.getOcrFlag()!=getFlag())){
            dealError(mContext,bitmap,src,dest,width,height,ocrListener);
            return;
        }
        // There is no default here, so a target name not in the list yields null and goes to
        // dealError instead of silently becoming English.
        LanguageVO to = getLanguageVo(dest, false);
        //语言包不存在或百度不支持的ocr语言
        if(to==null||(languageVO.getOcrFlag()!=-1&&languageVO.getOcrFlag()!=getFlag())){
            dealError(mContext,bitmap,src,dest,width,height,ocrListener);
            return;
        }

        // With no stored accounts there is no app id or key to send, so the job is handed on.
        List<BaiduAppVO> baiduAccountList = TranslateUtils.getBaiduAccountList();
        if(baiduAccountList==null||baiduAccountList.size()==0){
            dealError(mContext,bitmap,src,dest,width,height,ocrListener);
            return;
        }
        int size = baiduAccountList.size();
        // The chosen index is clamped, so a value at or above size picks the last account; for
        // example, size 3 and a value of 5 give index 2.
        int random = BaseUtils.getNum(size);
        LogManager.e("mAppId random::::"+size+"\trandom:"+random);
        if(random>=size){
            random=size-1;
        }
        BaiduAppVO baiduAppVO = baiduAccountList.get(random);

        BaiduOcrReq req = new BaiduOcrReq();
        req.setFrom(languageVO.getValue());
        if(to!=null) {
            req.setTo(to.getValue());
        }
        // A non-empty stored secret key is AES-decrypted before use; an empty one is passed on
        // unchanged.
        String appKey = baiduAppVO.getSecretKey();
        if(!TextUtils.isEmpty(appKey)){
            byte[] decode = AESUtil.decryptWithAES(appKey.getBytes());
            appKey = new String(decode);
        }
        req.setAppid(baiduAppVO.getAppId());
        req.setAppkey(appKey);
        // The salt is a fresh random int from 0 to 99999999 for each request.
        req.setSalt(new Random().nextInt(100000000));


        // The request below is built and sent only from this observer, once the encoded bytes
        // exist.
        LiveData<byte[]> byteLiveData = AppUtils.bitmapToBytesAsync(bitmap);
        Observer<byte[]> observer =new Observer<byte[]>() {
            @Override
            public void onChanged(byte[] bytes) {
                req.setByteBitmap(bytes);
                // Each emission of the byte data starts its own request and its own result
                // observer.
                LiveData<BaiduHttpResult<BaiduOcrResultVO>> ocrData = BaiduOcrRepository.getInstance().baiduOcr(req);
                ocrData.observeForever(new Observer<BaiduHttpResult<BaiduOcrResultVO>>() {
                    @Override
                    public void onChanged(BaiduHttpResult<BaiduOcrResultVO> baiduHttpResult) {
                        if(ocrListener==null){
                            return;
                        }
                        if(baiduHttpResult.isSuccess()){
                            BaiduOcrResultVO data = baiduHttpResult.getData();
                            // A successful response with no content lines reports -1 directly,
                            // without trying another engine.
                            if(data==null||data.getContent()==null||data.getContent().size()==0){
                                ocrListener.onFail(-1,"error ");
                                return;
                            }
                            List<BaiduOcrResultVO.BaiduOcrContent> contentList = data.getContent();
                            if(mResultList ==null){
                                mResultList = new ArrayList<>();
                            }
                            // Cleared before filling so entries from an earlier response never
                            // carry over into this one.
                            mResultList.clear();
                            for(BaiduOcrResultVO.BaiduOcrContent content:contentList){
                                OcrResultVO vo = new OcrResultVO();
                                String rect = content.getRect();
                                if(TextUtils.isEmpty(rect)){
                                    continue;
                                }
                                // rect must hold four space-separated integers: x, y, width and
                                // height. For "10 20 30 40" the Rect is left 10, top 20, right 40,
                                // bottom 60. Lines with another count or a non-numeric part are
                                // skipped.
                                String[] rects = rect.split(" ");
                                if(rects==null||rects.length!=4){
                                    continue;
                                }
                                Rect rect1 = null;
                                try {
                                    rect1 = new Rect(Integer.parseInt(rects[0]), Integer.parseInt(rects[1]), Integer.parseInt(rects[0]) + Integer.parseInt(rects[2]), Integer.parseInt(rects[1]) + Integer.parseInt(rects[3]));
                                    vo.setRect(rect1);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    continue;
                                }
                                LogManager.e("===:"+content.getSrc()+"\t"+content.getDst()+"\t"+content.getLineCount());
                                    vo.setSourceStr(content.getSrc());
                                    vo.setDestStr(content.getDst());
                                int lineCount = content.getLineCount();
                                    // A box narrower than it is tall, such as 30 by 40, marks the
                                    // line vertical, but only when the translated text has more
                                    // than one character.
                                    if(rect1.width()<rect1.height()){
                                        if(content.getDst()!=null&&content.getDst().length()>1){
                                            vo.setVerticalState(true);
                                        }
                                    }
                                    vo.setLines(lineCount);
                                    mResultList.add(vo);
                            }
                            // Entries skipped for bad boxes are simply absent, so this list can be
                            // empty even when content was returned.
                            ocrListener.onSuccess(mResultList,data.getSumSrc(),bitmap,false,width,height,false);
                        }else{
                            // A failed HTTP result takes the same fallback path as the language
                            // and account checks above.
                            dealError(mContext,bitmap,src,dest,width,height,ocrListener);
                        }
                    }
                });

            }
        };
        byteLiveData.observeForever(observer);
    }

    @Override
    public int getFlag() {
        // The same value that isCanUserBaiduOcr passes to OcrFactory, and the value each
        // language's OCR flag is compared with.
        return 8;
    }

    @Override
    public String getOcrName() {
        return mContext.getString(R.string.ocr_type_baidu);
    }

    @Override
    public void close() {

    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        // The list is built on the first call and the same instance is returned on later calls.
        if(mSrcLanguageList ==null){
            initLanguage();
        }
        return mSrcLanguageList;
    }
}
