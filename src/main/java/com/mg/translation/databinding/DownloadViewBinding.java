/*
 * Holds typed references to the two layouts of the download view and offers inflate and bind
 * factories for R.layout.translation_download_view. The factories go through the default binding
 * component and cast the result. A subclass constructor assigns both fields once, and they are
 * final.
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
 * View holder for R.layout.translation_download_view, as the data binding compiler generates it.
 */
public abstract class DownloadViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    /**
     * rootLayout and contentLayout arrive in the order the subclass casts them from its bindings
     * array.
     */
    protected DownloadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static DownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned unattached, and without a parent its XML layout parameters are not
        // resolved.
        return (DownloadViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_download_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters; the tree joins it only if attachToParent is true.
        return (DownloadViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_download_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadViewBinding bind(@NonNull View view) {
        // Assumes the view came from this layout; the result is cast to this type.
        return (DownloadViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translation_download_view);
    }
}
