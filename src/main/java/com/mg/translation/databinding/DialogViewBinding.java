/*
 * Declares typed handles for the six views of the dialog layout and the static entry points that
 * produce them. Both inflate methods build a new tree from R.layout.translation_dialog_view
 * through the default binding component. bind instead wraps a tree that already exists. Each
 * returns the library's result cast to this type. A subclass constructor fills the fields once,
 * and because they are final they never change afterward.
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
 * View holder for R.layout.translation_dialog_view, as the data binding compiler generates it.
 */
public abstract class DialogViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout alertDialogRootView;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView titleTextView;

    @NonNull
    public final android.widget.TextView btnAction;

    @NonNull
    public final android.widget.TextView btnCancel;

    @NonNull
    public final android.widget.ImageView closeButton;

    /**
     * The view arguments must come in the order the subclass casts them from its bindings array;
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected DialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RelativeLayout alertDialogRootView,
            android.widget.LinearLayout contentLayout,
            android.widget.TextView titleTextView,
            android.widget.TextView btnAction,
            android.widget.TextView btnCancel,
            android.widget.ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertDialogRootView = alertDialogRootView;
        this.contentLayout = contentLayout;
        this.titleTextView = titleTextView;
        this.btnAction = btnAction;
        this.btnCancel = btnCancel;
        this.closeButton = closeButton;
    }

    @NonNull
    public static DialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached, and its XML
        // layout parameters have no parent to be resolved against.
        return (DialogViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_dialog_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout parameters for the root; only when attachToParent is
        // true is the tree also added to parent.
        return (DialogViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_dialog_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DialogViewBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from this same layout.
        return (DialogViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translation_dialog_view);
    }
}
