/*
 * Gives typed access to the five views of the translate_app_bottom_language_item_view layout: a
 * RelativeLayout, two ImageViews and two TextViews. Callers get an instance in one of two ways:
 * they inflate the layout through a static inflate overload, or they wrap an inflated view with
 * bind. Both paths go through ViewDataBinding, which finds the views and passes them to the
 * protected constructor. The overloads without a component argument supply DataBindingUtil's
 * default component and then delegate to the deprecated overloads that accept one.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslateAppBottomLanguageItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadView;

  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final ImageView sourceImageview;

  @NonNull
  public final TextView sourceTextview;

  @NonNull
  public final TextView textview;

  /**
   * Stores each view exactly as passed, so the subclass must pass them in parameter order; a
   * swapped pair of same-typed views would compile but point a field at the wrong view.
   */
  protected TranslateAppBottomLanguageItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView downloadView, RelativeLayout layout_2,
      ImageView sourceImageview, TextView sourceTextview, TextView textview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadView = downloadView;
    this.layout_2 = layout_2;
    this.sourceImageview = sourceImageview;
    this.sourceTextview = sourceTextview;
    this.textview = textview;
  }

  @NonNull
  public static TranslateAppBottomLanguageItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslateAppBottomLanguageItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated item
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TranslateAppBottomLanguageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the sibling overload, keyed by the same layout resource.
    return ViewDataBinding.<TranslateAppBottomLanguageItemViewBinding>inflateInternal(inflater, R.layout.translate_app_bottom_language_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TranslateAppBottomLanguageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TranslateAppBottomLanguageItemViewBinding>inflateInternal(inflater, R.layout.translate_app_bottom_language_item_view, null, false, component);
  }

  public static TranslateAppBottomLanguageItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateAppBottomLanguageItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from translate_app_bottom_language_item_view.
    return (TranslateAppBottomLanguageItemViewBinding)bind(component, view, R.layout.translate_app_bottom_language_item_view);
  }
}
