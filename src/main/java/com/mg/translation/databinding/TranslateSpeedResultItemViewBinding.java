/*
 * Gives typed access to the five views of translate_speed_result_item_view, with inflate and bind
 * entry points for that layout. Each entry point resolves to a base-class call with
 * R.layout.translate_speed_result_item_view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor stores the views a subclass
 * passes in, in the same order as the fields.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslateSpeedResultItemViewBinding extends ViewDataBinding {

  /**
   * The layout's root view; the subclass passes slot 0 of its view array here.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  /**
   * The four TextView fields share a type, so which view each holds depends only on the
   * constructor argument order below.
   */
  @androidx.annotation.NonNull
  public final TextView sourceFlagTextView;

  @androidx.annotation.NonNull
  public final TextView sourceTextView;

  @androidx.annotation.NonNull
  public final TextView translateFlagTextView;

  @androidx.annotation.NonNull
  public final TextView translateTextView;

  /**
   * Each argument goes to the field of the same name, so a subclass must pass source flag, source
   * text, translate flag and translate text in that order.
   */
  protected TranslateSpeedResultItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, TextView sourceFlagTextView,
      TextView sourceTextView, TextView translateFlagTextView, TextView translateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.sourceFlagTextView = sourceFlagTextView;
    this.sourceTextView = sourceTextView;
    this.translateFlagTextView = translateFlagTextView;
    this.translateTextView = translateTextView;
  }

  /**
   * Attaches the view to root only when attachToRoot is true; otherwise root provides layout
   * parameters only.
   */
  @androidx.annotation.NonNull
  public static TranslateSpeedResultItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateSpeedResultItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_speed_result_item_view, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view is created unattached and attachToRoot is fixed to false.
   */
  @androidx.annotation.NonNull
  public static TranslateSpeedResultItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateSpeedResultItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_speed_result_item_view, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static TranslateSpeedResultItemViewBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateSpeedResultItemViewBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when the base bind returns a binding for this layout.
    return (TranslateSpeedResultItemViewBinding)bind(component, view, R.layout.translate_speed_result_item_view);
  }
}
