/*
 * Adapts TranslateTypeVO entries for a spinner-style widget, showing each entry's name in a
 * TextView for both the closed view and the drop-down rows. The closed view inflates the
 * constructor's layout, and the rows inflate the layout recorded by setDropDownViewResource. Its
 * getItem clamps a position beyond the list to the first entry, and both view methods read their
 * items through it.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mg.translation.translate.vo.TranslateTypeVO;

import java.util.List;

public class TranslateArrayAdapter extends ArrayAdapter<TranslateTypeVO> {

    private final Context            mContext;
    private final int                mLayoutResource;
    /**
     * Stays 0 until setDropDownViewResource runs, so that call has to come before any drop-down
     * row is built.
     */
    private       int                mDropResource;

    /**
     * Instantiates a new Translate adapter.
     *
     * @param context          the context
     * @param textViewResourceId the text view resource id
     * @param objects          the objects
     */
    public TranslateArrayAdapter(Context context, int textViewResourceId,
                                 List<TranslateTypeVO> objects) {
        super(context, textViewResourceId, objects);
        this.mContext        = context;
        this.mLayoutResource = textViewResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view;
        TextView text;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(this.mDropResource, parent, false);
        } else {
            view = convertView;
        }

        text = (TextView) view;
        text.setText(getItem(position).getName());

        return view;
    }

    @Override
    public TranslateTypeVO getItem(int position) {
        // Worked case: with 3 entries, position 5 fails count > position and returns entry 0
        // instead of reaching the superclass out of range. With 0 entries, the original position
        // is passed through unchanged.
        int count =getCount();
        if(count > position){
            return super.getItem(position);
        }else {//item size 小于position,防止崩溃
            return super.getItem(count > 0 ? 0 : position);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        TextView text;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(this.mLayoutResource, parent, false);
        } else {
            view = convertView;
        }

        // The root of the inflated layout must itself be a TextView for this cast to succeed.
        text    = (TextView) view;
        TranslateTypeVO item    = getItem(position);
        text.setText(item.getName());
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        this.mDropResource = resource;
    }
}
