/*
 * Wraps spanner_item_view, whose single bound view is a TextView exposed as textView. The static
 * inflate and bind overloads return the concrete binding that ViewDataBinding creates for that
 * layout id.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class SpannerItemViewBinding extends ViewDataBinding {

  @NonNull
  public final TextView textView;

  /**
   * The subclass passes the layout's top view as textView.
   */
  protected SpannerItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static SpannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters. With true, the new view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the root-less variant, keyed by
    // R.layout.spanner_item_view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.spanner_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SpannerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view's root layout_ attributes are not applied against one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.spanner_item_view, null, false, component);
  }

  public static SpannerItemViewBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpannerItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from spanner_item_view. The cast depends on the layout id
    // selecting this class's implementation.
    return (SpannerItemViewBinding)ViewDataBinding.bind(component, view, R.layout.spanner_item_view);
  }
}
