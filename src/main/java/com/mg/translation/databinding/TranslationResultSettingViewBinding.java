/*
 * Holds sixteen typed view references for translation_result_setting_view and provides the static
 * inflate and bind entry points for that layout. The views are layouts, a Switch, an ImageButton,
 * image views and text views. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.translation_result_setting_view, and both bind overloads end in ViewDataBinding.bind.
 * Overloads without a component argument look up DataBindingUtil's default first. The protected
 * constructor sets the references once from whatever subclass resolves them.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationResultSettingViewBinding extends ViewDataBinding {

  /**
   * Declared ahead of the constructor but filled from its last parameter; typed as a TextView, so
   * clicks are handled through the ordinary View listener methods.
   */
  @NonNull
  public final android.widget.TextView confirmButton;
  /**
   * Parameters arrive in a fixed order and are renamed on assignment, for example
   * translationResultSettingLayout into rootLayout and translationSettingsSwitch into
   * switchButton, so a subclass must pass its views in exactly this order.
   */
  protected TranslationResultSettingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView translationResultSettingTopImageview,
      LinearLayout translationSettingTopLayout, ImageView translationSettingsIcon,
      RelativeLayout translationSettingsSwitchLayout, Switch translationSettingsSwitch,
      TextView translationSettingsTitle, ImageButton translationResultCloseBtn,
      ImageView translationResultSpeechBtn, ImageView translationResultCopyBtn,
      RelativeLayout translationResultTranslateLayout, TextView translationResultSourceTextview,
      TextView translationResultTargetTextview, LinearLayout translationSettingBottomLayout,
      RelativeLayout contentLayout, RelativeLayout translationResultSettingLayout, android.widget.TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.topImageView = translationResultSettingTopImageview;
    this.topLayout = translationSettingTopLayout;
    this.iconImageView = translationSettingsIcon;
    this.switchLayout = translationSettingsSwitchLayout;
    this.switchButton = translationSettingsSwitch;
    this.titleTextView = translationSettingsTitle;
    this.closeButton = translationResultCloseBtn;
    this.speechImageView = translationResultSpeechBtn;
    this.copyImageView = translationResultCopyBtn;
    this.translateLayout = translationResultTranslateLayout;
    this.sourceTextView = translationResultSourceTextview;
    this.targetTextView = translationResultTargetTextview;
    this.bottomLayout = translationSettingBottomLayout;
    this.contentLayout = contentLayout;
    this.rootLayout = translationResultSettingLayout;
  }

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final RelativeLayout switchLayout;

  /**
   * An android.widget.Switch, so its checked state is read and set through the CompoundButton
   * methods.
   */
  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * An ImageButton, while the other icon fields are ImageViews.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView speechImageView;

  @NonNull
  public final ImageView copyImageView;

  @NonNull
  public final RelativeLayout translateLayout;

  @NonNull
  public final TextView sourceTextView;

  @NonNull
  public final TextView targetTextView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Filled from the translationResultSettingLayout argument, which is separate from the
   * contentLayout view above.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public static TranslationResultSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with the default component; the caller decides where the root goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationResultSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The caller chooses the binding component here; the other overloads pass DataBindingUtil's
    // default.
    return ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_setting_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TranslationResultSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root immediately; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationResultSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.translation_result_setting_view, null, false, bindingComponent);
  }

  public static TranslationResultSettingViewBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component rather than creating a new
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationResultSettingViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (TranslationResultSettingViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.translation_result_setting_view);
  }
}
