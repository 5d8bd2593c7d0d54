/*
 * Gives typed access to eight views of translation_menu_setting_view, including three Spinners
 * named for click, double-click and long-click, and provides the static inflate and bind entry
 * points for that layout. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.translation_menu_setting_view, and each bind overload reaches ViewDataBinding.bind. The
 * overloads without a component use DataBindingUtil's default. The protected constructor fills the
 * fields once and they are never reassigned.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationMenuSettingViewBinding extends ViewDataBinding {
    /**
     * Parameters are renamed on assignment: clickTypeSpanner goes to clickTypeSpinner, closeBtn to
     * closeButton and translationSettingLayout to mainLayout. The order is positional, so a
     * subclass must match it exactly.
     */
    protected TranslationMenuSettingViewBinding (Object _bindingComponent, View _root, int _localFieldCount, Spinner clickTypeSpanner, ImageView closeBtn, Spinner doubleClickTypeSpanner, Spinner longClickTypeSpanner, LinearLayout menuLayout, RelativeLayout translationSettingLayout, RelativeLayout titleLayout, LinearLayout translationSettingRootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickTypeSpinner = clickTypeSpanner;
        this.closeButton = closeBtn;
        this.doubleClickTypeSpinner = doubleClickTypeSpanner;
        this.longClickTypeSpinner = longClickTypeSpanner;
        this.menuLayout = menuLayout;
        this.mainLayout = translationSettingLayout;
        this.titleLayout = titleLayout;
        this.translationSettingRootLayout = translationSettingRootLayout;
    }
    @NonNull
    public final Spinner clickTypeSpinner;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Spinner doubleClickTypeSpinner;

    @NonNull
    public final Spinner longClickTypeSpinner;

    @NonNull
    public final LinearLayout menuLayout;
    /**
     * Receives the translationSettingLayout argument, which is a different view from
     * translationSettingRootLayout below.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * A LinearLayout, while mainLayout is a RelativeLayout; the two are different views of the
     * tree.
     */
    @NonNull
    public final LinearLayout translationSettingRootLayout;



    @NonNull
    public static TranslationMenuSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslationMenuSettingViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.translation_menu_setting_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TranslationMenuSettingViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslationMenuSettingViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.translation_menu_setting_view,
                null, false, bindingComponent);
    }


    public static TranslationMenuSettingViewBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout through the default component instead of
        // inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslationMenuSettingViewBinding bind(@NonNull View view,
                                                         @Nullable Object bindingComponent) {
        return (TranslationMenuSettingViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.translation_menu_setting_view);
    }
}
