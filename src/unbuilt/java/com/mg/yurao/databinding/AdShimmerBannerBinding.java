/*
 * Abstract data binding for ad_shimmer_banner with the same three fields as the ad_banner binding:
 * the header include's binding, the banner ad view and its FrameLayout container. The overloads of
 * inflate and bind that take no component add DataBindingUtil.getDefaultComponent() and pass
 * through to the deprecated overloads. Only those deprecated overloads name
 * R.layout.ad_shimmer_banner when they call into ViewDataBinding.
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

public abstract class AdShimmerBannerBinding extends ViewDataBinding {
  @NonNull
  public final PhShimmerBannerAdView adBannerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ToolbarHeaderBinding topHeader;

  /**
   * A subclass passes the header binding first, then the banner view, then the container, in that
   * order.
   */
  protected AdShimmerBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarHeaderBinding topHeader, PhShimmerBannerAdView adBannerView,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topHeader = topHeader;
    this.adBannerView = adBannerView;
    this.adContainer = adContainer;
  }

  @NonNull
  public static AdShimmerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdShimmerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdShimmerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged; with attachToRoot true the new tree is
    // added to root.
    return ViewDataBinding.<AdShimmerBannerBinding>inflateInternal(inflater, R.layout.ad_shimmer_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdShimmerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdShimmerBannerBinding>inflateInternal(inflater, R.layout.ad_shimmer_banner, null, false, component);
  }

  public static AdShimmerBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdShimmerBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, giving the library the ad_shimmer_banner layout id.
    return (AdShimmerBannerBinding)bind(component, view, R.layout.ad_shimmer_banner);
  }
}
