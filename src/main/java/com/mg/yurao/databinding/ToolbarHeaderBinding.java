/*
 * Gives typed access to the toolbar, the title TextView and the LinearLayout root of the
 * top_head_view layout. The inflate overloads build a new tree from that layout, while the bind
 * overloads wrap one that exists. Each overload without a component argument supplies
 * DataBindingUtil's default component and forwards to an overload that takes one; those overloads
 * name the layout id. BannerLayoutBindingImpl also receives this binding as an included header.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ToolbarHeaderBinding extends androidx.databinding.ViewDataBinding {

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The root LinearLayout of the layout, filled by the subclass from slot 0.
     */
    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * The subclass passes the toolbar from slot 1, the container from slot 0 and the title from
     * slot 2, in that order.
     */
    protected ToolbarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.LinearLayout container
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.titleText = titleText;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static ToolbarHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the tree is inflated without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static ToolbarHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Only adds the default component; root and attachToRoot are passed on as given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static ToolbarHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When root is non-null it provides layout params, and the tree is attached only if
        // attachToRoot is true.
        return (ToolbarHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.top_head_view, root, attachToRoot, component);
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static ToolbarHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same as a null root with attachToRoot false.
        return (ToolbarHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.top_head_view, null, false, component);
    }


    @SuppressWarnings("unchecked")
    public static ToolbarHeaderBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps a tree that is already inflated rather than building one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    public static ToolbarHeaderBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id chooses the binding class; the cast expects a ToolbarHeaderBinding.
        return (ToolbarHeaderBinding)bind(component, view, com.mg.yurao.R.layout.top_head_view);
    }

}
