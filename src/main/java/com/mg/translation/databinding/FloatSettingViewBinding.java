/*
 * Exposes the six views of the floating-button settings layout as typed final fields, along with
 * factories that create or wrap R.layout.translation_float_setting_view. The three Spinner handles
 * cover the single, double and long click settings, and closeButton and the two layouts complete
 * the set. Both inflate overloads build a fresh tree through the default component, while bind
 * works on an existing view; each result is cast to this type.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

/**
 * View holder for R.layout.translation_float_setting_view, as the data binding compiler generates it.
 */
public abstract class FloatSettingViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.Spinner clickTypeSpinner;

    @NonNull
    public final android.widget.Spinner doubleClickTypeSpinner;

    @NonNull
    public final android.widget.Spinner longClickTypeSpinner;

    /**
     * The subclass passes the views in its slot order (1 to 6), and _localFieldCount counts the
     * observable fields it watches.
     */
    protected FloatSettingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.LinearLayout contentLayout,
            android.widget.ImageView closeButton,
            android.widget.Spinner clickTypeSpinner,
            android.widget.Spinner doubleClickTypeSpinner,
            android.widget.Spinner longClickTypeSpinner) {
        // The base constructor runs before any field is assigned, so the view fields are still
        // unset during it.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.clickTypeSpinner = clickTypeSpinner;
        this.doubleClickTypeSpinner = doubleClickTypeSpinner;
        this.longClickTypeSpinner = longClickTypeSpinner;
    }

    @NonNull
    public static FloatSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent and false returns a detached root whose XML layout parameters are not
        // resolved.
        return (FloatSettingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_float_setting_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FloatSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is non-null it supplies the root's layout parameters; attachToParent decides
        // whether the tree is added to it.
        return (FloatSettingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_float_setting_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FloatSettingViewBinding bind(@NonNull View view) {
        // The cast holds only for a view from this layout.
        return (FloatSettingViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translation_float_setting_view);
    }
}
