/*
 * Exposes the two views of speed_style_item_view, an ImageView named colorName and a LinearLayout
 * named itemLayout, which the concrete subclass fills once. The static overloads inflate the
 * layout or bind an existing view through ViewDataBinding and return the result typed as this
 * class.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class SpeedStyleItemViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView colorName;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * The parameter order (colorName, then itemLayout) must match the subclass's super call.
   */
  protected SpeedStyleItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView colorName, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorName = colorName;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static SpeedStyleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters. With true, the new view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedStyleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating paths end here or in the root-less variant, with
    // R.layout.speed_style_item_view as the key.
    return ViewDataBinding.inflateInternal(inflater, R.layout.speed_style_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SpeedStyleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedStyleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the root's layout_ attributes are not resolved against a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.speed_style_item_view, null, false, component);
  }

  public static SpeedStyleItemViewBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedStyleItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing this class's implementation.
    return (SpeedStyleItemViewBinding)ViewDataBinding.bind(component, view, R.layout.speed_style_item_view);
  }
}
