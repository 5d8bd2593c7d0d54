/*
 * Exposes the eight views of translate_bottom_layout as public final fields, with inflate and bind
 * entry points for that layout. Every entry point funnels into ViewDataBinding.inflateInternal or
 * the base bind with R.layout.translate_bottom_layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass looks up the views and hands them to the
 * protected constructor, whose parameter order differs from the order of the field declarations.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.translation.R;

public abstract class TranslateBottomLayoutBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final ImageView closeButton;

  @androidx.annotation.NonNull
  public final EditText editText;

  @androidx.annotation.NonNull
  public final ImageView mainCenterView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the constructor parameter root_content_layout; the subclass passes the view with
   * id rootView here.
   */
  @androidx.annotation.NonNull
  public final LinearLayout rootContentLayout;

  /**
   * Unlike rootContentLayout, this field gets the first view argument, which the subclass takes
   * from slot 0 of its view array, the layout's root.
   */
  @androidx.annotation.NonNull
  public final LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView sourceTextView;

  @androidx.annotation.NonNull
  public final TextView toTextView;

  /**
   * rootLayout comes first and root_content_layout sixth, while the fields are listed
   * alphabetically. Two LinearLayout and two TextView parameters share a type, so a swap would
   * compile and bind the wrong view.
   */
  protected TranslateBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView closeButton, EditText editText, ImageView mainCenterView,
      RecyclerView recyclerView, LinearLayout root_content_layout, TextView sourceTextView,
      TextView toTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.editText = editText;
    this.mainCenterView = mainCenterView;
    this.recyclerView = recyclerView;
    this.rootContentLayout = root_content_layout;
    this.rootLayout = rootLayout;
    this.sourceTextView = sourceTextView;
    this.toTextView = toTextView;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @androidx.annotation.NonNull
  public static TranslateBottomLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateBottomLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_bottom_layout, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the result is detached.
   */
  @androidx.annotation.NonNull
  public static TranslateBottomLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateBottomLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_bottom_layout, null, false, component);
  }

  /**
   * Wraps an existing view from this layout, using the default component.
   */
  public static TranslateBottomLayoutBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateBottomLayoutBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Casts the base result; the cast fits only for a view inflated from translate_bottom_layout.
    return (TranslateBottomLayoutBinding)bind(component, view, R.layout.translate_bottom_layout);
  }
}
