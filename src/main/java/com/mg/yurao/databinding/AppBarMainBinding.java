/*
 * Finds the toolbar and the content_main child under the app bar's LinearLayout root and keeps
 * both, binding content_main in turn through ContentMainBinding.bind so its pager and navigation
 * come with it.
 */
package com.mg.yurao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.yurao.R;

/**
 * View binding of layout app_bar_main (included by activity_drawer): the toolbar above
 * content_main.
 */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ContentMainBinding contentMain;

    private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ContentMainBinding contentMain) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentMain = contentMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // Both lookups run before the check, so the message below can name the id that is absent.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        View contentMain = ViewBindings.findChildViewById(rootView, R.id.content_main);
        if (toolbar == null || contentMain == null) {
            // When both views are missing, the toolbar id is the one named.
            throw new NullPointerException("Missing required view in app_bar_main: "
                    + rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.content_main));
        }
        // The root is cast unchecked, so a root other than a LinearLayout throws
        // ClassCastException; ContentMainBinding.bind can still throw if content_main lacks its
        // own children.
        return new AppBarMainBinding((LinearLayout) rootView, toolbar, ContentMainBinding.bind(contentMain));
    }
}
