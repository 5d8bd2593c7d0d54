/*
 * Holds one shared pair of OCR and translation engine controls, chosen from the engine types
 * stored in MMKV, and routes text recognition and translation calls to them. init reads the stored
 * types, builds the fixed lists of selectable OCR and translation engines, and then asks the
 * factories for the matching controls. ocrOrTranslateChange closes both controls and repeats init
 * once the stored types change. textAnalyzer may bypass the stored OCR engine and create a
 * different one per call, based on the flags of the source language. The remaining methods map
 * language keys and engine flags to list entries or indices for the selection UI.
 */
package com.mg.translation;

import android.content.Context;
import android.graphics.Bitmap;

import com.mg.base.AppUtils;
import com.mg.base.LogManager;
import com.mg.base.MmkvUtils;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.IOcrControl;
import com.mg.translation.ocr.OcrFactory;
import com.mg.translation.ocr.OcrListener;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.translation.translate.base.TranslateControl;
import com.mg.translation.translate.base.TranslateFactory;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.translate.vo.TranslateTypeVO;

import java.util.ArrayList;
import java.util.List;

public class MangoAnalyzerTranslator {

    private static MangoAnalyzerTranslator mInstance;
    private final Context mContext;
    //ocr操作控制
    private IOcrControl mIOcrControl;
    //翻译操作控制
    private TranslateControl mTranslateControl;

