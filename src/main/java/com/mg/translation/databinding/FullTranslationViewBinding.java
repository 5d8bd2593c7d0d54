/*
 * Gives typed access to the single FrameLayout of R.layout.full_translation_view and provides the
 * inflate and bind factories for that layout. Each factory goes through the default binding
 * component and casts the result to this type. A subclass constructor sets frameLayout once.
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

/**
 * View holder for R.layout.full_translation_view, as the data binding compiler generates it.
 */
public abstract class FullTranslationViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * frameLayout is slot 1 of the subclass's bindings array; _localFieldCount is the count of
     * observed fields.
     */
    protected FullTranslationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static FullTranslationViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root; with no parent, its XML layout parameters are not resolved.
        return (FullTranslationViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.full_translation_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FullTranslationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when non-null, supplies layout parameters; the tree is added to it only when
        // attachToParent is true.
        return (FullTranslationViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.full_translation_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FullTranslationViewBinding bind(@NonNull View view) {
        // Expects a view inflated from this layout.
        return (FullTranslationViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.full_translation_view);
    }
}
