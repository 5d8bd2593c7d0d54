/*
 * Declares eleven typed view handles for the translation result layout, among them the source
 * EditText, the translated TextView, the language labels, a ProgressBar and several image buttons.
 * Static factories inflate R.layout.translation_result_text_view or bind an existing tree through
 * the default binding component and cast the result to this type. The subclass constructor assigns
 * every field exactly once, in the order its bindings array provides them.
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
 * View holder for R.layout.translation_result_text_view, as the data binding compiler generates it.
 */
public abstract class TranslationResultTextViewBinding extends ViewDataBinding {

    /**
     * Fields are final and set only in the constructor, so their references never change.
     */
    @NonNull
    public final android.widget.ImageView centerImageView;

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.ImageView copyButton;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.ImageView sourceCopyButton;

    @NonNull
    public final android.widget.TextView sourceCountryTextView;

    /**
     * Typed as EditText, so unlike the other text views it accepts typed input.
     */
    @NonNull
    public final android.widget.EditText sourceTextView;

    @NonNull
    public final android.widget.ImageView speechButton;

    @NonNull
    public final android.widget.TextView toCountryTextView;

    @NonNull
    public final android.widget.ImageView translateButton;

    @NonNull
    public final android.widget.TextView translateTextView;

    /**
     * Views are passed in slot order 1 to 11 from the subclass, and _localFieldCount counts its
     * observed fields.
     */
    protected TranslationResultTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView centerImageView,
            android.widget.ImageView closeButton,
            android.widget.ImageView copyButton,
            android.widget.ProgressBar progressBar,
            android.widget.ImageView sourceCopyButton,
            android.widget.TextView sourceCountryTextView,
            android.widget.EditText sourceTextView,
            android.widget.ImageView speechButton,
            android.widget.TextView toCountryTextView,
            android.widget.ImageView translateButton,
            android.widget.TextView translateTextView) {
        // The base constructor finishes before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerImageView = centerImageView;
        this.closeButton = closeButton;
        this.copyButton = copyButton;
        this.progressBar = progressBar;
        this.sourceCopyButton = sourceCopyButton;
        this.sourceCountryTextView = sourceCountryTextView;
        this.sourceTextView = sourceTextView;
        this.speechButton = speechButton;
        this.toCountryTextView = toCountryTextView;
        this.translateButton = translateButton;
        this.translateTextView = translateTextView;
    }

    @NonNull
    public static TranslationResultTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root comes back detached, with its XML layout parameters
        // unresolved.
        return (TranslationResultTextViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_text_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TranslationResultTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies the root's layout parameters; the tree joins it only when
        // attachToParent is true.
        return (TranslationResultTextViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_text_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static TranslationResultTextViewBinding bind(@NonNull View view) {
        // The cast relies on the view having been inflated from this layout.
        return (TranslationResultTextViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.translation_result_text_view);
    }
}
