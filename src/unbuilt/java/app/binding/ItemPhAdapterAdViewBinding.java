/*
 * Wraps a layout whose root FrameLayout is itself the ad container, so no child lookup is needed.
 * inflate builds R.layout.item_ph_adapter_ad_view and passes the root to bind, which only checks
 * for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;

import com.telriro.premiumhelper.R;

public final class ItemPhAdapterAdViewBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  /**
   * Same FrameLayout as root; bind passes rootView for both constructor arguments.
   */
  @NonNull
  public final FrameLayout adContainer;

  private ItemPhAdapterAdViewBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout adContainer) {
    this.root = root;
    this.adContainer = adContainer;
  }

  @NonNull
  public static ItemPhAdapterAdViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails here with ClassCastException rather than a missing-id error.
    FrameLayout root = (FrameLayout) rootView;

    return new ItemPhAdapterAdViewBinding(root, root);
  }

  @NonNull
  public static ItemPhAdapterAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhAdapterAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.item_ph_adapter_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
