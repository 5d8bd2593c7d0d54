/*
 * Adapts a list of OcrTypeVO entries for a spinner-style widget, where both the closed view and
 * each drop-down row are a single TextView showing the entry's name. The closed view is inflated
 * from the layout passed to the constructor. The rows are inflated from the layout later given to
 * setDropDownViewResource, which this class records so that its own getDropDownView can inflate
 * it.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mg.translation.ocr.vo.OcrTypeVO;

import java.util.List;

public class OcrArrayAdapter extends ArrayAdapter<OcrTypeVO> {

    private final Context            mContext;
    private final int                mLayoutResource;
    /**
     * Holds 0 until setDropDownViewResource is called, so that call has to come before any
     * drop-down row is built.
     */
    private       int                mDropResource;

    /**
     * Instantiates a new Ocr adapter.
     *
     * @param context          the context
     * @param textViewResourceId the text view resource id
     * @param objects          the objects
     */
    public OcrArrayAdapter(Context context, int textViewResourceId,
                           List<OcrTypeVO> objects) {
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

        // The cast requires the root view of the drop-down layout to be a TextView.
        text = (TextView) view;
        text.setText(getItem(position).getName());

        return view;
    }

    @Override
    public OcrTypeVO getItem(int position) {
        // Unlike the translate adapters, this has no bounds fallback: a position past the end of
        // the list goes straight to the superclass.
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

        text    = (TextView) view;
        OcrTypeVO item    = getItem(position);

        // Long names are cut to one line with a trailing ellipsis in the closed view only;
        // drop-down rows set neither option.
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);

        text.setText(item.getName());

        return view;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        this.mDropResource = resource;
    }
}
