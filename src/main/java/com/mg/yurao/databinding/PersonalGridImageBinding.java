/*
 * Gives typed access to the one ImageView of the personal_grid_image layout. The three inflate
 * overloads all end in inflateInternal with that layout id, using the default binding component
 * unless a caller passes one, and cast the result to this type. bind wraps a view tree that was
 * already inflated from the layout. The concrete subclass fills ivImage once, when it is
 * constructed.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

/**
 * Binding for layout personal_grid_image: one tile of the feedback image grid.
 */
public abstract class PersonalGridImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivImage;

    /**
     * Stores the view that the subclass looked up. The field is final, so it points at the same
     * view for the binding's whole life.
     */
    protected PersonalGridImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    @NonNull
    public static PersonalGridImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalGridImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PersonalGridImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_grid_image, root, attachToRoot, component);
    }

    @NonNull
    public static PersonalGridImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a personal_grid_image tree, because the result is cast to this
     * type.
     */
    public static PersonalGridImageBinding bind(@NonNull View view) {
        return (PersonalGridImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_grid_image);
    }
}
