/*
 * Supplies TranslateTypeVO entries to a spinner-style widget. The closed view shows only an item's
 * image, while each drop-down row shows its name. The drop-down layout starts as the constructor's
 * resource and follows later setDropDownViewResource calls. Both view methods look items up
 * through the overridden getItem, so an out-of-range position shows the first item.
 */
package com.mg.translation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.translation.translate.vo.TranslateTypeVO;

import java.util.List;

public class TranslateTypeAdapter3 extends ArrayAdapter<TranslateTypeVO> {
	private final Context context;

	private final int resourceId;

	private int dropDownResourceId;

	public TranslateTypeAdapter3(@NonNull Context context, int resource,
			@NonNull List<TranslateTypeVO> objects) {
		super(context, resource, objects);
		this.context = context;
		this.resourceId = resource;
		this.dropDownResourceId = resource;
	}

	/**
	 * Falls back to the first item when the position is out of range.
	 */
	@Nullable
	@Override
	public TranslateTypeVO getItem(int position) {
		// For example, with 3 items position 5 returns item 0; with no items the original position
		// goes to the superclass.
		int totalCount = this.getCount();
		if (totalCount > position) {
			return super.getItem(position);
		} else {
			if (totalCount > 0) {
				return super.getItem(0);
			} else {
				return super.getItem(position);
			}
		}
	}

	@Override
	public View getDropDownView(int position, @Nullable View convertView,
			@NonNull ViewGroup parent) {
		View view;
		TextView mTextview;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(dropDownResourceId,
					parent, false);
		} else {
			view = convertView;
		}
		// The drop-down layout's root view must be a TextView for this cast.
		mTextview = (TextView) view;
		TranslateTypeVO item = getItem(position);
		mTextview.setText(item.getName());
		return view;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		View view;
		ImageView mImageView;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(resourceId, parent,
					false);
		} else {
			view = convertView;
		}

		// The resourceId layout's root must be an ImageView, since the whole view is cast.
		mImageView = (ImageView) view;
		TranslateTypeVO item = getItem(position);
		mImageView.setImageResource(item.getImageRes());
		return view;
	}

	@Override
	public void setDropDownViewResource(int resource) {
		super.setDropDownViewResource(resource);
		// Kept locally because getDropDownView inflates from this field rather than from the
		// superclass's value.
		this.dropDownResourceId = resource;
	}
}
