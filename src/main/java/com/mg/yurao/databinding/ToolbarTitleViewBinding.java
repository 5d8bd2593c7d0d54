/*
 * A plain view binding, not a data binding, for the toolbar_title_view layout. bind looks up the
 * toolbar and its title text under a given root and keeps them together with that root. It is
 * built only from a tree that already exists, as SettingsActivityBindingImpl does with its
 * included view.
 */
package com.mg.yurao.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.yurao.R;

/**
 * View binding of layout toolbar_title_view (included by settings_activity): a toolbar with its
 * own title text.
 */
public final class ToolbarTitleViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    private ToolbarTitleViewBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTitleViewBinding bind(@NonNull View rootView) {
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
        // Both views are required. The exception names the first id not found, checking toolbar
        // before toolbar_title.
        if (toolbar == null || toolbarTitle == null) {
            throw new NullPointerException("Missing required view in toolbar_title_view: "
                    + rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.toolbar_title));
        }
        // The cast assumes the layout's root is a FrameLayout. Any other root type fails here with
        // ClassCastException.
        return new ToolbarTitleViewBinding((FrameLayout) rootView, toolbar, toolbarTitle);
    }
}
