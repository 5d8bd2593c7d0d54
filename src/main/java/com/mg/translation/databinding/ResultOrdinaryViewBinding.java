/*
 * Gives typed, public references to the views of the result_ordinary_view layout: two text views,
 * five image views, two relative layouts, a plain divider view and a frame layout. Every static
 * inflate or bind call passes the layout id to ViewDataBinding, which builds the concrete
 * subclass. That subclass fills the final fields once, through the protected constructor. The
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated ones that take it.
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

public abstract class ResultOrdinaryViewBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout sourceLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final ImageView speechBtn;

  @NonNull
  public final TextView translateText;

  @NonNull
  public final ImageView sourceBtn;

  /**
   * The subclass passes in views that are already looked up and cast. The parameter order differs
   * from the order of the assignments below, so a new view must go into this signature and into
   * the subclass's super call at the same position. _localFieldCount goes to the base class, which
   * sizes its table of observed fields from it.
   */
  protected ResultOrdinaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, View lineView, RelativeLayout sourceLayout, RelativeLayout rootLayout,
      ImageView copyBtn, ImageView shareBtn, TextView sourceText, ImageView speechBtn,
      TextView translateText, ImageView sourceBtn, android.widget.FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.closeBtn = closeBtn;
    this.lineView = lineView;
    this.sourceLayout = sourceLayout;
    this.rootLayout = rootLayout;
    this.copyBtn = copyBtn;
    this.shareBtn = shareBtn;
    this.sourceText = sourceText;
    this.speechBtn = speechBtn;
    this.translateText = translateText;
    this.sourceBtn = sourceBtn;
  }

  @NonNull
  public static ResultOrdinaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, a non-null root only
    // supplies layout parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultOrdinaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.result_ordinary_view and returns the binding created for
    // it, typed by this method's return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.result_ordinary_view, root, attachToRoot, component);
  }

  @NonNull
  public static ResultOrdinaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultOrdinaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is inflated with no parent, and its root layout_
    // attributes are not resolved against one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.result_ordinary_view, null, false, component);
  }

  public static ResultOrdinaryViewBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultOrdinaryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this class's implementation.
    return (ResultOrdinaryViewBinding)ViewDataBinding.bind(component, view, R.layout.result_ordinary_view);
  }
}
