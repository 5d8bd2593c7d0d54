/*
 * Abstract data binding for text_linear that exposes a LinearLayout container and a title
 * TextView. Its factories route through the default component to ViewDataBinding's inflateInternal
 * or bind with R.layout.text_linear. A subclass's constructor assigns the fields.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

public abstract class TextLinearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * TextLinearBindingImpl passes slot 0, the mapped root, as container, so it is the same view as
   * getRoot().
   */
  protected TextLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
  }

  @NonNull
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the inflated tree.
    return ViewDataBinding.<TextLinearBinding>inflateInternal(inflater, R.layout.text_linear, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TextLinearBinding>inflateInternal(inflater, R.layout.text_linear, null, false, component);
  }

  public static TextLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated earlier from text_linear and passes the component through unchanged.
    return (TextLinearBinding)bind(component, view, R.layout.text_linear);
  }
}
