/*
 * RecyclerView adapter for a row of color swatches used to pick the result style. Each swatch is
 * highlighted when its color equals the current result color: the background color in dark mode,
 * or the text color otherwise. A tap is forwarded to the optional listener together with the item
 * and its position.
 */
package com.mg.translation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.base.AppUtils;
import com.mg.base.vo.ResultStyleVO;
import com.mg.translation.R;

import java.util.List;

/**
 * The list is held by reference rather than copied, so later changes to it appear only after the
 * adapter is notified.
 */
public class ResultStyleAdapter extends RecyclerView.Adapter<ResultStyleAdapter.StyleViewHolder> {

    public interface OnStyleClickListener {
        void onStyleClick(ResultStyleVO styleVO,int position);
    }

    private final List<ResultStyleVO> styles;
    private final Context context;
    /**
     * Fixed at construction time, so switching between dark and light mode needs a new adapter.
     */
    private final boolean darkMode;
    private OnStyleClickListener listener;

    public ResultStyleAdapter(Context cx, List<ResultStyleVO> styles,boolean darkMode) {
        this.styles = styles;
        this.context = cx;
        this.darkMode = darkMode;
    }

    public void setListener(OnStyleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener a tap does nothing, and the view argument is not passed on.
     */
    private void dispatchItemClick(ResultStyleVO styleVO,int position,View view){
        if (listener != null){
            listener.onStyleClick(styleVO,position);
        }
    }

    /**
     * The id is the position, so it changes when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final ResultStyleVO r = styles.get(position);
        // The swatch background comes from the item's color, with false passed as the second
        // argument to getItemBgDrawable.
        holder.colorView.setBackgroundResource(AppUtils.getItemBgDrawable(r.getColor(),false));

        // The position captured here is the one at bind time, so it may be stale if items move
        // without a rebind.
        holder.itemLayout.setOnClickListener(v -> dispatchItemClick(r,position,v));

        // The current color is read again on every bind, so a rebind shows a changed selection.
        int selectedColor = darkMode ? AppUtils.getResultBackgroundColor(context) : AppUtils.getResultTextColor(context);

        // Both branches set the background, so a recycled row never keeps the highlight from a
        // previous item.
        if (r.getColor() == selectedColor){
            holder.itemLayout.setBackgroundResource(R.drawable.translate_result_style_item_p_bg);
        }else {
            holder.itemLayout.setBackgroundResource(R.drawable.translate_result_style_item_bg);
        }

    }


    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layout = R.layout.speed_style_item_view;
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new StyleViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return styles == null ? 0 : styles.size();
    }

    public static class StyleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView colorView;


        public StyleViewHolder(View itemView) {
            super(itemView);

            this.itemLayout = itemView.findViewById(R.id.item_view);
            this.colorView = itemView.findViewById(R.id.color_name);
        }
    }

}
