/*
 * Finds the ViewPager2 and the BottomNavigationView under content_main's LinearLayout root and
 * keeps them; AppBarMainBinding.bind calls bind here for its included content_main view.
 */
package com.mg.yurao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.yurao.R;

/**
 * View binding of layout content_main (included by app_bar_main): the page pager and the bottom
 * navigation.
 */
public final class ContentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final BottomNavigationView bottomNav;

    private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull BottomNavigationView bottomNav) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        // Both lookups finish before the check so the message can name the missing id.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, R.id.bottom_nav);
        if (viewPager == null || bottomNav == null) {
            // With both views absent, the view_pager id is the one reported.
            throw new NullPointerException("Missing required view in content_main: "
                    + rootView.getResources().getResourceName(viewPager == null ? R.id.view_pager : R.id.bottom_nav));
        }
        // The root is cast without a check; a root that is not a LinearLayout throws
        // ClassCastException.
        return new ContentMainBinding((LinearLayout) rootView, viewPager, bottomNav);
    }
}
