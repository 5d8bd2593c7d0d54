/*
 * Lists target languages in item_language rows by localized name. It highlights the entry whose
 * country code equals the stored "translate_country_language" preference, which is read afresh on
 * every bind.
 */
package com.mg.yurao.datapter;

import app.language.Language;

import D3.k_2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.base.PreferenceHelper;
import com.mg.yurao.R;

import d.a_2;

import java.util.List;

public class LanguageToAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {

    private final Context mContext;

    public LanguageToAdapter(Context context, List<Language> data) {
        super(R.layout.item_language, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@k_2 BaseViewHolder helper, Language item) {
        if(item == null){
            return;
        }
        // The default is null, so with nothing stored, equals never matches and no row is
        // highlighted; each entry needs a non-null country code.
        String country = PreferenceHelper.getInstance(mContext).getString("translate_country_language", null);
        if (item.getCountryCode().equals(country)) {
            helper.setBackgroundColor(R.id.layout, ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.white));
        } else {
            // The unselected background comes from a_2.b with selector_language_item_bg; both
            // branches reset text colour as well, for recycled rows.
            helper.getView(R.id.layout).setBackground(a_2.b(mContext, R.drawable.selector_language_item_bg));
            helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.color_333333));
        }
        // The name is the language's string resource in the app's locale, not its native name.
        helper.setText(R.id.name_text, mContext.getString(item.getNameResId()));
    }
}
