/*
 * Adapter for a selector that shows the name of each TranslateTypeVO. The root of each inflated
 * layout must be a TextView. getItem redirects any position past the end to the first item, so a
 * stale selection index still shows an entry. The dropdown layout defaults to the main layout
 * until setDropDownViewResource replaces it.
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

import com.mg.translation.translate.vo.TranslateTypeVO;

import java.util.List;

public class TranslateTypeAdapter2 extends ArrayAdapter<TranslateTypeVO> {

    private final Context context;
    private final int layoutRes;
    private int dropDownLayoutRes;

    public TranslateTypeAdapter2(@NonNull Context context, int layoutRes, @NonNull List<TranslateTypeVO> objects) {
        super(context,layoutRes,objects);
        this.context = context;
        this.layoutRes = layoutRes;
        this.dropDownLayoutRes = layoutRes;
    }

    @Nullable
    @Override
    public TranslateTypeVO getItem(int position) {
        // A position at or past the end becomes 0 when the list is non-empty. For example, a count
        // of 2 with position 3 returns item 0. An empty list passes the position through
        // unchanged, and negative positions are not adjusted.
        int count = getCount();
        int pos = position;
        if (count <= pos) {
            pos = count > 0 ? 0 : pos;
        }
        return super.getItem(pos);
    }

    /**
     * Because of the clamping in getItem, a dropdown row past the end repeats the first entry.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(dropDownLayoutRes,parent,false);
        }
        ((TextView)convertView).setText(getItem(position).getName());
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A recycled view is reused, and its text and single-line ellipsis settings are applied
        // again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }

        TextView textView = (TextView) convertView;

        TranslateTypeVO t = getItem(position);

        textView.setText(t.getName());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        return convertView;
    }

    /**
     * The layout is kept here because getDropDownView inflates it directly.
     */
    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        dropDownLayoutRes = resource;
    }
}
