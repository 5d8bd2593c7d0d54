/*
 * Gives typed access to the FrameLayout at the root of the frame_layout layout. The inflate
 * overloads create a new tree from that layout, while the bind overloads wrap an existing tree.
 * Each overload without a component argument supplies DataBindingUtil's default component and
 * forwards to an overload that takes one. Those overloads name the layout id.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FrameLayoutBinding extends androidx.databinding.ViewDataBinding {

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentFrame;

    /**
     * contentFrame is the root view itself, passed from slot 0 by the subclass, and is final once
     * set here.
     */
    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static FrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Leads to the two-argument overload, which inflates with a null root and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static FrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards unchanged apart from adding the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static FrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // A non-null root supplies layout params; the tree is attached only when attachToRoot is
        // true.
        return (FrameLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.frame_layout, root, attachToRoot, component);
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static FrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (FrameLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.frame_layout, null, false, component);
    }


    @SuppressWarnings("unchecked")
    public static FrameLayoutBinding bind(@androidx.annotation.NonNull View view) {
        // Looks up the binding for a tree that already exists rather than inflating one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    public static FrameLayoutBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id decides which binding class is built; the cast expects a
        // FrameLayoutBinding.
        return (FrameLayoutBinding)bind(component, view, com.mg.yurao.R.layout.frame_layout);
    }

}
