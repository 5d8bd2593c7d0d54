/*
 * Holds typed references to six views of the settings main layout and offers the static entry
 * points that create or attach a binding for it. The inflate overloads and bind all go through
 * ViewDataBinding with the default binding component. The object they return is whatever class the
 * library maps this layout to, cast to this abstract type.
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
 * View holder for R.layout.translation_setting_main_view, as the data binding compiler generates it.
 */
public abstract class TranslationSettingMainViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout mainLayout;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.TextView commonSettingView;

    @NonNull
    public final android.widget.TextView floatSettingView;

    @NonNull
    public final android.widget.TextView resultSettingView;

    /**
     * Subclasses pass in views they have already looked up, in this exact order. The fields are
     * final, so the references never change after construction.
     */
    protected TranslationSettingMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.LinearLayout mainLayout,
            android.widget.ImageView closeButton,
            android.widget.TextView commonSettingView,
            android.widget.TextView floatSettingView,
            android.widget.TextView resultSettingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.mainLayout = mainLayout;
        this.closeButton = closeButton;
        this.commonSettingView = commonSettingView;
        this.floatSettingView = floatSettingView;
        this.resultSettingView = resultSettingView;
    }

    /**
     * Inflates with no parent and without attaching, so the root has no layout params from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static TranslationSettingMainViewBinding inflate(@NonNull LayoutInflater inflater) {
        return (TranslationSettingMainViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_setting_main_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, the inflated root gets layout params suited to that parent, and
     * attachToParent true also adds it there.
     */
    @NonNull
    public static TranslationSettingMainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (TranslationSettingMainViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_setting_main_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view of this layout.
     */
    public static TranslationSettingMainViewBinding bind(@NonNull View view) {
        return (TranslationSettingMainViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translation_setting_main_view);
    }
}
