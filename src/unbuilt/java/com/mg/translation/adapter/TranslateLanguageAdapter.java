/*
 * Backs a RecyclerView list of languages in which the entry whose key equals the value given to
 * setCounty is highlighted. Each row shows the language name from its country resource, with an
 * extra label when TranslateUtils.isOnlyLatin is true. It also shows the text
 * LanguageSourceConstant.getOiginalLanguage returns for the key and, optionally, the raw key.
 * Clicks go to the listener registered with setOnItemClickListen, which receives the entry and its
 * position.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mg.translation.R;
import com.mg.translation.language.LanguageSourceConstant;
import com.mg.translation.language.LanguageVO;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;

public class TranslateLanguageAdapter extends RecyclerView.Adapter<TranslateLanguageAdapter.ViewHolder> {

    private final Context mContext;
    private List<LanguageVO> mListLanguageVOList;//语言list
    private OnItemClickListen mOnItemClickListen;
    /**
     * Key of the highlighted language; while it is null no row matches, since equals with null is
     * false.
     */
    private String mCounty;
    /**
     * Chooses between two accent colours for the text of the highlighted row.
     */
    private boolean isAppTranslate;
    /**
     * When true, onBindViewHolder does not fill in the English title.
     */
    private boolean isEnglish;

    public TranslateLanguageAdapter(Context mContext, List<LanguageVO> mMenuLongList,boolean isAppTranslate, boolean isEnglish) {
        this.mListLanguageVOList = mMenuLongList;
        this.mContext = mContext;
        this.isAppTranslate = isAppTranslate;
        this.isEnglish = isEnglish;
    }

    @Override
    public int getItemCount() {
        return mListLanguageVOList == null ? 0 : mListLanguageVOList.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they do not stay with an entry when the list changes.
        return i;
    }

    public List<LanguageVO> getListLanguageVOList(){
        return mListLanguageVOList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LanguageVO languageVO = mListLanguageVOList.get(position);
        // Both branches set the background and both text colours, because a recycled holder keeps
        // whatever the previous row set.
        if(languageVO.getKey().equals(mCounty)){
            holder.root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.titleTextView.setTextColor(mContext.getResources().getColor(isAppTranslate ? R.color.color_5268FF : R.color.color_1aaafb));
            holder.englishTextView.setTextColor(mContext.getResources().getColor(isAppTranslate ? R.color.color_5268FF : R.color.color_1aaafb));
        }else {
            holder.root.setBackground(mContext.getResources().getDrawable(R.drawable.recycler_bg));
            holder.titleTextView.setTextColor(mContext.getResources().getColor(R.color.color_262626));
            holder.englishTextView.setTextColor(mContext.getResources().getColor(R.color.color_262626));
        }
        String name = mContext.getString(languageVO.getCountry());
        if (!isEnglish) {
            // When isEnglish is true, this view keeps the text from the layout or from the row it
            // last showed.
            holder.englishTextView.setText(languageVO.getKey());
        }
        String txt = TranslateUtils.isOnlyLatin(languageVO) ? name + " (" + mContext.getString(R.string.auto_latin_str)+ ")" : name;
        holder.titleTextView.setText(txt);
        holder.sourceTextView.setText(LanguageSourceConstant.getOiginalLanguage(languageVO.getKey()));
        // A new listener is attached on each bind, and it captures the position given to this bind
        // rather than one looked up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListen != null){
                    mOnItemClickListen.onItemClick(languageVO,position);
                }
            }
        });
    }
    /**
     * Only stores the key; the caller has to notify the adapter for the highlight to move.
     */
    public void setCounty(String country){
        this.mCounty = country;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layout = R.layout.translate_bottom_language_item_view;
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView titleTextView;
        TextView sourceTextView;
        TextView englishTextView;
        ImageView downloadImageView;

        public ViewHolder(View v) {
            super(v);
            root = v.findViewById(R.id.layout);
            titleTextView = v.findViewById(R.id.textview);
            sourceTextView = v.findViewById(R.id.source_textview);
            englishTextView = v.findViewById(R.id.english_title);
            downloadImageView = v.findViewById(R.id.download_view);
        }
    }

    /**
     * Replaces the list reference without notifying observers, so a notify call has to follow.
     */
    public void setListLanguageVOList(List<LanguageVO> listLanguageVOList) {
        this.mListLanguageVOList = listLanguageVOList;
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.mOnItemClickListen = onItemClickListen;
    }
    public interface OnItemClickListen{
        void onItemClick(LanguageVO languageVO, int index);
    }
}
