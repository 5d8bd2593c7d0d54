/*
 * Exposes six views of the translation_result_capture layout as typed final fields and provides
 * the static ways to obtain such a binding. The inflate overloads differ only in whether a parent
 * and attach flag are given, and in whether the caller or DataBindingUtil's default supplies the
 * binding component. All of them end in ViewDataBinding.inflateInternal with
 * R.layout.translation_result_capture. The bind overloads wrap an already inflated view instead.
 * The view references come from a subclass through the protected constructor and stay fixed for
 * the binding's life.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;
import com.mg.translation.floatview.FullTranslationView;

public abstract class TranslationResultCaptureBinding extends ViewDataBinding {
    /**
     * Parameter order matters because a subclass passes its array elements by position; each
     * parameter goes to one field, for example capture into overlayView and copyButton into
     * copyTranslateButton.
     */
    protected TranslationResultCaptureBinding (Object _bindingComponent, View _root, int _localFieldCount, ImageView capture, ImageView copyButton, FullTranslationView fullTranslationView, FrameLayout rootLayout, ImageView settingButton, TextView tipsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = capture;
        this.copyTranslateButton = copyButton;
        this.fullTranslationView = fullTranslationView;
        this.rootLayout = rootLayout;
        this.settingButton = settingButton;
        this.tipsView = tipsView;
    }
    @NonNull
    public final ImageView overlayView;

    @NonNull
    public final ImageView copyTranslateButton;

    @NonNull
    public final FullTranslationView fullTranslationView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView settingButton;

    @NonNull
    public final TextView tipsView;

    @NonNull
    public static TranslationResultCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places the returned root into
        // a container or window itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslationResultCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object bindingComponent) {
        // The caller chooses the binding component here; the non-deprecated overloads pass
        // DataBindingUtil's default.
        return ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_capture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TranslationResultCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, LayoutInflater adds the tree to root at
        // once; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TranslationResultCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_capture,
                null, false, bindingComponent);
    }


    public static TranslationResultCaptureBinding bind(@NonNull View view) {
        // Looks up DataBindingUtil's default component and binds the given view rather than
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslationResultCaptureBinding bind(@NonNull View view,
                                                       @Nullable Object bindingComponent) {
        return (TranslationResultCaptureBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.translation_result_capture);
    }
}
