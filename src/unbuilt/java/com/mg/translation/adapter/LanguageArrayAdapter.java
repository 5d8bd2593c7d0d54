/*
 * Adapts LanguageVO entries for a spinner-style widget, showing each entry's country string
 * resource centred in a TextView. The closed view inflates the constructor's layout and is cut to
 * one line with an ending ellipsis. Drop-down rows inflate the layout recorded by
 * setDropDownViewResource and are only centred.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mg.translation.language.LanguageVO;

import java.util.List;

public class LanguageArrayAdapter extends ArrayAdapter<LanguageVO> {

    private final Context            mContext;
    private final int                mLayoutResource;
    /**
     * Stays 0 until setDropDownViewResource runs, which has to happen before any row is built.
     */
    private       int                mDropResource;

    /**
     * Instantiates a new Language adapter.
     *
     * @param context          the context
     * @param textViewResourceId the text view resource id
     * @param objects          the objects
     */
    public LanguageArrayAdapter(Context context, int textViewResourceId,
                                List<LanguageVO> objects) {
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
        // getCountry returns the value that the translate language list passes to
        // Context.getString, so setText here takes it as a string resource id.
        text.setText(getItem(position).getCountry());
        text.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public LanguageVO getItem(int position) {
        // This has no bounds fallback, so a position outside the list reaches the superclass as
        // given.
        return super.getItem(position);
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
        // The root of the layout must be a TextView for this cast to succeed.
        text = (TextView) view;
        text.setText(getItem(position).getCountry());
        text.setSingleLine(true);
        text.setGravity(Gravity.CENTER);
        text.setEllipsize(TextUtils.TruncateAt.END);

        return view;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        this.mDropResource = resource;
    }
}
