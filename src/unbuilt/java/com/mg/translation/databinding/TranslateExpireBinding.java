/*
 * Gives typed access to the eight views of the translate_expire layout: title, content, tips,
 * confirm and cancel texts, a close button and two RelativeLayouts. Callers either inflate the
 * layout through a static inflate overload or wrap an inflated view with bind. Each path resolves
 * to a concrete binding whose protected constructor fills the final fields. The overloads without
 * a component argument substitute DataBindingUtil's default component before delegating.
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

public abstract class TranslateExpireBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTextview;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView comfirmTextview;

  @NonNull
  public final TextView contentTextview;

  /**
   * Despite its name, this is a child RelativeLayout (slot 1 in the implementation); the inflated
   * root is translationAlertDialogRootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final RelativeLayout translationAlertDialogRootLayout;

  /**
   * Six parameters share the TextView type, so a subclass passing them out of order would compile
   * yet bind fields to the wrong views.
   */
  protected TranslateExpireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTextview, ImageView closeBtn, TextView comfirmTextview,
      TextView contentTextview, RelativeLayout rootView, TextView tipsView, TextView titleTextview,
      RelativeLayout translationAlertDialogRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTextview = cancelTextview;
    this.closeBtn = closeBtn;
    this.comfirmTextview = comfirmTextview;
    this.contentTextview = contentTextview;
    this.rootView = rootView;
    this.tipsView = tipsView;
    this.titleTextview = titleTextview;
    this.translationAlertDialogRootLayout = translationAlertDialogRootLayout;
  }

  @NonNull
  public static TranslateExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslateExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only to build layout parameters for the inflated
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TranslateExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component overloads pass R.layout.translate_expire, which ties every instance to that
    // layout.
    return ViewDataBinding.<TranslateExpireBinding>inflateInternal(inflater, R.layout.translate_expire, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TranslateExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TranslateExpireBinding>inflateInternal(inflater, R.layout.translate_expire, null, false, component);
  }

  public static TranslateExpireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateExpireBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from translate_expire.
    return (TranslateExpireBinding)bind(component, view, R.layout.translate_expire);
  }
}
