/*
 * Holds the agreement dialog's root ConstraintLayout, its content text and its two buttons as
 * final fields. Inflate overloads end in the four-argument one, which resolves
 * R.layout.dialog_agreement through ViewDataBinding with the given component; bind wraps a view
 * that is already inflated. DialogAgreementBindingImpl fills the constructor from its slots 0 to
 * 3.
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
 * Binding for layout dialog_agreement: the agreement text with its links, cancel and OK.
 */
public abstract class DialogAgreementBinding extends ViewDataBinding {

    /**
     * Unlike the other fields, this is the dialog's root view itself, taken from slot 0 rather
     * than looked up by id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView cancelBtn;

    @NonNull
    public final android.widget.TextView okBtn;

    /**
     * The four views arrive in the order of the Impl's slots 0 to 3; keep the two in step.
     */
    protected DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clRoot
            , android.widget.TextView tvContent
            , android.widget.TextView cancelBtn
            , android.widget.TextView okBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.tvContent = tvContent;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, the same one the one-argument overload uses.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogAgreementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agreement, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attachToRoot false give a detached root for the caller to attach or
        // hand on.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAgreementBinding bind(@NonNull View view) {
        // Wraps an existing dialog_agreement view; no @NonNull is declared on the result.
        return (DialogAgreementBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_agreement);
    }
}
