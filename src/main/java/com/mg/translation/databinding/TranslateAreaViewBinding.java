/*
 * Gives typed access to the views of the translate_area_view layout, and creates or attaches
 * bindings for that layout. Every inflate and bind overload ends in a base-class call keyed by
 * R.layout.translate_area_view. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass looks up the two views and stores
 * them through the protected constructor.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslateAreaViewBinding extends ViewDataBinding {

  /**
   * Final and set once in the constructor, so callers can keep this reference for as long as the
   * binding lives.
   */
  @androidx.annotation.NonNull
  public final com.mg.translation.view.AreaDragView areaDragView;

  @androidx.annotation.NonNull
  public final RelativeLayout contentLayout;

  /**
   * _localFieldCount goes straight to the base class, and the subclass passes 0; the views arrive
   * already looked up, which is why the fields can be final.
   */
  protected TranslateAreaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mg.translation.view.AreaDragView areaDragView, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaDragView = areaDragView;
    this.contentLayout = contentLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @androidx.annotation.NonNull
  public static TranslateAreaViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateAreaViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_area_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the result is detached and gets no parent
   * layout parameters.
   */
  @androidx.annotation.NonNull
  public static TranslateAreaViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslateAreaViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translate_area_view, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static TranslateAreaViewBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateAreaViewBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when the base bind returns a binding for this layout.
    return (TranslateAreaViewBinding)bind(component, view, R.layout.translate_area_view);
  }
}
