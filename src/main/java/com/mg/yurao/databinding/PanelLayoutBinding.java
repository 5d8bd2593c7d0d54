/*
 * Declares the panel layout's view fields and the static entry points that inflate
 * R.layout.panel_layout or wrap an existing tree of it. All four inflate overloads reach
 * ViewDataBinding.inflateInternal, and both bind overloads reach ViewDataBinding.bind. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). Subclasses such as
 * ContentPanelBindingImpl supply the views through the protected constructor.
 */
package com.mg.yurao.databinding;

import android.view.View;

import com.mg.yurao.R;

public abstract class PanelLayoutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The four RelativeLayout panels are reached directly through these public final fields, so
     * callers can add children or change visibility without looking the views up.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout leftPanel;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout centerPanel;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rightPanel;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout bottomPanel;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    /**
     * ContentPanelBindingImpl fills this field from slot 0, the root of the tree.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;

    /**
     * Subclasses cast each mapped view and pass it in this exact order. Swapping two arguments of
     * the same type, such as leftPanel and rightPanel, would compile but wire the wrong views.
     */
    protected PanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout leftPanel
        , android.widget.RelativeLayout centerPanel
        , android.widget.RelativeLayout rightPanel
        , android.widget.RelativeLayout bottomPanel
        , android.widget.ImageView iconView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        // Hands the component, root and observed-field count to ViewDataBinding before the view
        // fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @androidx.annotation.NonNull
    public static PanelLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // The one-argument form passes no parent, so the tree comes back detached and without
        // parent layout params.
        return PanelLayoutBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static PanelLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new tree is added to root. Otherwise root only supplies
        // layout params.
        return PanelLayoutBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static PanelLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast holds because panel_layout is bound by a PanelLayoutBinding subclass.
        return (PanelLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.panel_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static PanelLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and no attaching.
        return (PanelLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.panel_layout, null, false, bindingComponent);
    }
    public static PanelLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Wraps an existing panel_layout tree using the default component.
        return PanelLayoutBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PanelLayoutBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The layout id picks the binding class that the library builds for view.
        return (PanelLayoutBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.panel_layout);
    }
}
