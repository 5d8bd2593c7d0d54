/*
 * Declares a view binding for the translate_app_bottom_language_item_view layout. It exposes the
 * root RelativeLayout, two image views and two text views as final fields, each set once in the
 * constructor. All the static inflate overloads and bind resolve to that one layout, and they pass
 * the default binding component when none is given. The concrete subclass locates the views and
 * supplies them.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BottomLanguageItemBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final ImageView downloadView;

  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull
  public final ImageView sourceImageView;

  @androidx.annotation.NonNull
  public final TextView sourceTextView;

  @androidx.annotation.NonNull
  public final TextView textView;

  /**
   * The views are assigned from the arguments by position, so a subclass must pass them in exactly
   * this parameter order.
   */
  protected BottomLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadView, RelativeLayout rootLayout, ImageView sourceImageView,
      TextView sourceTextView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadView = downloadView;
    this.rootLayout = rootLayout;
    this.sourceImageView = sourceImageView;
    this.sourceTextView = sourceTextView;
    this.textView = textView;
  }

  @androidx.annotation.NonNull
  public static BottomLanguageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, so the root gets no layout params
    // from a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static BottomLanguageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root as well as returned.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BottomLanguageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // Every inflate path ends here or in the parentless overload below, both naming the same
    // layout resource.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.translation.R.layout.translate_app_bottom_language_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BottomLanguageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mg.translation.R.layout.translate_app_bottom_language_item_view, null, false, component);
  }

  public static BottomLanguageItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomLanguageItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the base lookup yields a binding for this layout, so the view should come
    // from inflating it.
    return (BottomLanguageItemBinding)bind(component, view, com.mg.translation.R.layout.translate_app_bottom_language_item_view);
  }
}
