/*
 * Declares a binding for R.layout.recycler_layout, whose only field is its RecyclerView. The
 * inflate overloads create a new tree through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing one through ViewDataBinding.bind. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.mg.yurao.databinding;

import android.view.View;

import com.mg.yurao.R;

public abstract class RecyclerLayoutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * RecyclerLayoutBindingImpl fills this from slot 0, so the RecyclerView is itself the root of
     * the tree.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * _localFieldCount is the number of observed fields passed to ViewDataBinding. Subclasses
     * supply the already mapped RecyclerView.
     */
    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @androidx.annotation.NonNull
    public static RecyclerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return RecyclerLayoutBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static RecyclerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and the tree is added to it only when attachToRoot is true.
        return RecyclerLayoutBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static RecyclerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast relies on recycler_layout being bound by a RecyclerLayoutBinding subclass.
        return (RecyclerLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recycler_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static RecyclerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Shorthand for a null parent and attachToRoot set to false.
        return (RecyclerLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recycler_layout, null, false, bindingComponent);
    }
    public static RecyclerLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Wraps an existing recycler_layout tree using the default component.
        return RecyclerLayoutBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerLayoutBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to create for view.
        return (RecyclerLayoutBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.recycler_layout);
    }
}
