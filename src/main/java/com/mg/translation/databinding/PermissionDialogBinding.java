/*
 * Gives typed access to the six named views of the permission_dialog layout and supplies bind and
 * inflate entry points for it. The entry points without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads call ViewDataBinding
 * with R.layout.permission_dialog and cast the result back to this type. Fields are final and are
 * set once by the protected constructor from views that a subclass has located.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class PermissionDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final RelativeLayout contentView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View line;

    @NonNull
    public final TextView openButton;

    @NonNull
    public final TextView titleTextView;

    /**
     * Copies the located views into the final fields after the base class has recorded the root
     * and the local field count.
     */
    protected PermissionDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView contentTextView, RelativeLayout contentView,
            ImageView icon, View line, TextView openButton, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTextView = contentTextView;
        this.contentView = contentView;
        this.icon = icon;
        this.line = line;
        this.openButton = openButton;
        this.titleTextView = titleTextView;
    }

    public static PermissionDialogBinding bind(@NonNull View view) {
        // Passes the default component, which stays null until DataBindingUtil.setDefaultComponent
        // is called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from R.layout.permission_dialog for the cast to hold.
        return (PermissionDialogBinding)ViewDataBinding.bind(component, view, R.layout.permission_dialog);
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: delegates to the overload that passes a null parent and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // A non-null parent provides layout parameters for the root whether or not the hierarchy
        // is attached.
        return (PermissionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.permission_dialog, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixed null parent and no attach, so the root keeps only the parameters declared in the
        // layout itself.
        return (PermissionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.permission_dialog, null, false, component);
    }
}
