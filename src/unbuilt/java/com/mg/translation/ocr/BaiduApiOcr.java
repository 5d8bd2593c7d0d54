/*
 * Recognizes text in a bitmap through the OCR SDK and reports the words to an OcrListener.
 * textAnalyzer is the entry point. It starts a token request if none exists, resolves the source
 * and target languages, writes the bitmap to a file and, once the file arrives, picks one of four
 * recognize methods. The choice depends on whether word positions are needed and on the source
 * language's vip flag. Each recognize method refills the shared mResultList and reports it, and on
 * an SDK error it posts dealError, which hands the whole request to another OCR control.
 */
package com.mg.translation.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Location;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.sdk.model.WordSimple;
import com.mg.base.AppUtils;
import com.mg.base.BaseUtils;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.R;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.base.LogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaiduApiOcr extends BaseOcrControl {

    /**
     * Used for the SDK singleton, string resources, the app settings read in textAnalyzer and the
     * shared translator.
     */
    private final Context mContext;
    /**
     * Reused across requests: each success clears and refills this same list and passes the list
     * itself to the listener, so a listener that keeps it sees its contents replaced by the next
     * result.
     */
    private List<OcrResultVO> mResultList;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this object; every error fallback is posted here.
     */
    private Handler mHandler=new Handler();
    private List<LanguageVO> mSrcLanguageList;
    //代表网络请求是否是高级的
    private boolean mIsNeedVip;
    public BaiduApiOcr(Context context){
        mContext =context;
        mResultList=new ArrayList<>();
    }

    /**
     * Runs on the first getSupportLanguage call. The first ten entries use the three-argument
     * constructor; every entry from Danish onward passes an extra true argument.
     */
    private void initLanguage(){
        mSrcLanguageList = new ArrayList<>();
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
        mSrcLanguageList.add(new LanguageVO("Danish", R.string.language_Danish, "DAN",true));
        mSrcLanguageList.add(new LanguageVO("Dutch", R.string.language_Dutch, "DUT",true));
        mSrcLanguageList.add(new LanguageVO("Malay", R.string.language_Malay, "MAL",true));
        mSrcLanguageList.add(new LanguageVO("Swedish", R.string.language_Swedish, "SWE",true));
        mSrcLanguageList.add(new LanguageVO("Indonesian", R.string.language_Indonesian, "IND",true));
        mSrcLanguageList.add(new LanguageVO("Polish", R.string.language_Polish, "POL",true));
        mSrcLanguageList.add(new LanguageVO("Romanian", R.string.language_Romanian, "ROM",true));
        mSrcLanguageList.add(new LanguageVO("Turkish", R.string.language_Turkish, "TUR",true));
        mSrcLanguageList.add(new LanguageVO("Greek", R.string.language_Greek, "GRE",true));
        mSrcLanguageList.add(new LanguageVO("Hungarian", R.string.language_Hungarian, "HUN",true));
        mSrcLanguageList.add(new LanguageVO("Thai", R.string.language_Thai, "THA",true));
        mSrcLanguageList.add(new LanguageVO("Vietnamese", R.string.language_Vietnamese, "VIE",true));
        mSrcLanguageList.add(new LanguageVO("Arabic", R.string.language_Arabic, "ARA",true));
        mSrcLanguageList.add(new LanguageVO("Hindi", R.string.language_Hindi, "HIN",true));
    }

    /**
     * Only starts an asynchronous token request and logs the outcome; textAnalyzer does not wait
     * for it, so the request that triggered it goes ahead at once.
     */
    private void initTextAnalyzer(){
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                LogManager.e("token:"+result.getAccessToken());
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogManager.e("token OCRError:"+error.getMessage());

            }
        },mContext);
    }
    @Override
    public void close() {

    }

    /**
     * Fallback for every failure after the language checks. It asks the shared translator for
     * another OCR control, passing the source language and 1, the same value getFlag returns, and
     * reruns the original arguments on it. If no control comes back, the listener gets onFail with
     * -1.
     */
    public void dealError(Bitmap bitmap, String sourceCountry, String toCountry, int x, int y, OcrListener ocrListener, LanguageVO languageVO, LanguageVO toLanguageVO){
        IOcrControl ocrControl= MangoAnalyzerTranslator.getInstance(mContext).getFreeIOcrControl(languageVO,1);
        if(ocrControl!=null){
            ocrControl.textAnalyzer(bitmap,sourceCountry,toCountry,x,y,ocrListener);
        }else{
            ocrListener.onFail(-1,"error");
        }
    }

    /**
     * Same value that dealError passes when it asks for a replacement control.
     */
    @Override
    public int getFlag() {
        return 1;
    }

    @Override
    public String getOcrName() {
        return mContext.getString(R.string.ocr_type_baidu);
    }

    /**
     * Built lazily, so the list exists only after the first call and the same instance is returned
     * each time.
     */
    @Override
    public List<LanguageVO> getSupportLanguage() {
        if(mSrcLanguageList==null){
            initLanguage();
        }
        return mSrcLanguageList;
    }

    /**
     * Position-aware endpoint, chosen in textAnalyzer when positions are needed and the source
     * language is vip. Each returned Word becomes an OcrResultVO with a rect, its text and a
     * vertical flag.
     */
    public void recognizeAccurate(Bitmap bitmap, String sourceCountry, String toCountry, int x, int y, OcrListener ocrListener, LanguageVO languageVO, LanguageVO toLanguageVO,GeneralParams params){

        OCR.getInstance(mContext).recognizeAccurate(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                LogManager.e("onResult:"+result.toString());
                List wordList=result.getWordList();
                if(mResultList==null){
                    mResultList=new ArrayList<>();
                }else{
                    mResultList.clear();
                }
                StringBuffer stringBuffer=new StringBuffer();
                for (Word word:(List<Word>)wordList) {
                    OcrResultVO ocrResultVO=new OcrResultVO();
                    Location location=word.getLocation();
                    // The SDK gives left, top, width and height. For example, left 10, top 20,
                    // width 100 and height 30 give right 110 and bottom 50.
                    Rect rect=new Rect();
                    rect.left=location.getLeft();
                    rect.top=location.getTop();
                    rect.right=location.getWidth()+location.getLeft();
                    rect.bottom=location.getHeight()+location.getTop();
                    ocrResultVO.setRect(rect);
                    ocrResultVO.setSourceStr(word.getWords());
                    // Only strictly taller-than-wide boxes count as vertical. A 20 by 80 box is
                    // vertical, and a square box is not.
                    if(rect.width()<rect.height()){
                        ocrResultVO.setVerticalState(true);
                    }
                    // Every word, the last one included, is followed by a newline: "Hello" and
                    // "World" give "Hello\nWorld\n". An empty word list gives an empty string and
                    // an empty result list.
                    stringBuffer.append(word.getWords()+"\n");
                    mResultList.add(ocrResultVO);
                }
                ocrListener.onSuccess(mResultList,stringBuffer.toString(),bitmap,true,x,y,false);
            }

            @Override
            public void onError(OCRError error) {
                LogManager.e("OCRError:"+error.getMessage());
                // Posted rather than called directly, so the fallback control runs on the
                // Handler's thread and not inside the SDK callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealError(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO);
                    }
                });

            }
        });


    }
    /**
     * Used when positions are not needed and the language is vip. Items are read as WordSimple, so
     * each OcrResultVO carries only its text, with no rect and no vertical flag.
     */
    public void recognizeAccurateBasic(Bitmap bitmap, String sourceCountry, String toCountry, int x, int y, OcrListener ocrListener, LanguageVO languageVO, LanguageVO toLanguageVO,GeneralParams params){

        OCR.getInstance(mContext).recognizeAccurateBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                LogManager.e("onResult:"+result.toString());
                List wordList=result.getWordList();
                if(mResultList==null){
                    mResultList=new ArrayList<>();
                }else{
                    mResultList.clear();
                }
                StringBuffer stringBuffer=new StringBuffer();
                for (WordSimple word:(List<WordSimple>)wordList) {
                    OcrResultVO ocrResultVO=new OcrResultVO();
                    ocrResultVO.setSourceStr(word.getWords());
                    stringBuffer.append(word.getWords()+"\n");
                    mResultList.add(ocrResultVO);
                }
                ocrListener.onSuccess(mResultList,stringBuffer.toString(),bitmap,true,x,y,false);
            }

            @Override
            public void onError(OCRError error) {
                LogManager.e("OCRError:"+error.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealError(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO);
                    }
                });

            }
        });


    }

    /**
     * Same handling as recognizeAccurate, but on the general endpoint, which is chosen for non-vip
     * languages when positions are needed.
     */
    public void recognizeGeneral(Bitmap bitmap, String sourceCountry, String toCountry, int x, int y, OcrListener ocrListener, LanguageVO languageVO, LanguageVO toLanguageVO, GeneralParams params){

        OCR.getInstance(mContext).recognizeGeneral(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                LogManager.e("onR111esult:"+result.toString());
                List wordList=result.getWordList();
                if(mResultList==null){
                    mResultList=new ArrayList<>();
                }else{
                    mResultList.clear();
                }
                StringBuffer stringBuffer=new StringBuffer();
                for (Word word:(List<Word>)wordList) {
                    OcrResultVO ocrResultVO=new OcrResultVO();
                    Location location=word.getLocation();
                    Rect rect=new Rect();
                    rect.left=location.getLeft();
                    rect.top=location.getTop();
                    rect.right=location.getWidth()+location.getLeft();
                    rect.bottom=location.getHeight()+location.getTop();
                    ocrResultVO.setRect(rect);
                    ocrResultVO.setSourceStr(word.getWords());
                    if(rect.width()<rect.height()){
                        ocrResultVO.setVerticalState(true);
                    }
                    stringBuffer.append(word.getWords()+"\n");
                    mResultList.add(ocrResultVO);
                }
                ocrListener.onSuccess(mResultList,stringBuffer.toString(),bitmap,true,x,y,false);
            }

            @Override
            public void onError(OCRError error) {
                LogManager.e("OCRError:"+error.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealError(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO);
                    }
                });

            }
        });


    }

    /**
     * Text-only counterpart of recognizeGeneral: used for non-vip languages when positions are not
     * needed, so results carry no rect.
     */
    public void recognizeGeneralBasic(Bitmap bitmap, String sourceCountry, String toCountry, int x, int y, OcrListener ocrListener, LanguageVO languageVO, LanguageVO toLanguageVO, GeneralParams params){

        OCR.getInstance(mContext).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                LogManager.e("onResult:"+result.toString());
                List wordList=result.getWordList();
                if(mResultList==null){
                    mResultList=new ArrayList<>();
                }else{
                    mResultList.clear();
                }
                StringBuffer stringBuffer=new StringBuffer();
                for (WordSimple word:(List<WordSimple>)wordList) {
                    OcrResultVO ocrResultVO=new OcrResultVO();
                    ocrResultVO.setSourceStr(word.getWords());
                    stringBuffer.append(word.getWords()+"\n");
                    mResultList.add(ocrResultVO);
                }
                ocrListener.onSuccess(mResultList,stringBuffer.toString(),bitmap,true,x,y,false);
            }

            @Override
            public void onError(OCRError error) {
                LogManager.e("OCRError:"+error.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dealError(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO);
                    }
                });

            }
        });


    }

    /**
     * The call order matters. An unknown source or target language ends with onFail before any
     * file is written. A missing token only triggers initTextAnalyzer and does not stop the
     * request.
     */
    @Override
    public void textAnalyzer(Bitmap bitmap, String sourceCountry, String toCountry, int x, int y, OcrListener ocrListener) {
        if(OCR.getInstance(mContext).getAccessToken()==null){
            //未初始化
            com.mg.base.LogManager.e("需要初始化");
            initTextAnalyzer();
        }
        // Unlike getSupportLanguage, this lookup resolves both the source and the target code, so
        // either can fail independently with the same -1 code.
        LanguageVO languageVO=getLanguageVo(sourceCountry);
        if(languageVO==null){
            //找不到语言
            ocrListener.onFail(-1,"error ");
            return;
        }
        // Kept in a field; the file callback below reads the vip state from this call's languageVO.
        mIsNeedVip=languageVO.isVip();
        // When the translator's type is anything other than 16, it is told to switch before
        // recognition starts. This happens even though the target language has not been checked
        // yet.
        if(MangoAnalyzerTranslator.getInstance(mContext).getTranslateType()!=16){
            //需要切换翻译接口
            LogManager.e("=================change");
            MangoAnalyzerTranslator.getInstance(mContext).ocrOrTranslateChange();
        }
        LanguageVO toLanguageVO=getLanguageVo(toCountry);
        if(toLanguageVO==null){
            ocrListener.onFail(-1,"error ");
            return;
        }
        // Saving happens behind LiveData, so the rest of the work runs in the observer once the
        // file is emitted. LiveData dispatches observers on the main thread.
        LiveData<File> fileLiveData= BaseUtils.saveBitmapToFile(mContext,bitmap);
        fileLiveData.observeForever(new Observer<File>() {
            @Override
            public void onChanged(File file) {
                // A null file means the save produced nothing, so the request goes straight to the
                // fallback control.
                if(file==null||languageVO==null){
                    dealError(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO);
                    return;
                }
                GeneralParams generalParams=new GeneralParams();
                //先不使用
                generalParams.setDetectDirection(false);
                generalParams.setImageFile(file);
                // Every endpoint gets the same params: the saved image file, the language type
                // from languageVO.getValue() and direction detection turned off.
                generalParams.setLanguageType(languageVO.getValue());
                //需要文字位置时使用带位置信息的接口
                boolean isNeedLocationApi=(!AppUtils.isOcrOneLineMode(mContext)
                        && AppUtils.getOcrResultShowMode(mContext).equals("0"))
                        || AppUtils.isAutoMode(mContext);
                // Two flags choose one of four endpoints. Positions decide between the located and
                // the basic form, and the source language's isVip() decides between accurate and
                // general.
                if(isNeedLocationApi){
                    if(languageVO.isVip()){
                        recognizeAccurate(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO,generalParams);
                    }else{
                        recognizeGeneral(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO,generalParams);
                    }
                }else{
                    if(languageVO.isVip()){
                        recognizeAccurateBasic(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO,generalParams);
                    }else{
                        recognizeGeneralBasic(bitmap,sourceCountry,toCountry,x,y,ocrListener,languageVO,toLanguageVO,generalParams);
                    }
                }
            }
        });
    }
}
