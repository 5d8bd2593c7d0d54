/*
 * Exposes the two custom views of select_location_view, a DragScaleView and a SelectBtnView, as
 * final fields that the concrete subclass sets once. Callers get an instance by inflating the
 * layout or binding an existing view through the static methods. All of them end in
 * ViewDataBinding, with R.layout.select_location_view as the key.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;
import com.mg.translation.view.DragScaleView;
import com.mg.translation.view.SelectBtnView;

public abstract class SelectLocationViewBinding extends ViewDataBinding {

  @NonNull
  public final DragScaleView dragScaleView;

  @NonNull
  public final SelectBtnView selectBtnView;

  /**
   * The subclass supplies both views already cast. The top container has no field here.
   */
  protected SelectLocationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragScaleView dragScaleView, SelectBtnView selectBtnView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragScaleView = dragScaleView;
    this.selectBtnView = selectBtnView;
  }

  @NonNull
  public static SelectLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a root given, the inflated view takes its layout parameters from
    // root but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads above forward here. component is passed on unchanged, and null is allowed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_location_view, root, attachToRoot, component);
  }

  @NonNull
  public static SelectLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same effect as inflating with a null root and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_location_view, null, false, component);
  }

  public static SelectLocationViewBinding bind(@NonNull View view) {
    // Works on a view already inflated from select_location_view rather than inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectLocationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing this class's implementation.
    return (SelectLocationViewBinding)ViewDataBinding.bind(component, view, R.layout.select_location_view);
  }
}
