/*
 * RecyclerView adapter that lists source/translation pairs for the speed result view. Settings are
 * read again from preferences and AppUtils each time a row is bound: whether to hide the source,
 * the text size and the text color. A row with an empty translation shows only the source, and a
 * row whose source is hidden by preference shows only the translation.
 */
package com.mg.translation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.language.Language;

import com.mg.base.PreferenceHelper;
import com.mg.base.AppUtils;
import com.mg.base.vo.SpeedResultVO;
import com.mg.translation.R;

import java.util.List;

/**
 * The list is stored by reference, and a null list gives a count of zero.
 */
public class SpeedResultAdapter extends RecyclerView.Adapter<SpeedResultAdapter.SpeedResultViewHolder> {

    private String keyText;
    private List<SpeedResultVO> results;
    private final Context context;

    /**
     * This interface is declared here, but no method of this adapter calls it.
     */
    public interface OnSpeedItemClickListener {
        void onItemClick(Language keyVo,int position);
    }

    public SpeedResultAdapter(Context cx,List<SpeedResultVO> results) {
        this.results = results;
        this.context = cx;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedResultViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Returns early when the list is null. getItemCount returns 0 in that case, so no row
        // should be bound then.
        if (results == null) {
            return;
        }

        final SpeedResultVO r = results.get(position);

        holder.sourceView.setText(r.getSource());

        // When "SPEED_SOURCE_SHOW_KEY" is true, the source line is hidden. The default is false,
        // so the source shows when the key is unset.
        boolean hideSource = PreferenceHelper.getInstance(context).getBoolean("SPEED_SOURCE_SHOW_KEY",false);
        boolean hideAll = PreferenceHelper.getInstance(context).getBoolean("SPEED_TYPE_SHOW_KEY",false);

        // Visibility is set in both branches so that a recycled row cannot keep an earlier row's
        // state.
        if (hideSource){
            holder.sourceView.setVisibility(View.GONE);
        }else {
            holder.sourceView.setVisibility(View.VISIBLE);
        }

        // The source text is one sp smaller than the translation. For example, a size of 16 gives
        // 16 sp for the translation and 15 sp for the source.
        int textSize = AppUtils.getResultTextSize(context);

        holder.translateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        holder.sourceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize - 1);


        String translate = r.getTranslate();
        // The base result color is passed through getResultItemColor before use, and both lines
        // share the result.
        int textColor = AppUtils.getResultTextColor(context);
        textColor = AppUtils.getResultItemColor(context,textColor);


        // A null or empty translation hides its view instead of showing a blank line.
        if (TextUtils.isEmpty(translate)){
            holder.translateView.setVisibility(View.GONE);
        }else {
            holder.translateView.setVisibility(View.VISIBLE);
            holder.translateView.setText(translate);
        }

        holder.translateView.setTextColor(textColor);
        holder.sourceView.setTextColor(textColor);
        // The source is drawn at 70% opacity so the translation stands out.
        holder.sourceView.setAlpha(0.7F);
    }


    @NonNull
    @Override
    public SpeedResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layout = R.layout.translate_speed_result_item_view;

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new SpeedResultViewHolder(itemView);
    }

    /**
     * Returns 0 when the list is null.
     */
    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }


    /**
     * The holder is an inner class, so each holder keeps a reference to its adapter.
     */
    public class SpeedResultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView sourceView;
        TextView translateView;

        public SpeedResultViewHolder(View itemView) {
            super(itemView);

            this.layout = itemView.findViewById(R.id.layout);
            this.translateView = itemView.findViewById(R.id.translation_result_translate_textview);
            this.sourceView = itemView.findViewById(R.id.translation_result_source_textview);

        }
    }

}
