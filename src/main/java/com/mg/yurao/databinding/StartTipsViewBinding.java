/*
 * Gives typed access to the single TextView of the start_tips_view layout. The three inflate
 * overloads all end in inflateInternal with that layout id, using the default binding component
 * unless a caller supplies one, and cast the result to this type. bind does the same for a tree
 * that was already inflated. The subclass fills tipsView once, in its constructor.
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
 * Binding for layout start_tips_view: a single tip text.
 */
public abstract class StartTipsViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tipsView;

    protected StartTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView tipsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsView = tipsView;
    }

    @NonNull
    public static StartTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StartTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StartTipsViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.start_tips_view, root, attachToRoot, component);
    }

    /**
     * Returns the root unattached and without a parent's layout parameters, so the caller decides
     * where it goes.
     */
    @NonNull
    public static StartTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of the layout, as the cast assumes.
     */
    public static StartTipsViewBinding bind(@NonNull View view) {
        return (StartTipsViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.start_tips_view);
    }
}
