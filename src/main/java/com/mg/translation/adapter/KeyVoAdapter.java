/*
 * Adapter for a selector that shows each KeyVo as a single-line, end-ellipsized title with an
 * icon, both in the closed view and in the dropdown. Both layouts must contain views with the ids
 * title and icon. The dropdown layout starts out as the main layout and is replaced by each
 * setDropDownViewResource call.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.translation.R;
import com.mg.translation.vo.KeyVo;

import java.util.List;

public class KeyVoAdapter  extends ArrayAdapter<KeyVo> {

    private final Context context;
    private final int layoutRes;
    private int dropDownLayoutRes;

    public KeyVoAdapter(@NonNull Context context, int layoutRes, @NonNull List<KeyVo> objects) {
        super(context,layoutRes,objects);
        this.context = context;
        this.layoutRes = layoutRes;
        this.dropDownLayoutRes = layoutRes;
    }

    /**
     * Delegates to ArrayAdapter.getItem and only marks the result as nullable.
     */
    @Nullable
    @Override
    public KeyVo getItem(int position) {
        return super.getItem(position);
    }

    /**
     * A view is inflated only when no recycled one is given, so a recycled view must come from the
     * same dropdown layout for both ids to be found.
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(dropDownLayoutRes,parent,false);
        }

        TextView textView = convertView.findViewById(R.id.title);
        ImageView iconView = convertView.findViewById(R.id.icon);

        // The item is dereferenced without a check, so the list must not contain null entries.
        KeyVo t = getItem(position);

        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(t.getName());
        iconView.setImageResource(t.getIconResId());

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // This works like getDropDownView but inflates the main layout passed to the constructor.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.title);
        ImageView iconView = convertView.findViewById(R.id.icon);

        KeyVo t = getItem(position);

        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(t.getName());
        iconView.setImageResource(t.getIconResId());

        return convertView;
    }

    /**
     * A private copy is kept because getDropDownView inflates the layout itself instead of relying
     * on the superclass to do it.
     */
    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        dropDownLayoutRes = resource;
    }
}
