/*
 * Declares the binding for R.layout.layout_scroll, which exposes the ScrollView and the
 * LinearLayout inside it that holds the content. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and the bind overloads go through ViewDataBinding.bind. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 * ScrollLayoutBindingImpl fills both fields.
 */
package com.mg.yurao.databinding;

import android.view.View;

import com.mg.yurao.R;

public abstract class ScrollLayoutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Comes from the content_layout id at slot 1. Views added to it scroll inside scrollView.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * ScrollLayoutBindingImpl passes slot 0 here, so this field is the root of the tree.
     */
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;

    /**
     * Subclasses pass the content layout first and the ScrollView second. Both fields are final
     * and set only here.
     */
    protected ScrollLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , android.widget.ScrollView scrollView
    ) {
        // ViewDataBinding is set up with the component, root and observed-field count before the
        // fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }

    @androidx.annotation.NonNull
    public static ScrollLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the tree is detached and gets no parent layout params.
        return ScrollLayoutBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ScrollLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and the new tree is added to it only when attachToRoot is
        // true.
        return ScrollLayoutBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ScrollLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast relies on layout_scroll being bound by a ScrollLayoutBinding subclass.
        return (ScrollLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_scroll, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ScrollLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and no attaching.
        return (ScrollLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_scroll, null, false, bindingComponent);
    }
    public static ScrollLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Wraps an existing layout_scroll tree using the default component.
        return ScrollLayoutBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScrollLayoutBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The layout id decides which binding class the library builds for view.
        return (ScrollLayoutBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.layout_scroll);
    }
}
