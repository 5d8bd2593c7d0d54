/*
 * Adapts TranslateTypeVO entries so that the closed view shows the entry's image while the
 * drop-down rows show its name. The closed view inflates the constructor's layout as an ImageView,
 * and the rows inflate the layout recorded by setDropDownViewResource as TextViews. getItem falls
 * back to the first entry when a position is past the end, so both view methods stay inside a
 * non-empty list.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.translation.translate.vo.TranslateTypeVO;

import java.util.List;

public class TranslateImageArrayAdapter extends ArrayAdapter<TranslateTypeVO> {

    private final Context mContext;
    private final int mLayoutResource;
    /**
     * Set only by setDropDownViewResource and 0 until then, so that call has to come before rows
     * are built.
     */
    private int mDropResource;

    /**
     * Instantiates a new Translate image adapter.
     *
     * @param context          the context
     * @param textViewResourceId the text view resource id
     * @param objects          the objects
     */
    public TranslateImageArrayAdapter(Context context, int textViewResourceId,
                                      List<TranslateTypeVO> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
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
        // With 2 entries and position 4, count > position fails and entry 0 is returned; an empty
        // list passes position 4 through unchanged.
        int count = getCount();
        if (count > position) {
            return super.getItem(position);
        } else {//item size 小于position,防止崩溃
            return super.getItem(count > 0 ? 0 : position);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ImageView text;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(this.mLayoutResource, parent, false);
        } else {
            view = convertView;
        }

        // The root of the constructor's layout must be an ImageView, unlike the TextView the other
        // adapters expect; the variable named text holds that image view.
        text = (ImageView) view;
        TranslateTypeVO item = getItem(position);
        text.setImageResource(item.getImageRes());
        return view;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        this.mDropResource = resource;
    }
}
