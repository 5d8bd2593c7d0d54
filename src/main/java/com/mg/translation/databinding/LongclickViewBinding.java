/*
 * Exposes the views of the longclick_view layout as public final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.longclick_view, and casts the returned subclass instance to this type. The constructor
 * is protected, so an instance comes from those factories through a subclass that has already
 * located the seven views.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class LongclickViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView centerView;

    @NonNull
    public final LinearLayout longAreaView;

    @NonNull
    public final LinearLayout longImageView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout longSettingView;

    @NonNull
    public final LinearLayout longSubtitleView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores views that the subclass has already located. _localFieldCount goes to the base class,
     * which sizes its observable-field tracking from it.
     */
    protected LongclickViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView centerView, LinearLayout longAreaView,
            LinearLayout longImageView, RelativeLayout rootLayout, LinearLayout longSettingView,
            LinearLayout longSubtitleView, ConstraintLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerView = centerView;
        this.longAreaView = longAreaView;
        this.longImageView = longImageView;
        this.rootLayout = rootLayout;
        this.longSettingView = longSettingView;
        this.longSubtitleView = longSubtitleView;
        this.rootView = rootView;
    }

    public static LongclickViewBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil, which is null unless the app set one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LongclickViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.longclick_view.
        return (LongclickViewBinding)ViewDataBinding.bind(component, view, R.layout.longclick_view);
    }

    @NonNull
    public static LongclickViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the deprecated two-argument overload, so the layout is inflated with a
        // null parent and left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LongclickViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LongclickViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Even when attachToParent is false, a non-null parent still gives the root its layout
        // parameters, as with LayoutInflater.
        return (LongclickViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.longclick_view, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static LongclickViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and false, so the root gets no layout
        // parameters from a parent.
        return (LongclickViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.longclick_view, null, false, component);
    }
}
