/*
 * Gives typed access to the R.layout.translation_no_count_view layout, holding final references to
 * its two buttons, close image, three text views and two relative layouts. A subclass resolves
 * these views and hands them to the protected constructor. The bind methods wrap a view that is
 * already inflated, and the inflate methods build a new one from the layout. Every path ends in a
 * ViewDataBinding call with this layout id and a binding component, falling back to
 * DataBindingUtil's default component when none is given, and casts the result to this type.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationNoCountViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnCancel;

  /**
   * A child RelativeLayout, separate from translationAdRootLayout;
   * TranslationNoCountViewBindingImpl fills it from slot 1 of its mapped array.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final TextView removeAdTextview;

  @NonNull
  public final TextView titleTextview;

  /**
   * The layout's root view; TranslationNoCountViewBindingImpl passes slot 0 of the mapped array
   * here.
   */
  @NonNull
  public final RelativeLayout translationAdRootLayout;

  protected TranslationNoCountViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, Button btnCancel, RelativeLayout clRoot,
      ImageView closeBtn, TextView contentTextview, TextView removeAdTextview,
      TextView titleTextview, RelativeLayout translationAdRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.clRoot = clRoot;
    this.closeBtn = closeBtn;
    this.contentTextview = contentTextview;
    this.removeAdTextview = removeAdTextview;
    this.titleTextview = titleTextview;
    this.translationAdRootLayout = translationAdRootLayout;
  }

  @NonNull
  public static TranslationNoCountViewBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationNoCountViewBinding bind(@NonNull View view, Object component) {
    // Binds an existing view against this layout id; the base-class result is cast to this type.
    return (TranslationNoCountViewBinding)bind(component, view, R.layout.translation_no_count_view);
  }

  @NonNull
  public static TranslationNoCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslationNoCountViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through; when attachToRoot is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationNoCountViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (TranslationNoCountViewBinding)inflateInternal(inflater, R.layout.translation_no_count_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TranslationNoCountViewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the new root detached.
    return (TranslationNoCountViewBinding)inflateInternal(inflater, R.layout.translation_no_count_view, null, false, component);
  }
}
