/*
 * Lists translation engine choices in item_language rows and highlights the entry whose flag
 * matches the stored "translate_type" preference. The preference is read on every bind, so a
 * changed preference shows once the rows are rebound.
 */
package com.mg.yurao.datapter;

import D3.k_2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.base.PreferenceHelper;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.yurao.R;

import d.a_2;

import java.util.List;

public class LanguageTranslateAdapter extends BaseQuickAdapter<TranslateTypeVO, BaseViewHolder> {

    private final Context mContext;

    public LanguageTranslateAdapter(Context context, List<TranslateTypeVO> data) {
        super(R.layout.item_language, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@k_2 BaseViewHolder helper, TranslateTypeVO item) {
        // A null item returns before any view is touched, so a recycled row keeps its previous
        // contents.
        if(item == null){
            return;
        }

        // With nothing stored, the default 2 applies, so the entry with flag 2 is highlighted.
        int translateType = PreferenceHelper.getInstance(mContext).getInt("translate_type", 2);

        if (item.getFlag() == translateType) {
            helper.setBackgroundColor(R.id.layout, ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.white));
        } else {
            // The unselected background comes from a_2.b with selector_language_item_bg; both
            // branches reset text colour so recycled rows lose any old highlight.
            helper.getView(R.id.layout).setBackground(a_2.b(mContext, R.drawable.selector_language_item_bg));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.color_333333));
        }
        helper.setText(R.id.name_text, item.getName());
    }
}
