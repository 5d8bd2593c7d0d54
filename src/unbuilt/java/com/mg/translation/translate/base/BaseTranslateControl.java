/*
 * Default TranslateControl implementation for concrete translators to extend. Most interface
 * methods are no-ops or return null or 0, while the language lookup and fallback methods are
 * implemented. getSelectLanguageVO resolves a code to a LanguageVO through getIndexByLanguage,
 * which searches whatever list a subclass returns from getSupportLanguage. errorDeal and
 * errorListDeal handle a failed translation in this way: they report no network, or report failure
 * if this is already a retry, or otherwise hand the same request to another engine chosen by
 * TranslateUtils.
 */
package com.mg.translation.translate.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.mg.base.AppUtils;
import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.R;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;

public class BaseTranslateControl implements TranslateControl {
    /**
     * Set through setRetry; while true, both error handlers report failure instead of passing the
     * request on to another engine.
     */
    public boolean mIsRetry = false;


    @Override
    public int getTranslateType() {
        return 0;
    }

    @Override
    public String getTranslateTypeName() {
        return null;
    }

    @Override
    public void translate(String text, String fromCode, String toCode, TranslateListener listener) {

    }


    @Override
    public void translate(Bitmap originBitmap, String fromLauCode, String toLauCode, List<OcrResultVO> list, int indexX, int indexY, TranslateListener listener) {

    }

    @Override
    public List<LanguageVO> getSupportLanguage() {
        return null;
    }

    @Override
    public int getIndexByLanguage(String laString, boolean needDeafult) {
        // A null or empty supported list means there is nothing to search.
        List<LanguageVO> languageVOS = getSupportLanguage();
        int defaultV = 0;
        if (languageVOS == null || getSupportLanguage().size() == 0) {
            return needDeafult ? defaultV : -1;
        }
        // Relies on LanguageVO equality: a probe carrying only the code is built, and indexOf
        // returns the first entry equal to it.
        LanguageVO languageVO = new LanguageVO(laString, 0, "");
        int index = getSupportLanguage().indexOf(languageVO);
        // Example: for a code not in the list, needDeafult true gives 0, the first language, and
        // false gives -1; a found code returns its own index either way.
        return needDeafult && index == -1 ? defaultV : index;
    }

    @Override
    public LanguageVO getSelectLanguageVO(String lanCode, boolean needDefault) {
        List<LanguageVO> languageVOList = getSupportLanguage();
        if (languageVOList == null || languageVOList.size() == 0) {
            return null;
        }
        // The list is non-empty here, so with needDefault true the index is never -1 and an
        // unknown code resolves to the first supported language.
        int posIndex = getIndexByLanguage(lanCode, needDefault);
        if (posIndex == -1) {
            return null;
        }
        return getSupportLanguage().get(posIndex);
    }

    @Override
    public void setRetry(boolean retry) {
        mIsRetry = retry;
    }

    public void errorListDeal(Context context, int transType, Bitmap originBitmap, String fromLauCode, String toLauCode, List<OcrResultVO> ocrResultVOList, int indexStart,
                              int lenght, TranslateListener listener) {
        // The network check comes first, so an offline device reports a network error even on a
        // retry.
        if (!AppUtils.isNetworkAvailable(context)) {
            listener.onFail(-1, context.getString(R.string.net_error_str));
            return;
        }
        if (mIsRetry) {
            listener.onFail(-301, context.getString(R.string.translate_free_error));
            return;
        }
        // When an engine is found, the whole request, including the original listener, goes to it,
        // so that listener receives that engine's result or failure.
        TranslateControl translateControl = TranslateUtils.getCanTranslateType(context, fromLauCode, toLauCode, transType, true);
        if (translateControl != null) {
            translateControl.translate(originBitmap, fromLauCode, toLauCode, ocrResultVOList, indexStart, lenght, listener);
        } else {
            listener.onFail(-1, context.getString(R.string.translate_error_str));
        }
    }

    public void errorDeal(Context context, int transType, String translateText, String fromLauCode, String toLauCode, TranslateListener listener) {
        if (!AppUtils.isNetworkAvailable(context)) {
            listener.onFail(-501, context.getString(R.string.net_error_str));
            return;
        }
        if (mIsRetry) {
            listener.onFail(-301, context.getString(R.string.translate_free_error));
            return;
        }
        // Unlike the list path, which passes true, this call passes false to getCanTranslateType
        // before translating plain text.
        TranslateControl translateControl = TranslateUtils.getCanTranslateType(context, fromLauCode, toLauCode, transType, false);
        if (translateControl != null) {
            translateControl.translate(translateText, fromLauCode, toLauCode, listener);
        } else {
            listener.onFail(-502, context.getString(R.string.translate_error_str));
        }
    }

    @Override
    public BaseReq createBaseReq(String translateText, String fromCode, String toCode) {
        return null;
    }

    @Override
    public void close() {

    }
}
