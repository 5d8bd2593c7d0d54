/*
 * Declares the typed view fields of activity_drawer and the static ways to get an instance.
 * inflate builds the views from the layout, and bind wraps a view that is already inflated. Both
 * use the default binding component, and the mapper returns an ActivityDrawerBindingImpl for this
 * layout id, which the casts rely on.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mg.yurao.R;

/**
 * Binding for layout activity_drawer: the drawer, its navigation view and the included app bar
 * (toolbar, pager, bottom navigation).
 */
public abstract class ActivityDrawerBinding extends ViewDataBinding {

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    /**
     * A binding of its own for the included app bar layout, not a plain view.
     */
    @NonNull
    public final AppBarMainBinding appBarMain;

    /**
     * The parameters come in the order drawer, app bar, navigation view, which is the order
     * ActivityDrawerBindingImpl passes them, so the two must change together.
     */
    protected ActivityDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DrawerLayout drawerLayout
            , AppBarMainBinding appBarMain
            , NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.appBarMain = appBarMain;
        this.navView = navView;
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityDrawerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_drawer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static ActivityDrawerBinding bind(@NonNull View view) {
        // Fails in the mapper unless the view's tag is "layout/activity_drawer_0".
        return (ActivityDrawerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_drawer);
    }
}
