/*
 * Adapter for a selector that lists Language items by their localized name resource, centered in
 * the view. The root of each inflated layout must be a TextView, because both views are cast
 * directly. The closed view is single-line and ellipsized. The dropdown layout defaults to the
 * main layout until setDropDownViewResource replaces it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.language.Language;

import java.util.List;

public class LanguageAdapter  extends ArrayAdapter<Language> {

    private final Context context;
    private final int layoutRes;
    private int dropDownLayoutRes;

    public LanguageAdapter(@NonNull Context context, int layoutRes, @NonNull List<Language> objects) {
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
    public Language getItem(int position) {
        return super.getItem(position);
    }


    /**
     * The dropdown row is centered but not forced to a single line, so long names may wrap. A
     * non-TextView layout root throws ClassCastException.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(dropDownLayoutRes,parent,false);
        }

        ((TextView)convertView).setText(getItem(position).getNameResId());
        ((TextView)convertView).setGravity(Gravity.CENTER);

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }

        ((TextView)convertView).setText(getItem(position).getNameResId());
        ((TextView)convertView).setSingleLine(true);
        ((TextView)convertView).setGravity(Gravity.CENTER);
        ((TextView)convertView).setEllipsize(TextUtils.TruncateAt.END);

        return convertView;
    }

    /**
     * Keeps the dropdown layout in step with the superclass, since getDropDownView inflates it by
     * hand.
     */
    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        dropDownLayoutRes = resource;
    }
}
