/*
 * Binds a list of Language entries into a RecyclerView, where each entry is either a section
 * header (non-empty title) or a selectable language row. The row whose code equals the value
 * passed to setCounty gets a white background and an accent color chosen by the highlighted flag.
 * Other language rows get a drawable background and dark text. Taps on language rows go to the
 * registered OnItemClickListener with the item and its bound position.
 */
package com.mg.translation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.language.Language;
import app.language.LanguageNames;
import androidx.appcompat.content.res.AppCompatResources;

import com.mg.translation.R;
import com.mg.translation.utils.TranslateUtils;

import java.util.List;

public class LanguageAdapter2 extends RecyclerView.Adapter<LanguageAdapter2.LanguageViewHolder> {
    private List<Language> items;
    private final Context context;
    /**
     * Compared against each item's code to mark the current row; it stays null until setCounty is
     * called, and then no row is marked.
     */
    private String county;
    /**
     * Picks the accent color for the marked row: color_5268FF when true, color_1aaafb otherwise.
     */
    private boolean highlighted;
    /**
     * When true, binding does not write the code text into englishTitleTextView.
     */
    private boolean hideEnglishTitle;
    private OnItemClickListener listener;
    public LanguageAdapter2(Context context, List<Language> items, boolean highlighted, boolean hideEnglishTitle) {
        this.items = items;
        this.context = context;
        this.highlighted = highlighted;
        this.hideEnglishTitle = hideEnglishTitle;
    }
    /**
     * Only the item and position reach the listener; without a listener the tap is dropped.
     */
    private void dispatchItemClick(Language item, int position, View view){

        if (listener!=null){
            listener.onItemClick(item,position);
        }

    }
    public List<Language> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageAdapter2.LanguageViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Language item = items.get(position);
        View layout = holder.layout;
        TextView titleTextView = holder.titleTextView;
        // An empty title marks a language row; a non-empty title turns the holder into a header
        // that shows only titleTextView.
        if (TextUtils.isEmpty(item.getTitle())){
            titleTextView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // Both branches set the background and both text colors because holders are recycled.
            // For example, with county "fr" a row coded "fr" turns white and its texts take the
            // accent; when that holder is later bound to "de", the else branch restores the
            // drawable and color_262626.
            if (item.getCode().equals(county)){
                holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.textView.setTextColor(ContextCompat.getColor(context, highlighted?R.color.color_5268FF:R.color.color_1aaafb));
                holder.englishTitleTextView.setTextColor(ContextCompat.getColor(context,highlighted?R.color.color_5268FF:R.color.color_1aaafb));
            }else{
                holder.layout.setBackground(AppCompatResources.getDrawable(context, R.drawable.recycler_bg));
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.color_262626));
                holder.englishTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.color_262626));
            }

            String name = context.getString(item.getNameRes());
            if (!hideEnglishTitle){
                holder.englishTitleTextView.setText(item.getCode());
            }


            // Items that TranslateUtils treats as an auto-detect pair get the auto_latin_str
            // resource appended to their localized name in parentheses.
            if (TranslateUtils.isAutoDetectPair(item)) {
                name += " (" + context.getString(R.string.auto_latin_str) + ")";
            }
            holder.textView.setText(name);
            holder.sourceTextView.setText(LanguageNames.nativeNameOf(item.getCode()));
            holder.downloadView.setVisibility(item.isDownloadable() ? View.VISIBLE : View.GONE);
            // The lambda captures position as it was at bind time, and the listener receives that
            // value.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(item, position, view));
        }else{
            // Clears any listener left from an earlier language-row binding of this recycled
            // holder, so header rows are not clickable.
            holder.itemView.setOnClickListener(null);
            titleTextView.setText(item.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }



    }

    @NonNull
    @Override
    public LanguageAdapter2.LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.translate_bottom_language_item_view, parent, false));
    }

    /**
     * Swaps the list reference only; the caller notifies the adapter for rows to refresh.
     */
    public void setItems(List<Language> items) {
        this.items = items;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView textView;
        TextView titleTextView;
        TextView sourceTextView;
        TextView englishTitleTextView;
        ImageView downloadView;
        ImageView buyFlagView;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            textView = itemView.findViewById(R.id.textview);
            titleTextView = itemView.findViewById(R.id.title_textview);
            sourceTextView = itemView.findViewById(R.id.source_textview);
            englishTitleTextView = itemView.findViewById(R.id.english_title);

            downloadView = itemView.findViewById(R.id.download_view);
                buyFlagView = itemView.findViewById(R.id.buy_flag_view);

        }
    }

    /**
     * Takes effect at the next bind of each row, and rows already bound keep their colors until
     * they are rebound.
     */
    public void setCounty(String county) {
        this.county = county;
    }

    public interface OnItemClickListener {
        void onItemClick(Language item, int position);
    }
}
