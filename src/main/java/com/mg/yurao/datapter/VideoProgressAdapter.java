/*
 * Draws a row of checkboxes as a progress indicator, with one item per list entry and the first
 * mIndex items checked. Only the list's size is used, never its values. Callers set the list and
 * the index and then notify the adapter themselves.
 */
package com.mg.yurao.datapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.yurao.R;

import java.util.List;

public class VideoProgressAdapter extends RecyclerView.Adapter<VideoProgressAdapter.BossPositionViewHolder> {

    private List<Integer> mList;

    private Context mContext;

    /**
     * Count of leading items shown checked. Zero checks none, and a value at or above the list
     * size checks all.
     */
    private int mIndex;

    public VideoProgressAdapter(Context context){
        mContext = context;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BossPositionViewHolder holder, int position) {
        // position is zero-based, so position+1 is the one-based step. For example, with mIndex 3,
        // positions 0, 1 and 2 are checked and 3 onward are not. Both states are set because
        // holders are recycled.
        if (position+1<=mIndex){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
    }

    @NonNull
    @Override
    public BossPositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_progress, parent, false);
        return new BossPositionViewHolder(view);
    }

    public void setIndex(int index) {
        // Neither setter notifies the adapter, so the caller must trigger a rebind for the change
        // to show.
        mIndex = index;
    }

    public void setList(List<Integer> list) {
        mList = list;
    }


    static class BossPositionViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        BossPositionViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_progress);
        }
    }
}
