/*
 * Shows KeyVo entries by name in item_language rows and highlights the entry whose value equals
 * the flag given at construction. The flag has no setter, so showing a different highlight needs a
 * new adapter.
 */
package com.mg.yurao.datapter;

import androidx.annotation.NonNull;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.translation.vo.KeyVo;
import com.mg.yurao.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class KeyAdapter extends BaseQuickAdapter<KeyVo, BaseViewHolder> {

    private final Context mContext;
    private int mFlag;

    public KeyAdapter(Context context, List<KeyVo> data, int flag) {
        super(R.layout.item_language, data);
        this.mContext = context;
        this.mFlag = flag;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, KeyVo item) {
        // Both branches set background and text colour, because a recycled row may still carry the
        // other style. With flag 3, only the entry whose value is 3 gets the grey background and
        // white text.
        if (mFlag == item.getValue()) {
            helper.setBackgroundColor(R.id.layout, ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.getView(R.id.layout).setBackground(AppCompatResources.getDrawable(mContext, R.drawable.selector_language_item_bg));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.color_333333));
        }
        helper.setText(R.id.name_text, item.getName());
    }
}
