/*
 * Holds references to the ten views that translation_tips_view exposes, and provides static ways
 * to obtain the binding either by inflating that layout or by binding an existing view.
 * Component-free methods add DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads hand R.layout.translation_tips_view to ViewDataBinding and cast the
 * subclass instance they get back. Views reach the fields only through the protected constructor,
 * once, so the fields never change afterwards.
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

public abstract class TranslationTipsViewBinding extends ViewDataBinding {

    /**
     * btnAction, btnCancel, imageView and the title fields are all typed TextView, and spaceCenter
     * and spaceView are plain View.
     */
    @NonNull
    public final TextView btnAction;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView imageView;

    @NonNull
    public final View spaceCenter;

    @NonNull
    public final View spaceView;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView title3;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout dialogRootView;

    /**
     * Parameter order fixes which located view lands in which field, so a subclass must pass them
     * in exactly this sequence.
     */
    protected TranslationTipsViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnAction, TextView btnCancel, TextView imageView,
            View spaceCenter, View spaceView, TextView title1, TextView title2, TextView title3,
            RelativeLayout rootLayout, RelativeLayout dialogRootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.btnCancel = btnCancel;
        this.imageView = imageView;
        this.spaceCenter = spaceCenter;
        this.spaceView = spaceView;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.rootLayout = rootLayout;
        this.dialogRootView = dialogRootView;
    }

    public static TranslationTipsViewBinding bind(@NonNull View view) {
        // Supplies the default component, null unless one was registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslationTipsViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works only for a view inflated from R.layout.translation_tips_view, since the result is
        // cast to this type.
        return (TranslationTipsViewBinding)ViewDataBinding.bind(component, view, R.layout.translation_tips_view);
    }

    @NonNull
    public static TranslationTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload with a null parent, so nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TranslationTipsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslationTipsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Passing a parent with attachToParent false still lets the root pick up that parent's
        // layout parameters.
        return (TranslationTipsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.translation_tips_view, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static TranslationTipsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false attach: the root has no parent-derived layout parameters.
        return (TranslationTipsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.translation_tips_view, null, false, component);
    }
}
