/*
 * Declares typed references to the fifteen views of translation_result_dialog_view and provides
 * the static ways to inflate or bind that layout. The views include text views, an EditText,
 * several image views, a ConstraintLayout, a RelativeLayout container and a progress bar. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.translation_result_dialog_view, and the bind overloads reach ViewDataBinding.bind. The
 * variants without a component fetch DataBindingUtil's default first. A subclass resolves the
 * views and supplies them once through the constructor, after which the fields do not change.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationResultDialogViewBinding extends ViewDataBinding {
  /**
   * All fifteen parameters are positional and each maps to one field, several under shorter names
   * than the parameter, such as translationAlertDialogRootView into alertDialogRootView; a
   * subclass must keep this order when it casts its bindings array.
   */
  protected TranslationResultDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView centerImageview, View lineCenterView, ProgressBar progressbar, ImageView resultDialogTopImageview, RelativeLayout containerLayout, ConstraintLayout translationAlertDialogRootView, ImageView translationResultCloseBtn, ImageView translationResultCopyBtn, EditText translationResultSourceTextview, ImageView translationResultSpeechBtn, ImageView translationResultTranslateBtn, TextView translationResultTranslateTextview, ImageView translationSourceCopyBtn, TextView translationSourceCountryText, TextView translationToCountryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerImageView = centerImageview;
    this.lineCenterView = lineCenterView;
    this.progressBar = progressbar;
    this.resultDialogTopImageView = resultDialogTopImageview;
    this.containerLayout = containerLayout;
    this.alertDialogRootView = translationAlertDialogRootView;
    this.resultCloseButton = translationResultCloseBtn;
    this.resultCopyButton = translationResultCopyBtn;
    this.resultSourceTextView = translationResultSourceTextview;
    this.resultSpeechButton = translationResultSpeechBtn;
    this.resultTranslateButton = translationResultTranslateBtn;
    this.resultTranslateTextView = translationResultTranslateTextview;
    this.sourceCopyButton = translationSourceCopyBtn;
    this.sourceCountryTextView = translationSourceCountryText;
    this.toCountryTextView = translationToCountryText;
  }
  @NonNull
  public final ImageView centerImageView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineCenterView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView resultDialogTopImageView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ConstraintLayout alertDialogRootView;

  @NonNull
  public final ImageView resultCloseButton;

  @NonNull
  public final ImageView resultCopyButton;

  /**
   * An EditText, so its text is editable, unlike the TextView fields.
   */
  @NonNull
  public final EditText resultSourceTextView;

  @NonNull
  public final ImageView resultSpeechButton;

  @NonNull
  public final ImageView resultTranslateButton;

  @NonNull
  public final TextView resultTranslateTextView;

  @NonNull
  public final ImageView sourceCopyButton;

  @NonNull
  public final TextView sourceCountryTextView;

  @NonNull
  public final TextView toCountryTextView;

  @NonNull
  public static TranslationResultDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationResultDialogViewBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object bindingComponent) {
    // The caller chooses the binding component here; the overloads without one pass
    // DataBindingUtil's default.
    return ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_dialog_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TranslationResultDialogViewBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationResultDialogViewBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_dialog_view, null, false, bindingComponent);
  }

  public static TranslationResultDialogViewBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout through the default component instead of inflating a
    // new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationResultDialogViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (TranslationResultDialogViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.translation_result_dialog_view);
  }
}
