/*
 * Exposes five views of permission_screen_dialog as final fields and provides bind and inflate
 * factories for that layout. Factories without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads call ViewDataBinding with
 * R.layout.permission_screen_dialog and cast the result to this type. The protected constructor
 * assigns each field once, from views a subclass has already located.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class PermissionScreenDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final RelativeLayout contentView;

    @NonNull
    public final View line;

    @NonNull
    public final TextView openButton;

    @NonNull
    public final TextView titleTextView;

    /**
     * The subclass must pass the views in this parameter order, because each parameter lands in
     * the field of the same name.
     */
    protected PermissionScreenDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView contentTextView, RelativeLayout contentView, View line,
            TextView openButton, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTextView = contentTextView;
        this.contentView = contentView;
        this.line = line;
        this.openButton = openButton;
        this.titleTextView = titleTextView;
    }

    public static PermissionScreenDialogBinding bind(@NonNull View view) {
        // Uses the default component, which is null until DataBindingUtil.setDefaultComponent is
        // called.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionScreenDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Valid only for a view inflated from R.layout.permission_screen_dialog, since the result
        // is cast here.
        return (PermissionScreenDialogBinding)ViewDataBinding.bind(component, view, R.layout.permission_screen_dialog);
    }

    @NonNull
    public static PermissionScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the inflated hierarchy is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PermissionScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PermissionScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, a non-null parent still provides layout parameters for the
        // root.
        return (PermissionScreenDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.permission_screen_dialog, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PermissionScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false attach mean the root has only the layout's own attributes.
        return (PermissionScreenDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.permission_screen_dialog, null, false, component);
    }
}
