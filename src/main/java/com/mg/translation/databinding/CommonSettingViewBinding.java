/*
 * Declares the views of the translation_common_setting_view layout and static factories that
 * inflate or bind it. Each factory calls ViewDataBinding.inflateInternal or bind with that layout
 * id, and the module's mapper answers with a CommonSettingViewBindingImpl. That class passes the
 * views it finds to the protected constructor. These factories always use DataBindingUtil's
 * default component.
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
 * View holder for R.layout.translation_common_setting_view, as the data binding compiler generates it.
 */
public abstract class CommonSettingViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.ImageView closeBtn;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat comicSwitch;

    @NonNull
    public final android.widget.LinearLayout ocrLayout;

    @NonNull
    public final android.widget.Spinner ocrTypeSpinner;

    @NonNull
    public final android.widget.Spinner resultTypeSpinner;

    @NonNull
    public final android.widget.LinearLayout translateLayout;

    @NonNull
    public final android.widget.LinearLayout translationSourceLayout;

    @NonNull
    public final android.widget.TextView translationSourceTextView;

    @NonNull
    public final android.widget.LinearLayout translationToLayout;

    @NonNull
    public final android.widget.TextView translationToTextView;

    @NonNull
    public final android.widget.Spinner translationTypeSpinner;

    /**
     * Each argument is stored unchanged in the final field of the same name. The binding subclass
     * must pass the views in this order, and the non-null marking means every one of them must be
     * present.
     */
    protected CommonSettingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.LinearLayout contentLayout,
            android.widget.ImageView closeBtn,
            androidx.appcompat.widget.SwitchCompat comicSwitch,
            android.widget.LinearLayout ocrLayout,
            android.widget.Spinner ocrTypeSpinner,
            android.widget.Spinner resultTypeSpinner,
            android.widget.LinearLayout translateLayout,
            android.widget.LinearLayout translationSourceLayout,
            android.widget.TextView translationSourceTextView,
            android.widget.LinearLayout translationToLayout,
            android.widget.TextView translationToTextView,
            android.widget.Spinner translationTypeSpinner) {
        // _localFieldCount is the number of observable fields the subclass tracks; it is handed to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.closeBtn = closeBtn;
        this.comicSwitch = comicSwitch;
        this.ocrLayout = ocrLayout;
        this.ocrTypeSpinner = ocrTypeSpinner;
        this.resultTypeSpinner = resultTypeSpinner;
        this.translateLayout = translateLayout;
        this.translationSourceLayout = translationSourceLayout;
        this.translationSourceTextView = translationSourceTextView;
        this.translationToLayout = translationToLayout;
        this.translationToTextView = translationToTextView;
        this.translationTypeSpinner = translationTypeSpinner;
    }

    @NonNull
    public static CommonSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root is inflated detached and its layout
        // attributes are not resolved against a container. Use the three-argument form to supply a
        // parent.
        return (CommonSettingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_common_setting_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to parent straight away. Either
        // way, parent supplies the root's layout params.
        return (CommonSettingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_common_setting_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CommonSettingViewBinding bind(@NonNull View view) {
        // Works only on a view inflated from this layout. The mapper requires the root tag
        // "layout/translation_common_setting_view_0", throws RuntimeException when the tag is
        // missing and IllegalArgumentException when it is another tag.
        return (CommonSettingViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translation_common_setting_view);
    }
}
