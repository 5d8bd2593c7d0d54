/*
 * Gates translator type 21 on VIP status without contacting any service itself. For VIP users,
 * calls go straight to the inherited errorDeal or errorListDeal with type 21, and everyone else
 * gets an immediate onFail.
 */
package com.mg.translation.translate;

import android.content.Context;
import android.graphics.Bitmap;

import com.mg.translation.R;
import com.mg.translation.http.tranlsate.TranslateRepository;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.translate.base.BaseTranslateControl;
import com.mg.translation.translate.base.TranslateListener;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;
import java.util.Locale;

public class VipTipsTranslate extends BaseTranslateControl{

    private final Context mContext;
    private final String mLocalLanguage;
    private List<LanguageVO> mDestLanguageList;
    private TranslateRepository mTranslateRepository;

    public VipTipsTranslate(Context context) {
        super();
        mContext = context;
        // Captures the device locale's language code in lower case, for example "en" for an
        // English locale.
        Locale myLocale = mContext.getResources().getConfiguration().locale;
        mLocalLanguage = myLocale.getLanguage().toLowerCase();
        mTranslateRepository = new TranslateRepository();
    }



    @Override
    public int getTranslateType() {
        return 21;
    }

    @Override
    public String getTranslateTypeName() {
        return mContext.getString(R.string.tranlsate_type_google);
    }

    @Override
    public synchronized void translate(Bitmap bitmap, String selfCountry, String toCountry, List<OcrResultVO> sourceStrList, int type, int select, TranslateListener translateListener) {
        if(TranslateUtils.isVip(mContext)){
            errorListDeal(mContext,21,bitmap,selfCountry,toCountry,sourceStrList,type,select,translateListener);
        }else{
            translateListener.onFail(-301,mContext.getString(R.string.translate_free_error));
        }
    }

    @Override
    public void translate(String content, String selfCountry, String toCountry, TranslateListener translateListener) {
        if(TranslateUtils.isVip(mContext)){
            errorDeal(mContext,21,content,selfCountry,toCountry,translateListener);
        }else{
            translateListener.onFail(-301,mContext.getString(R.string.translate_free_error));
        }
    }
}
