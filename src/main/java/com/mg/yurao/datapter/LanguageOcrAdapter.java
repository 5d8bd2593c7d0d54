/*
 * Lists OCR engine choices in item_language rows and highlights the entry whose flag matches the
 * stored "ocr_type" preference. The preference is read on every bind, so after it changes the list
 * shows the new choice once its rows are rebound.
 */
package com.mg.yurao.datapter;

import androidx.annotation.NonNull;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.base.PreferenceHelper;
import com.mg.translation.ocr.vo.OcrTypeVO;
import com.mg.yurao.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class LanguageOcrAdapter extends BaseQuickAdapter<OcrTypeVO, BaseViewHolder> {

    private final Context mContext;

    public LanguageOcrAdapter(Context context, List<OcrTypeVO> data) {
        super(R.layout.item_language, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, OcrTypeVO item) {
        // A null item returns before any view is touched, leaving a recycled row with whatever it
        // showed last.
        if(item == null){
            return;
        }

        // With nothing stored, the default 2 is used, so the entry with flag 2 is highlighted.
        int ocrType = PreferenceHelper.getInstance(mContext).getInt("ocr_type", 2);

        // Both branches reset background and text colour so recycled rows do not keep a stale
        // highlight.
        if (item.getFlag() == ocrType) {
            helper.setBackgroundColor(R.id.layout, ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.getView(R.id.layout).setBackground(AppCompatResources.getDrawable(mContext, R.drawable.selector_language_item_bg));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.color_333333));
        }
        helper.setText(R.id.name_text, item.getName());
    }
}
