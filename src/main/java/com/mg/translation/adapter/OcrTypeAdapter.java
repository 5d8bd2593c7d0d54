/*
 * Adapter for a selector that shows the name of each OcrTypeVO. Both layouts must have a TextView
 * as their root, since the view is cast without a check. The closed view is single-line with an
 * ellipsis at the end. The dropdown view is left free to wrap and uses the layout most recently
 * given to setDropDownViewResource, or the main layout by default.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.translation.ocr.vo.OcrTypeVO;

import java.util.List;

public class OcrTypeAdapter extends ArrayAdapter<OcrTypeVO> {

    private final Context context;
    private final int layoutRes;
    private int dropDownLayoutRes;

    public OcrTypeAdapter(@NonNull Context context, int layoutRes, @NonNull List<OcrTypeVO> objects) {
        super(context,layoutRes,objects);
        this.context = context;
        this.layoutRes = layoutRes;
        this.dropDownLayoutRes = layoutRes;
    }

    /**
     * Passes through to ArrayAdapter.getItem and only narrows the nullability annotation.
     */
    @Nullable
    @Override
    public OcrTypeVO getItem(int position) {
        return super.getItem(position);
    }

    /**
     * A recycled view is reused as it is, and only the text is replaced.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(dropDownLayoutRes,parent,false);
        }
        ((TextView)convertView).setText(getItem(position).getName());
        return convertView;
    }

    /**
     * A null item from the list would throw at getName.
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }

        TextView textView = (TextView) convertView;
        OcrTypeVO t = getItem(position);

        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(t.getName());

        return convertView;
    }

    /**
     * The override records the layout because this adapter inflates dropdown views itself.
     */
    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        dropDownLayoutRes = resource;
    }
}
