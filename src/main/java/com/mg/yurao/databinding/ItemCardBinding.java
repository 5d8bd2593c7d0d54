/*
 * Gives typed access to the seven views of the item_card layout: its root RelativeLayout, an icon,
 * three text views and two dividers. The inflate overloads build a new tree from item_card, while
 * the bind overloads wrap an existing one. Each overload without a component argument adds
 * DataBindingUtil's default component and forwards to an overload that takes one; those overloads
 * name the layout id. The subclass passes all seven views, including the root, through the
 * protected constructor.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemCardBinding extends androidx.databinding.ViewDataBinding {

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView badgeText;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;

    /**
     * Typed as a plain View, so it exposes only View methods whatever widget the layout uses.
     */
    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.view.View dividerBottom;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.view.View dividerTop;

    /**
     * Holds the root view of the layout; the subclass fills it from slot 0.
     */
    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @SuppressWarnings("unused")
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * Parameters arrive in their own order, not the field order. The three TextViews and the two
     * Views could be swapped without a compile error, so each argument must land in the matching
     * position. For example, the second argument must be the subtitle view.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView badgeText
        , android.widget.TextView subtitleText
        , android.widget.RelativeLayout rootLayout
        , android.widget.ImageView iconImage
        , android.view.View dividerTop
        , android.view.View dividerBottom
        , android.widget.TextView titleText
    ) {
        // A local field count of 0 comes from the subclass, so the superclass tracks no observed
        // fields for this card.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static ItemCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Chains to the two-argument overload, which inflates with a null root and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    public static ItemCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; the root and attachToRoot pass through untouched.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static ItemCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // A non-null root gives layout params; the new tree is added to it only if attachToRoot is
        // true.
        return (ItemCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.item_card, root, attachToRoot, component);
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    @androidx.annotation.NonNull
    public static ItemCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // The same as a null root with attachToRoot false, so the returned tree is detached.
        return (ItemCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.yurao.R.layout.item_card, null, false, component);
    }


    @SuppressWarnings("unchecked")
    public static ItemCardBinding bind(@androidx.annotation.NonNull View view) {
        // Used for a tree that already exists instead of a fresh inflate.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @SuppressWarnings("unchecked")
    @Deprecated
    public static ItemCardBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id selects the binding class; the cast assumes an ItemCardBinding.
        return (ItemCardBinding)bind(component, view, com.mg.yurao.R.layout.item_card);
    }

}
