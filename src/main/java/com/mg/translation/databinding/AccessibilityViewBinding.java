/*
 * Declares the view field of the accessibility_view layout and static factories that bind an
 * existing view or inflate a new one. Every factory ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.accessibility_view, and the module's mapper answers that id with
 * an AccessibilityViewBindingImpl. The overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;
import com.mg.translation.view.AutoScaleTextView;

/**
 * View holder for R.layout.accessibility_view: the text that shows the translation of one region.
 */
public abstract class AccessibilityViewBinding extends ViewDataBinding {

    /**
     * Set once in the constructor, from the view the implementation maps as R.id.astv_main.
     */
    @NonNull
    public final AutoScaleTextView astvMain;

    protected AccessibilityViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AutoScaleTextView astvMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.astvMain = astvMain;
    }

    public static AccessibilityViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccessibilityViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper builds AccessibilityViewBindingImpl for this layout. A
        // root whose tag is not "layout/accessibility_view_0" makes the mapper throw instead.
        return (AccessibilityViewBinding)ViewDataBinding.bind(component, view, R.layout.accessibility_view);
    }

    @NonNull
    public static AccessibilityViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccessibilityViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccessibilityViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (AccessibilityViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.accessibility_view, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static AccessibilityViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated root's layout attributes are not resolved against a
        // container.
        return (AccessibilityViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.accessibility_view, null, false, component);
    }
}
