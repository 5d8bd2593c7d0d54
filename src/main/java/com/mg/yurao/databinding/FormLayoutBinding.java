/*
 * Gives typed access to the fifteen views with ids in the form_layout layout: icons, text fields,
 * an input box, a scroll container, a progress bar and a submit button. The inflate overloads
 * build a new tree from form_layout, while the bind overloads wrap an existing one. Each overload
 * without a component argument adds DataBindingUtil's default component and forwards to an
 * overload that takes one. That overload names R.layout.form_layout. The subclass hands every view
 * in through the protected constructor, whose parameter order differs from the field order.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mg.yurao.R;

public abstract class FormLayoutBinding extends androidx.databinding.ViewDataBinding {

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ImageView actionIcon;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ImageView backIcon;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ScrollView contentScroll;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ImageView closeIcon;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ImageView headerIcon;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.EditText inputText;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ImageView menuIcon;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView hintText;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.Button submitButton;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ImageView shareIcon;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView sourceLanguageText;

    /**
     * The parameter order here is not the field order below. The subclass must pass views in this
     * parameter order. Swapping two ImageViews or two TextViews would still compile but would wire
     * the wrong view to a field. For example, the sixth argument must be the ScrollView, which is
     * assigned to contentScroll, the fourth field.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actionIcon
        , android.widget.ImageView backIcon
        , android.widget.ImageView headerIcon
        , android.widget.ProgressBar progressBar
        , android.widget.ImageView closeIcon
        , android.widget.ScrollView contentScroll
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView menuIcon
        , android.widget.EditText inputText
        , android.widget.TextView footerText
        , android.widget.ImageView shareIcon
        , android.widget.TextView titleText
        , android.widget.Button submitButton
        , android.widget.TextView hintText
        , android.widget.TextView sourceLanguageText
    ) {
        // _localFieldCount sets how many observed fields the superclass tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.contentScroll = contentScroll;
        this.closeIcon = closeIcon;
        this.footerText = footerText;
        this.headerIcon = headerIcon;
        this.inputText = inputText;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.shareIcon = shareIcon;
        this.sourceLanguageText = sourceLanguageText;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static FormLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static FormLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so attaching follows
        // attachToRoot exactly as given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static FormLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // A non-null root lends its layout params; the new tree is added to it only when
        // attachToRoot is true.
        return (FormLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.form_layout, root, attachToRoot, component);
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static FormLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Equivalent to passing a null root and attachToRoot false, so the returned tree has no
        // parent.
        return (FormLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.form_layout, null, false, component);
    }


    @SuppressWarnings("unchecked")
    public static FormLayoutBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps a tree that already exists instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    public static FormLayoutBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id picks the binding class for the view; the cast assumes it is a
        // FormLayoutBinding.
        return (FormLayoutBinding)bind(component, view, R.layout.form_layout);
    }

}
