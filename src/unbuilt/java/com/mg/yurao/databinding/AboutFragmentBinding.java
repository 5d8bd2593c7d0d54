/*
 * Declares the data binding for the about_fragment layout, with final fields for its seven views;
 * a subclass's constructor fills them from the bound view tree. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind for this layout, using the default binding
 * component when none is given.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;

public abstract class AboutFragmentBinding extends ViewDataBinding {
  public final RelativeLayout layoutAppVersion;

  public final RelativeLayout layoutHelp;

  public final RelativeLayout layoutPrivacyAgreement;

  public final RelativeLayout layoutUserAgreement;

  public final ImageView rightEar;

  public final LinearLayout root;

  public final TextView tvVersion;

  /**
   * _localFieldCount is the number of observable fields that the subclass tracks.
   */
  protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutAppVersion, RelativeLayout layoutHelp,
      RelativeLayout layoutPrivacyAgreement, RelativeLayout layoutUserAgreement,
      ImageView rightEar, LinearLayout root, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAppVersion = layoutAppVersion;
    this.layoutHelp = layoutHelp;
    this.layoutPrivacyAgreement = layoutPrivacyAgreement;
    this.layoutUserAgreement = layoutUserAgreement;
    this.rightEar = rightEar;
    this.root = root;
    this.tvVersion = tvVersion;
  }

  public static AboutFragmentBinding inflate(LayoutInflater inflater) {
    // Takes the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AboutFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The overloads that take no component pass DataBindingUtil.getDefaultComponent() to this one.
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static AboutFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent the layout parameters of the root are not resolved against a container; the
    // caller must add the view itself.
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, null, false, component);
  }

  public static AboutFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutFragmentBinding bind(View view, Object component) {
    // Binds a view already inflated from about_fragment; the cast assumes the binding found is for
    // that layout.
    return (AboutFragmentBinding)bind(component, view, R.layout.about_fragment);
  }
}
