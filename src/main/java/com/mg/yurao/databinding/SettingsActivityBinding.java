/*
 * Holds the two views of the settings_activity layout: the included toolbar, wrapped in its own
 * ToolbarTitleViewBinding, and the FrameLayout with id settings. Both inflate overloads reach
 * inflateInternal with the default binding component and cast the result. bind wraps a tree that
 * was already inflated.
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
 * Binding for layout settings_activity: a titled toolbar above the fragment container
 * (R.id.settings).
 */
public abstract class SettingsActivityBinding extends ViewDataBinding {

    /**
     * Typed as another binding rather than as a view, so callers reach toolbar and toolbarTitle
     * through it.
     */
    @NonNull
    public final ToolbarTitleViewBinding toolbarLayout;

    @NonNull
    public final android.widget.FrameLayout settings;

    protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToolbarTitleViewBinding toolbarLayout
            , android.widget.FrameLayout settings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.settings = settings;
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SettingsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached, so the caller must add it to a window
        // or view itself.
        return inflate(inflater, null, false);
    }

    public static SettingsActivityBinding bind(@NonNull View view) {
        return (SettingsActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.settings_activity);
    }
}
