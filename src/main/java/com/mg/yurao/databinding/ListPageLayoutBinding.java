/*
 * Declares the view fields of the list page layout and the static ways to get a binding for it,
 * either by inflating a new tree or by wrapping one that already exists. Every inflate and bind
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.list_page_layout. A concrete subclass such as ListPageLayoutBindingImpl then fills the
 * fields. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the binding
 * component, while the deprecated ones let the caller supply one.
 */
package com.mg.yurao.databinding;

import android.view.View;

import com.mg.yurao.R;

public abstract class ListPageLayoutBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout headerLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    /**
     * ListPageLayoutBindingImpl passes the root view (slot 0) here, so this field is the whole
     * tree and not a child of it.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout emptyStateLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView backIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout toolbarLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView shareIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView favoriteIcon;
    /**
     * Only the reference is held here. Starting or stopping the animation is left to the caller.
     */
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout firstActionLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView firstActionText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout secondActionLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondActionText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout thirdActionLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thirdActionIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView fourthActionIcon;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomLayout;
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView bottomAnimation;
    @androidx.annotation.NonNull
    public final android.widget.TextView bottomText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView bottomIcon;

    /**
     * Each view comes from the subclass after mapping. The fields are final, so they are assigned
     * here once and never reassigned. _localFieldCount goes on to ViewDataBinding as the number of
     * observed fields, and ListPageLayoutBindingImpl passes 0.
     */
    protected ListPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.RelativeLayout emptyStateLayout
        , android.widget.ImageView backIcon
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.LinearLayout toolbarLayout
        , android.widget.ImageView shareIcon
        , android.widget.ImageView favoriteIcon
        , com.airbnb.lottie.LottieAnimationView loadingAnimation
        , android.widget.LinearLayout firstActionLayout
        , android.widget.TextView firstActionText
        , android.widget.LinearLayout secondActionLayout
        , android.widget.TextView secondActionText
        , android.widget.LinearLayout thirdActionLayout
        , android.widget.ImageView thirdActionIcon
        , android.widget.ImageView fourthActionIcon
        , android.widget.LinearLayout bottomLayout
        , com.airbnb.lottie.LottieAnimationView bottomAnimation
        , android.widget.TextView bottomText
        , android.widget.ImageView bottomIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.listView = listView;
        this.toolbarLayout = toolbarLayout;
        this.shareIcon = shareIcon;
        this.favoriteIcon = favoriteIcon;
        this.loadingAnimation = loadingAnimation;
        this.firstActionLayout = firstActionLayout;
        this.firstActionText = firstActionText;
        this.secondActionLayout = secondActionLayout;
        this.secondActionText = secondActionText;
        this.thirdActionLayout = thirdActionLayout;
        this.thirdActionIcon = thirdActionIcon;
        this.fourthActionIcon = fourthActionIcon;
        this.bottomLayout = bottomLayout;
        this.bottomAnimation = bottomAnimation;
        this.bottomText = bottomText;
        this.bottomIcon = bottomIcon;
    }

    @androidx.annotation.NonNull
    public static ListPageLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the new tree gets no parent layout params and is not
        // attached anywhere.
        return ListPageLayoutBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static ListPageLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root serves as the parent for layout params. When attachToRoot is true, the new tree is
        // also added to it.
        return ListPageLayoutBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ListPageLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // Builds the binding for the newly inflated tree. The cast depends on list_page_layout
        // being bound by a ListPageLayoutBinding subclass.
        return (ListPageLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_page_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ListPageLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToRoot set to false.
        return (ListPageLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_page_layout, null, false, bindingComponent);
    }
    public static ListPageLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // For a tree that was inflated from list_page_layout without data binding, wraps it using
        // the default component.
        return ListPageLayoutBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListPageLayoutBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build for view.
        return (ListPageLayoutBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.list_page_layout);
    }
}
