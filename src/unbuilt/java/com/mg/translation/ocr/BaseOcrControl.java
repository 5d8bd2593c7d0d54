/*
 * Shared base for OCR engines: it maps language names to positions in each engine's supported list
 * and sends a failed job to a fallback engine. Subclasses override getSupportLanguage, getFlag and
 * textAnalyzer; the defaults here return null or 0, or do nothing.
 */
package com.mg.translation.ocr;

import android.content.Context;
import android.graphics.Bitmap;

import com.mg.base.vo.BaiduAppVO;
import com.mg.translation.MangoAnalyzerTranslator;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;

public class BaseOcrControl implements IOcrControl {
    /**
     * When true, dealError fails at once instead of passing the job to another engine.
     */
    public boolean mIsRetry;

    @Override
    public void setRetry(boolean isRetry) {
        mIsRetry = isRetry;
    }

    /**
     * Matching uses List.indexOf with a probe that carries only the name, so LanguageVO.equals
     * decides what counts as a hit. With isDefault set a miss returns 0, but a null list still
     * returns -1.
     */
    @Override
    public int getIndexByLanguage(String language, boolean isDefault) {
        List<LanguageVO> languageVOList = getSupportLanguage();
        if(languageVOList==null){
            return -1;
        }
        LanguageVO to = new LanguageVO(language,0,"");
        int index = languageVOList.indexOf(to);
        if(isDefault&&index==-1){
            index = 0;
        }
        return index;
    }

    @Override
    public LanguageVO getLanguageVo(String language) {
        return getLanguageVo(language, true);
    }

    @Override
    public LanguageVO getLanguageVo(String language, boolean isDefault) {
        int index = getIndexByLanguage(language,isDefault);
        if(index==-1){
            return null;
        }
        return getSupportLanguage().get(index);
    }

    @Override
    public void textAnalyzer(Bitmap bitmap, String src, String dest, int width, int height, OcrListener ocrListener) {

    }

    @Override
    public void close() {

    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        return null;
    }

    @Override
    public String getOcrName() {
        return null;
    }

    @Override
    public int getFlag() {
        return 0;
    }

    public IOcrControl isCanUserBaiduOcr(Context context, String src, String dest){
        List<BaiduAppVO> baiduAccountList = TranslateUtils.getBaiduAccountList();
        //没有百度翻译
        if(baiduAccountList==null||baiduAccountList.size()==0){
            return null;
        }
        IOcrControl control = OcrFactory.createOcr(context,8);
        LanguageVO to = new LanguageVO(src,0,"");
        // Both src and dest must appear in the flag-8 engine's list; a miss on either returns
        // null.
        if(control.getSupportLanguage()==null){
            return null;
        }
        //百度不支持的ocr语言
        if(control.getSupportLanguage().indexOf(to)==-1){
            return null;
        }

        to = new LanguageVO(dest,0,"");
        if(control.getSupportLanguage().indexOf(to)==-1){
            return null;
        }
        return control;
    }

    /**
     * A set retry flag ends at once with -3001. An engine whose flag is 1 first tries the flag-8
     * engine. Otherwise, or when that engine is not usable, MangoAnalyzerTranslator picks an
     * engine from the source language and current flag, and -3002 is reported if it finds none.
     */
    public void dealError(Context context,Bitmap bitmap,String src,String dest,int width,int height,OcrListener ocrListener){
        if(mIsRetry){
            ocrListener.onFail(-3001, "error");
            return;
        }
        if(getFlag()==1){
            IOcrControl control = isCanUserBaiduOcr(context,src,dest);
            if(control!=null){
                control.textAnalyzer(bitmap, src, dest, width, height, ocrListener);
                return;
            }
        }
        IOcrControl canUseIOcrControl = MangoAnalyzerTranslator.getInstance(context).getCanUseIOcrControl(src,getFlag());
        if(canUseIOcrControl!=null){
            canUseIOcrControl.textAnalyzer(bitmap, src, dest, width, height, ocrListener);
        }else{
            ocrListener.onFail(-3002, "error");
        }
    }
}