    //支持的 ocr 类型
    private List<OcrTypeVO> mOcrList;
    //支持的 translate 类型
    private List<TranslateTypeVO> mTranslateList;
    /**
     * Only the Context from the first call is kept, because later calls return the existing
     * instance without using their argument.
     */
    public static MangoAnalyzerTranslator getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new MangoAnalyzerTranslator(mContext);
        }
        return mInstance;
    }


    //ocr 引擎类型
    private int mOcrType;
    //translate 引擎类型
    private int mTranslateType;

    private MangoAnalyzerTranslator(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        // Both keys fall back to 2 when no value is stored, so the first run uses the engines
        // registered under flag 2.
        mOcrType = MmkvUtils.getInstance().getInt("ocr_type",2);
        mTranslateType = MmkvUtils.getInstance().getInt("translate_type",2);
        LogManager.e("======mOcrType====:"+mOcrType);
        initSupportOcrList();

        initSupportTranslateList();

        // Both fields are overwritten on every init, so the controls from an earlier init have to
        // be closed first, as ocrOrTranslateChange does.
        mIOcrControl = OcrFactory.createOcr(mContext, mOcrType);
        mTranslateControl = TranslateFactory.createTranslate(mContext, mTranslateType);

    }

    private void initSupportOcrList(){
        mOcrList = new ArrayList<>();

        // The order of this list is the spinner order and the search order of
        // getCanUseIOcrControl; index 0 is also the fallback entry for the lookups by flag.
        mOcrList.add(new OcrTypeVO(2,mContext.getString(R.string.name_googe_str)));
        mOcrList.add(new OcrTypeVO(9,mContext.getString(R.string.name_youdao_str)));
        mOcrList.add(new OcrTypeVO(1,mContext.getString(R.string.name_baidu_str)));
    }

    private void initSupportTranslateList(){
        mTranslateList = new ArrayList<>();

        mTranslateList.add(new TranslateTypeVO(2,mContext.getString(R.string.name_googe_str)
                ,R.mipmap.goo));
        mTranslateList.add(new TranslateTypeVO(3,mContext.getString(R.string.name_googe_offline_str)
                ,R.mipmap.goo));
        mTranslateList.add(new TranslateTypeVO(1,mContext.getString(R.string.name_baidu_str)
                ,R.mipmap.baidu));
    }

    /**
     * ocr 或者 translate 引擎变化了
     * Engine or Translate changes
     */
    public void ocrOrTranslateChange() {
        // close runs first so that the old controls are released before init replaces the fields
        // with controls for the newly stored types.
        close();
        init();
    }
    //关闭所有的traslate ocr 销毁资源
    public void close(){
        if(mIOcrControl != null){
            mIOcrControl.close();
        }
        if( mTranslateControl != null){
            mTranslateControl.close();
        }

    }

    /***获取支持的ocr类型***/
    public List<OcrTypeVO> getOcrSupportType(){
        return mOcrList;
    }
    /***获取支持的translate类型***/
    public List<TranslateTypeVO> getTranslateSupportType(){
        return mTranslateList;
    }
    /**
     * 文字解析
     * Text parsing
     */
    public void textAnalyzer(Bitmap bitmap, String sourceLanguage, String str, int x, int y, OcrListener l) {
        // Without a listener no result can be reported, so the call returns silently.
        if(l == null){
            return;
        }
        // The source language must be known to the stored OCR engine; a null lookup ends the call
        // with onFail(-100).
        LanguageVO ocrLanguageVo = mIOcrControl.getLanguageVo(sourceLanguage);

        if(ocrLanguageVo == null){
            l.onFail(-100,"error");
            return;
        }
        // The str argument is used as the key of the target language and is looked up with false,
        // whereas getOcrTranslateLanguageVo passes true.
        LanguageVO targetLanguage = mTranslateControl.getSelectLanguageVO(str,false);
        if(targetLanguage == null){
            // A missing target language is reported with a type-specific message when the
            // translate type is 21 and a generic one otherwise; no recognition runs in either
            // case.
            if(mTranslateControl.getTranslateType() == 21){
                l.onFail(-301,mContext.getString(R.string.translate_free_error));
            }else {
                l.onFail(-101,"error");
            }
        }else if(AppUtils.isAutoMode(mContext) && (mIOcrControl.getFlag() == 8  || mIOcrControl.getFlag() == 9)){
            //自动翻译状态下不支持当前OCR引擎
            l.ocrChange(5,mContext.getString(R.string.auto_ocr_no_user_tips));
        }else if(ocrLanguageVo.isDownload()){
            //离线OCR语言
            IOcrControl ocrControl = OcrFactory.createOcr(mContext, 5);
            ocrControl.textAnalyzer(bitmap, sourceLanguage, str, x, y, l);

        }else if(ocrLanguageVo.getOcrFlag() == 1){
            LogManager.e("===使用百度API");
            // This engine exists only for this call; mIOcrControl stays the stored engine.
            IOcrControl ocrControl = OcrFactory.createOcr(mContext, 1);
            ocrControl.textAnalyzer(bitmap, sourceLanguage, str, x, y, l);
        }else if(ocrLanguageVo.getOcrFlag() == 8){
            LogManager.e("===使用百度");
            IOcrControl ocrControl = OcrFactory.createOcr(mContext, 8);
            ocrControl.textAnalyzer(bitmap, sourceLanguage, str, x, y, l);
        }else if(ocrLanguageVo.getOcrFlag() == 9){
            LogManager.e("===使用youdao");
            IOcrControl ocrControl = OcrFactory.createOcr(mContext, 9);
            ocrControl.textAnalyzer(bitmap, sourceLanguage, str, x, y, l);
        }else {
            // The stored engine handles the call only when no language-specific flag applies.
            mIOcrControl.textAnalyzer(bitmap, sourceLanguage, str, x, y, l);
        }
    }

    public void translate(Bitmap bitmap,final String src, String dst, int x, int y, final List<OcrResultVO> list, TranslateListener l){
       // The argument order differs from the control's: the result list moves ahead of the
       // coordinates.
       mTranslateControl.translate(bitmap,src,dst,list,x,y,l);
    }

    public void translate(final String str, String src, String dst, TranslateListener l){
        mTranslateControl.translate(str,src,dst,l);
    }

    public LanguageVO getOcrSourceLanguageVo(String key){
        return mIOcrControl.getLanguageVo(key);
    }
    public LanguageVO getOcrTranslateLanguageVo(String key){
        return mTranslateControl.getSelectLanguageVO(key,true);
    }

    public List<LanguageVO> getOcrSupportLanguage(){
        return mIOcrControl.getSupportLanguage();
    }

    public List<LanguageVO> getTranslateSupportLanguage(){
        return mTranslateControl.getSupportLanguage();
    }

    public int getTranslateType(){
        return mTranslateControl.getTranslateType();
    }


    /**
     * 根据语言key获取Index,用于初始化语言下标UI
     */
    public int getOcrIndexByLanguage(String key,boolean translate){
        return mIOcrControl.getIndexByLanguage(key,translate);
    }

    /**
     * Looks for another OCR engine that can handle the language key. For each listed engine type,
     * in list order, it creates a control, skips it if its flag equals flag, and searches its
     * supported list with a probe LanguageVO built from the key, so matching follows
     * LanguageVO.equals. The first engine whose matching entry also has an OCR flag other than
     * flag is marked for retry and returned. If none qualifies the result is null, even though
     * temp still holds the last engine tried.
     */
    public IOcrControl getCanUseIOcrControl(String key,int flag) {
        if(mOcrList == null){
            return null;
        }
        IOcrControl temp = null;
        LanguageVO tempLanguageVO = new LanguageVO(key,0,"");
        boolean isHaveSupport = false;
        for (OcrTypeVO ocrTypeVO : mOcrList) {
            temp = OcrFactory.createOcr(mContext, ocrTypeVO.getFlag());
            if(temp.getSupportLanguage() != null && temp.getFlag() != flag ){
                int index = temp.getSupportLanguage().indexOf(tempLanguageVO);
                if(index == -1){
                    continue;
                }
                LanguageVO ocrSelectLanguage = temp.getSupportLanguage().get(index);
                if (ocrSelectLanguage != null && ocrSelectLanguage.getOcrFlag() != flag) {
                    isHaveSupport = true;
                    temp.setRetry(true);
                    break;
                }
            }
        }
        return isHaveSupport ? temp : null;
    }

    /**
     * 根据语言key获取Index,用于初始化语言下标UI
     */
    public int getTranslateIndexByLanguage(String key, boolean defaultLanguage){
        LanguageVO languageVO = new LanguageVO(key,0,"");
        int temp = getTranslateSupportLanguage().indexOf(languageVO);
        // Without defaultLanguage an unknown key yields -1; with it, the first supported language
        // at index 0 is chosen.
        if(defaultLanguage && temp == -1){
            temp = 0;
        }
        return temp;
    }

    /**
     * 根据ocr引擎flag获取Index,用于初始化引擎UI
     */
    public int getOcrTypeIndexByFlag(int flag){
        // Returns 0 both for an empty list and for an unknown flag, so those cases look the same
        // as a real first entry.
        if(mOcrList == null || mOcrList.size() == 0){
            return 0;
        }
        OcrTypeVO vo = new OcrTypeVO(flag,"");
        int index = mOcrList.indexOf(vo);
        if(index == -1){
            return 0;
        }
        return index;
    }

    /**
     * 根据flag获取Ocr支持Vo
     */
    public OcrTypeVO getOcrTypeVOByFlag(int flag){
        if(mOcrList == null || mOcrList.size() == 0){
            return null;
        }
        OcrTypeVO vo = new OcrTypeVO(flag,"");
        int index = mOcrList.indexOf(vo);
        // An unmatched flag falls back to the first entry, the one built for flag 2, so a
        // non-empty list always yields an entry.
        if(index == -1){
            index = 0;
        }
        vo = mOcrList.get(index);
        LogManager.e("getOcrTypeVOByFlag===========:"+index+"\tflag:"+flag +"\t"+vo.getName()+"\t"+vo.getFlag());
        return vo;
    }

    /**
     * Performs the same lookup as getOcrTypeVOByFlag, without the log line.
     */
    public OcrTypeVO getOcrTypeVoByFlag(int flag){
        if(mOcrList == null || mOcrList.size() == 0){
            return null;
        }
        OcrTypeVO vo = new OcrTypeVO(flag,"");
        int index = mOcrList.indexOf(vo);
        if(index == -1){
            index = 0;
        }
        vo = mOcrList.get(index);
        return vo;
    }

    /**
     * 根据flag获取Translate支持Vo
     */
    public TranslateTypeVO getTranslateTypeVOByFlag(int flag){
        if(mTranslateList == null || mTranslateList.size() == 0){
            return null;
        }
        // The probe carries only the flag; its -1 image and empty name affect the search only as
        // far as TranslateTypeVO.equals uses them.
        TranslateTypeVO vo = new TranslateTypeVO(flag,"",-1);
        int index = mTranslateList.indexOf(vo);
        if(index == -1){
            index = 0;
        }
        vo = mTranslateList.get(index);
        return vo;
    }

    /**
     * 根据translate引擎flag获取Index,用于初始化引擎UI
     */
    public int  getTranslateTypeIndexByFlag(int flag){
        // Mirrors getOcrTypeIndexByFlag for the translation list, returning 0 for an empty list or
        // an unknown flag.
        if(mTranslateList == null || mTranslateList.size() == 0){
            return 0;
        }
        TranslateTypeVO vo = new TranslateTypeVO(flag,"",-1);
        int index = mTranslateList.indexOf(vo);
        if(index == -1){
            index = 0;
        }
        return index;
    }

}
