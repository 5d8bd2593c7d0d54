/*
 * Lists languages in item_language_source rows. An entry with a title becomes a section header,
 * and any other entry becomes a selectable language row. A language row shows the native name and
 * the localized name, plus the country code unless the adapter was built for English. The row
 * whose key equals the value given to setCounty is highlighted. That value is read only at bind
 * time, so rows must be rebound after setCounty for the highlight to move.
 */
package com.mg.yurao.datapter;

import app.language.Language;
import app.language.LanguageNames;

import androidx.annotation.NonNull;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.translation.utils.TranslateUtils;
import com.mg.yurao.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class LanguageSourceAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {

    private final Context mContext;
    private String mCounty;
    /**
     * When true, language rows leave code_text unset.
     */
    private boolean isEnglish = false;

    public LanguageSourceAdapter(Context context, List<Language> data, boolean isEnglish) {
        super(R.layout.item_language_source, data);
        this.mContext = context;
        this.isEnglish = isEnglish;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Language item) {
        if(item == null){
            return;
        }
        RelativeLayout layout = helper.getView(R.id.layout);
        TextView textView = helper.getView(R.id.title_text);
        // Header and language views share one row, so each branch hides the other's views;
        // otherwise a recycled row could show both.
        if(!TextUtils.isEmpty(item.getTitle())){
            textView.setText(item.getTitle());
            textView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // Entries need a non-null key, the value the language preferences hold. While mCounty
            // is null nothing matches, so no row is highlighted.
            if (item.getKey().equals(mCounty)) {
                layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_666666));
                helper.setBackgroundColor(R.id.layout, ContextCompat.getColor(mContext, R.color.color_666666));
                helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.white));
                helper.setTextColor(R.id.code_text, ContextCompat.getColor(mContext, R.color.white));
            } else {
                layout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.selector_language_source_bg));
                helper.setTextColor(R.id.name_text, ContextCompat.getColor(mContext, R.color.menu_text_color));
                helper.setTextColor(R.id.code_text, ContextCompat.getColor(mContext, R.color.menu_text_color));
            }
            // source_text gets the native name looked up by country code, while name_text below
            // gets the string resource in the app's locale.
            helper.setText(R.id.source_text, LanguageNames.nativeNameOf(item.getCountryCode()));
            String lanName = mContext.getString(item.getNameResId());
            if(!isEnglish) {
                helper.setText(R.id.code_text, item.getCountryCode());
            }
            // For pairs flagged by isAutoDetectPair, the auto_detect string is appended in
            // parentheses, so a name N becomes N followed by " (", that string and ")".
            if(TranslateUtils.isAutoDetectPair(item)) {
                lanName += " (" + mContext.getString(R.string.auto_detect) + ")";
            }
            helper.setText(R.id.name_text, lanName);
            // edit_img shows only for entries whose isDedicatedOcr is true.
            helper.setVisible(R.id.edit_img, item.isDedicatedOcr());
        }
    }

    /**
     * Sets the key to highlight, where null highlights nothing. It takes effect when rows are next
     * bound.
     */
    public void setCounty(String mCounty) {
        this.mCounty = mCounty;
    }
}
