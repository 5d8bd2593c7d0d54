/*
 * Exposes six views of translation_ad_setting_view, including two Switch widgets, as public final
 * fields, with inflate and bind entry points for that layout. Every entry point ends in a
 * base-class call with R.layout.translation_ad_setting_view. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The protected constructor takes its views in an
 * order that differs from the field declarations, and a subclass must follow the constructor's
 * order.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationAdSettingViewBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final TextView chapingTitleTextView;

  /**
   * chapingSwitch and splashSwitch share the Switch type, so only argument position tells them
   * apart.
   */
  @androidx.annotation.NonNull
  public final Switch chapingSwitch;

  @androidx.annotation.NonNull
  public final ImageView closeButton;

  @androidx.annotation.NonNull
  public final LinearLayout settingRootLayout;

  @androidx.annotation.NonNull
  public final Switch splashSwitch;

  @androidx.annotation.NonNull
  public final RelativeLayout titleLayout;

  /**
   * The order is title text, close button, title layout, chaping switch, root layout, splash
   * switch; it differs from the field order above, so check against this list when adding a view.
   */
  protected TranslationAdSettingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chapingTitleTextView, ImageView closeButton,
      RelativeLayout titleLayout, Switch chapingSwitch, LinearLayout settingRootLayout,
      Switch splashSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapingTitleTextView = chapingTitleTextView;
    this.closeButton = closeButton;
    this.titleLayout = titleLayout;
    this.chapingSwitch = chapingSwitch;
    this.settingRootLayout = settingRootLayout;
    this.splashSwitch = splashSwitch;
  }

  /**
   * The one-argument form: null parent, not attached, default component.
   */
  @androidx.annotation.NonNull
  public static TranslationAdSettingViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to root only if attachToRoot is true; otherwise root only lends layout parameters.
   */
  @androidx.annotation.NonNull
  public static TranslationAdSettingViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslationAdSettingViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translation_ad_setting_view, null, false, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static TranslationAdSettingViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translation_ad_setting_view, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static TranslationAdSettingViewBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationAdSettingViewBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when the base bind returns this layout's binding.
    return (TranslationAdSettingViewBinding)bind(component, view, R.layout.translation_ad_setting_view);
  }
}
