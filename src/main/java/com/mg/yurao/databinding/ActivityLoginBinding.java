/*
 * Declares the typed fields of activity_login and the factory methods that produce them. The
 * fields cover the toolbar, the two sign-in text views, the agreement check box and its privacy
 * and service links. The three inflate overloads all end in the one taking a component. The
 * shorter overloads supply the default component, and the one-argument form also passes no parent
 * and no attach.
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
 * Binding for layout activity_login: the sign-in buttons, the agreement check box and its two links.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView googleLoginView;

    @NonNull
    public final android.widget.TextView phoneLoginView;

    @NonNull
    public final android.widget.CheckBox agreeCheckBox;

    @NonNull
    public final android.widget.TextView privacyTextView;

    @NonNull
    public final android.widget.TextView serviceTextView;

    /**
     * Parameters follow the field order toolbar, the two sign-in views, check box, privacy then
     * service, and an implementing constructor must pass them in that order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.Toolbar toolbar
            , android.widget.TextView googleLoginView
            , android.widget.TextView phoneLoginView
            , android.widget.CheckBox agreeCheckBox
            , android.widget.TextView privacyTextView
            , android.widget.TextView serviceTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.googleLoginView = googleLoginView;
        this.phoneLoginView = phoneLoginView;
        this.agreeCheckBox = agreeCheckBox;
        this.privacyTextView = privacyTextView;
        this.serviceTextView = serviceTextView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is handed on to inflateInternal, so a caller-supplied component reaches
        // every binding built for this layout.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // Uses the default component; the mapper throws unless the view's tag is
        // "layout/activity_login_0".
        return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
