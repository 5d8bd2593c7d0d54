/*
 * Holds typed references to the 21 views of speed_setting_view: nine text labels, two
 * AppCompatCheckBox toggles, two SeekBars, two RecyclerViews, two image views, two plain views and
 * two containers. The concrete subclass looks the views up once and passes them to the protected
 * constructor, which stores them in final fields that never change afterwards. The static inflate
 * and bind overloads all end in ViewDataBinding calls keyed by R.layout.speed_setting_view. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.translation.R;

public abstract class SpeedSettingViewBinding extends ViewDataBinding {

  /**
   * Declared first but passed last to the constructor. In the subclass it is filled from
   * R.id.background_view.
   */
  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final TextView alphaSizeText;

  /**
   * In the shown subclass this is the layout's top view (slot 0).
   */
  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final View spaceView;

  @NonNull
  public final AppCompatCheckBox speedOptionSwitch;

  @NonNull
  public final TextView speedOptionView;

  @NonNull
  public final AppCompatCheckBox hideSourceSwitch;

  @NonNull
  public final TextView hideSourceText;

  @NonNull
  public final ImageView speedTopView;

  @NonNull
  public final TextView alphaText;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final TextView textSizeText;

  @NonNull
  public final SeekBar alphaSeekBar;

  @NonNull
  public final TextView textColorText;

  @NonNull
  public final RecyclerView textColorRecyclerView;

  @NonNull
  public final SeekBar textSizeSeekBar;

  /**
   * Not the top view. The subclass fills it from translation_result_root_view in slot 1, while the
   * top view is optionLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The subclass's super call must match these 21 views one for one. Adding or moving a view means
   * changing both lists together, or a cast lands on the wrong slot and throws.
   */
  protected SpeedSettingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alphaSizeText, LinearLayout optionLayout, ImageView closeBtn,
      RecyclerView recyclerView, TextView settingTitle, TextView sizeText, View spaceView,
      AppCompatCheckBox speedOptionSwitch, TextView speedOptionView,
      AppCompatCheckBox hideSourceSwitch, TextView hideSourceText, ImageView speedTopView,
      TextView alphaText, TextView backgroundText, TextView textSizeText, SeekBar alphaSeekBar,
      TextView textColorText, RecyclerView textColorRecyclerView, SeekBar textSizeSeekBar,
      ConstraintLayout rootView, android.view.View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.alphaSizeText = alphaSizeText;
    this.optionLayout = optionLayout;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
    this.settingTitle = settingTitle;
    this.sizeText = sizeText;
    this.spaceView = spaceView;
    this.speedOptionSwitch = speedOptionSwitch;
    this.speedOptionView = speedOptionView;
    this.hideSourceSwitch = hideSourceSwitch;
    this.hideSourceText = hideSourceText;
    this.speedTopView = speedTopView;
    this.alphaText = alphaText;
    this.backgroundText = backgroundText;
    this.textSizeText = textSizeText;
    this.alphaSeekBar = alphaSeekBar;
    this.textColorText = textColorText;
    this.textColorRecyclerView = textColorRecyclerView;
    this.textSizeSeekBar = textSizeSeekBar;
    this.rootView = rootView;
  }

  @NonNull
  public static SpeedSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters. With true, the
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.speed_setting_view, root, attachToRoot, component);
  }

  @NonNull
  public static SpeedSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.speed_setting_view, null, false, component);
  }

  public static SpeedSettingViewBinding bind(@NonNull View view) {
    // Binds an already inflated speed_setting_view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedSettingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout id selects this class's implementation.
    return (SpeedSettingViewBinding)ViewDataBinding.bind(component, view, R.layout.speed_setting_view);
  }
}
