/*
 * Abstract data binding for the ad_banner layout that holds the header include's binding, the
 * banner ad view and its FrameLayout container as public fields. Every static factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.ad_banner. The overloads without a
 * component argument add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * A concrete subclass supplies the views through the protected constructor.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public abstract class AdBannerBinding extends ViewDataBinding {
  @NonNull
  public final PhShimmerBannerAdView adBannerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ToolbarHeaderBinding topHeader;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of local fields;
   * AdShimmerBannerWithHeaderBindingImpl passes 1 and treats local field 0 as the header.
   */
  protected AdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarHeaderBinding topHeader, PhShimmerBannerAdView adBannerView,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topHeader = topHeader;
    this.adBannerView = adBannerView;
    this.adContainer = adContainer;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdBannerBinding>inflateInternal(inflater, R.layout.ad_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the returned root is detached and the caller must add it to a
    // view tree itself.
    return ViewDataBinding.<AdBannerBinding>inflateInternal(inflater, R.layout.ad_banner, null, false, component);
  }

  public static AdBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from ad_banner instead of inflating a new one.
    return (AdBannerBinding)bind(component, view, R.layout.ad_banner);
  }
}
