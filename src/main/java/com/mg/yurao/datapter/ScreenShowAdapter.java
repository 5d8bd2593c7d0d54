/*
 * Binds display-style choices into the item_show_style row and highlights the one whose type
 * equals the OCR result show mode read from AppUtils. The saved mode is read again on every bind,
 * so after it changes the adapter must be re-bound for the highlight to move.
 */
package com.mg.yurao.datapter;

import org.jetbrains.annotations.NotNull;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.base.AppUtils;
import com.mg.base.vo.ShowStyleVO;
import com.mg.yurao.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class ScreenShowAdapter extends BaseQuickAdapter<ShowStyleVO, BaseViewHolder> {

    private final Context mContext;

    public ScreenShowAdapter(Context context, List<ShowStyleVO> data) {
        super(R.layout.item_show_style, data);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ShowStyleVO s) {
        if (s == null){
            return;
        }

        // The saved mode must be non-null, since equals is called on it and not on the item's
        // type.
        String selectedMode = AppUtils.getOcrResultShowMode(mContext);
        boolean isSelected = selectedMode.equals(s.getType());

        // Both branches set the background and the title colour, so a recycled row never keeps the
        // look of the row it showed before.
        if (isSelected) {
            baseViewHolder.setBackgroundColor(R.id.item_show_root, ContextCompat.getColor(mContext, R.color.color_634670));
            baseViewHolder.setTextColor(R.id.tv_show_title, ContextCompat.getColor(mContext, R.color.white));
        } else {
            baseViewHolder.getView(R.id.item_show_root).setBackground(AppCompatResources.getDrawable(mContext,R.drawable.app_layout_radius10_4c1a4d));
            baseViewHolder.setTextColor(R.id.tv_show_title, ContextCompat.getColor(mContext, R.color.color_B3FFFFFF));
        }

        // The title is set in every case and is independent of selection.
        baseViewHolder.setText(R.id.tv_show_title, s.getTitle());

    }
}
