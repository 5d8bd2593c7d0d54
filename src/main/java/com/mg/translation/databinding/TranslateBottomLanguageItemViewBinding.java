/*
 * Holds the nine views of the translate_bottom_language_item_view layout as public final fields,
 * and offers inflate and bind entry points for that layout. Each entry point ends in a base-class
 * call with R.layout.translate_bottom_language_item_view. The overloads that lack a component fill
 * it with DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the
 * protected constructor, and they are never reassigned afterwards.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslateBottomLanguageItemViewBinding extends ViewDataBinding {

  /**
   * Every field is final and assigned once in the constructor below, so callers may cache these
   * references.
   */
  @androidx.annotation.NonNull
  public final ImageView buyFlagView;

  @androidx.annotation.NonNull
  public final ImageView downloadView;

  @androidx.annotation.NonNull
  public final TextView englishTextView;

  @androidx.annotation.NonNull
  public final TextView englishTitleView;

  /**
   * A RelativeLayout inside the item; it is not the root view, which is reached through getRoot().
   */
  @androidx.annotation.NonNull
  public final RelativeLayout layout;

  @androidx.annotation.NonNull
  public final ImageView sourceImageView;

  @androidx.annotation.NonNull
  public final TextView sourceTextView;

  @androidx.annotation.NonNull
  public final TextView textView;

  @androidx.annotation.NonNull
  public final TextView titleTextView;

  /**
   * The parameter order is the contract with subclasses; swapping two arguments of the same type,
   * such as two TextViews, still compiles but binds the wrong view to a field.
   */
  protected TranslateBottomLanguageItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buyFlagView, ImageView downloadView, TextView englishTextView,
      TextView englishTitleView, RelativeLayout layout, ImageView sourceImageView,
      TextView sourceTextView, TextView textView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyFlagView = buyFlagView;
    this.downloadView = downloadView;
    this.englishTextView = englishTextView;
    this.englishTitleView = englishTitleView;
    this.layout = layout;
    this.sourceImageView = sourceImageView;
    this.sourceTextView = sourceTextView;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * returned view itself.
   */
  @androidx.annotation.NonNull
  public static TranslateBottomLanguageItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateBottomLanguageItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_bottom_language_item_view, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the view is created detached and without
   * parent layout parameters.
   */
  @androidx.annotation.NonNull
  public static TranslateBottomLanguageItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateBottomLanguageItemViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_bottom_language_item_view, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, using the default component.
   */
  public static TranslateBottomLanguageItemViewBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateBottomLanguageItemViewBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The base result is cast to this type; the cast holds only when the view was inflated from
    // this same layout.
    return (TranslateBottomLanguageItemViewBinding)bind(component, view, R.layout.translate_bottom_language_item_view);
  }
}
