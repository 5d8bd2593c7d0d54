/*
 * Gives typed access to the two views of the crop_result_view layout and provides the static ways
 * to inflate that layout or attach to it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.crop_result_view.
 * Overloads without a component argument use DataBindingUtil's default component. A concrete
 * subclass resolves the views and hands them in once through the protected constructor.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class CropResultViewBinding extends ViewDataBinding {
  /**
   * The base constructor runs first, so the root view and local field count are registered before
   * the two final view fields are assigned.
   */
  protected CropResultViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView translateTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.translateTextView = translateTextview;
  }

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView translateTextView;

  @NonNull
  public static CropResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root is inflated detached and LayoutInflater ignores its
    // layout_* attributes until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CropResultViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.crop_result_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CropResultViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CropResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.crop_result_view, null, false, bindingComponent);
  }

  public static CropResultViewBinding bind(@NonNull View view) {
    // Binds an already inflated view through DataBindingUtil's default component instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CropResultViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CropResultViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.crop_result_view);
  }
}
