/*
 * Abstract data binding for text_image that exposes an ImageView and a TextView, which a subclass
 * passes in through the protected constructor. Every static factory ends in inflateInternal or
 * bind on ViewDataBinding with R.layout.text_image. The shorter overloads add the default
 * component first.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

public abstract class TextImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before iconView here, the reverse of their slots in TextImageBindingImpl's
   * mapped array.
   */
  protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextImageBinding>inflateInternal(inflater, R.layout.text_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is not attached anywhere and the caller adds it.
    return ViewDataBinding.<TextImageBinding>inflateInternal(inflater, R.layout.text_image, null, false, component);
  }

  public static TextImageBinding bind(@NonNull View view) {
    // Uses the same default component that the inflate overloads supply.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextImageBinding)bind(component, view, R.layout.text_image);
  }
}
