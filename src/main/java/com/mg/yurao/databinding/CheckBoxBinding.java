/*
 * Gives typed access to the one CheckBox in the check_box layout, and offers two ways to get that
 * access. The inflate overloads build a new view tree from the layout, while the bind overloads
 * wrap a tree that already exists. Each overload without a component argument fills in
 * DataBindingUtil's default component and forwards to an overload that takes one. Only those
 * component-taking overloads name the layout id. The concrete subclass supplies the CheckBox
 * through the protected constructor.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CheckBoxBinding extends androidx.databinding.ViewDataBinding {

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;

    /**
     * The CheckBox is assigned once here and is final, so it stays the same view for the binding's
     * whole life.
     */
    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static CheckBoxBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static CheckBoxBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static CheckBoxBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With a null root and attachToRoot false the tree comes back unattached; a non-null root
        // supplies layout params, and the tree is added to it only when attachToRoot is true.
        return (CheckBoxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.check_box, root, attachToRoot, component);
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static CheckBoxBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (CheckBoxBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.check_box, null, false, component);
    }


    @SuppressWarnings("unchecked")
    public static CheckBoxBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    public static CheckBoxBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id tells the library which binding class to build for the view; the cast
        // relies on that choice being a CheckBoxBinding.
        return (CheckBoxBinding)bind(component, view, com.mg.yurao.R.layout.check_box);
    }

}
