/*
 * Abstract data binding for the web_fragment layout, exposing typed references to its web view,
 * network error panel, error image, refresh button, progress bar and root. All inflate and bind
 * factories pass the layout id R.layout.web_fragment to ViewDataBinding.inflateInternal or bind.
 * They use the default binding component when none is given. A concrete subclass maps the inflated
 * views and hands them to the constructor.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.yurao.R;
import com.mg.yurao.web.base.X5WebView;

public abstract class WebFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ProgressBar myProgress;

  @NonNull
  public final RelativeLayout netErrorLayout;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final X5WebView webview;

  /**
   * Fields are final and assigned only here, from views the subclass has already mapped, so they
   * are set before any caller can read them.
   */
  protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageError, ProgressBar myProgress, RelativeLayout netErrorLayout,
      TextView refreshBtn, RelativeLayout root, X5WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageError = imageError;
    this.myProgress = myProgress;
    this.netErrorLayout = netErrorLayout;
    this.refreshBtn = refreshBtn;
    this.root = root;
    this.webview = webview;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and nothing is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new hierarchy is added to root as well as being returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating overload ends here with the fixed layout id.
    return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.web_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.web_fragment, null, false, component);
  }

  /**
   * Binds to a view that is already inflated. The view must come from web_fragment, since that
   * layout id is passed along with it.
   */
  public static WebFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the returned binding having been created for web_fragment.
    return (WebFragmentBinding)bind(component, view, R.layout.web_fragment);
  }
}
