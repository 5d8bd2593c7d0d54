/*
 * Wraps the translation_toast_view layout, exposing its single text view and offering bind and
 * inflate factories. Factories without a component add the default component from DataBindingUtil
 * and defer to the deprecated overloads. Those overloads call ViewDataBinding with
 * R.layout.translation_toast_view and cast the result. The protected constructor sets the one
 * field once, from a view that a subclass has found.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationToastViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    /**
     * Records the root and the local field count in the base class before storing the text view.
     */
    protected TranslationToastViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public static TranslationToastViewBinding bind(@NonNull View view) {
        // The default component is null unless the app registered one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslationToastViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from R.layout.translation_toast_view.
        return (TranslationToastViewBinding)ViewDataBinding.bind(component, view, R.layout.translation_toast_view);
    }

    @NonNull
    public static TranslationToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached via the overload that passes a null parent and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TranslationToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslationToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // A given parent supplies layout parameters for the root even when attachToParent is
        // false.
        return (TranslationToastViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.translation_toast_view, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static TranslationToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the root is inflated with only its own declared attributes and is not
        // attached.
        return (TranslationToastViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.translation_toast_view, null, false, component);
    }
}
