/*
 * Binds translation-type choices into the same item_show_style row as the display styles and marks
 * the one whose flag equals the integer saved under "translate_type". The preference is read on
 * each bind, so callers refresh the adapter after changing it.
 */
package com.mg.yurao.datapter;

import org.jetbrains.annotations.NotNull;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.base.PreferenceHelper;
import com.mg.translation.translate.vo.TranslateTypeVO;
import com.mg.yurao.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class TranslateTypeAdapter extends BaseQuickAdapter<TranslateTypeVO, BaseViewHolder> {

    private final Context mContext;

    public TranslateTypeAdapter(Context context, List<TranslateTypeVO> data) {
        super(R.layout.item_show_style, data);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, TranslateTypeVO s) {
        if (s == null){
            return;
        }

        // When nothing has been saved, the default 2 applies, so the item whose flag is 2 shows as
        // selected. A stored 0 would instead select the item whose flag is 0.
        int selectedCode = PreferenceHelper.getInstance(mContext).getInt("translate_type", 2);
        boolean isSelected = s.getFlag() == selectedCode;

        // Selected rows get a flat colour and white text, and the others get the rounded drawable
        // and translucent text. Setting both in every branch keeps recycled rows from showing a
        // stale highlight.
        if (isSelected) {
            baseViewHolder.setBackgroundColor(R.id.item_show_root, ContextCompat.getColor(mContext, R.color.color_634670));
            baseViewHolder.setTextColor(R.id.tv_show_title, ContextCompat.getColor(mContext, R.color.white));
        } else {
            baseViewHolder.getView(R.id.item_show_root).setBackground(AppCompatResources.getDrawable(mContext,R.drawable.app_layout_radius10_4c1a4d));
            baseViewHolder.setTextColor(R.id.tv_show_title, ContextCompat.getColor(mContext, R.color.color_B3FFFFFF));
        }

        baseViewHolder.setText(R.id.tv_show_title, s.getName());

    }
}
