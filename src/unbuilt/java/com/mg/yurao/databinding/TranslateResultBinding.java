/*
 * Data-binding class for the view_translate_result layout, exposing its divider, separator,
 * content and result containers and its title, source, target and hint text views as final fields.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout. Every bind
 * overload ends in ViewDataBinding.bind with the same layout id. Overloads that take no component
 * pass DataBindingUtil's default component. The class is abstract, and instances come from the
 * data-binding runtime through these static methods.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

public abstract class TranslateResultBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView hintText;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view
   * arguments become the public fields in the same order.
   */
  protected TranslateResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout contentLayout, TextView titleText, View separator,
      RelativeLayout resultLayout, TextView sourceText, TextView targetText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.separator = separator;
    this.resultLayout = resultLayout;
    this.sourceText = sourceText;
    this.targetText = targetText;
    this.hintText = hintText;
  }

  @NonNull
  public static TranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, supplying the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent behave as in LayoutInflater.inflate, and the explicit type
    // argument fixes the returned binding type.
    return ViewDataBinding.<TranslateResultBinding>inflateInternal(inflater, R.layout.view_translate_result, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<TranslateResultBinding>inflateInternal(inflater, R.layout.view_translate_result, null, false, component);
  }

  public static TranslateResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree as view_translate_result and casts the result to this type.
    return (TranslateResultBinding)bind(component, view, R.layout.view_translate_result);
  }
}
