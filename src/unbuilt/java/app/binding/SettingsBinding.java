/*
 * Binds the activity_settings layout, whose root is a LinearLayout, to the banner view, fragment
 * container, toolbar and root container. inflate creates the tree, attaches it only on request,
 * and delegates to bind. bind looks up three of the views by id and takes rootContainer from the
 * root itself. It throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.telriro.ads.banner.PhShimmerBannerAdView;
import com.telriro.premiumhelper.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SettingsBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Read from the banner_container id, not an id matching the field name.
   */
  @NonNull
  public final PhShimmerBannerAdView bannerAdView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as root; bind passes rootView for both, and this field is never looked up by
   * id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Typed as the AppCompat Toolbar from androidx, not the platform widget class.
   */
  @NonNull
  public final Toolbar toolbar;

  private SettingsBinding(@NonNull LinearLayout root,
      @NonNull PhShimmerBannerAdView bannerAdView, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout rootContainer, @NonNull Toolbar toolbar) {
    this.root = root;
    this.bannerAdView = bannerAdView;
    this.fragmentContainer = fragmentContainer;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the addView below attaches, and it
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner_container;
      PhShimmerBannerAdView bannerAdView = ViewFinder.findDescendantById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewFinder.findDescendantById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast runs before the toolbar lookup, so a root that is not a LinearLayout throws a
      // ClassCastException here, and a missing toolbar is then never reported.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findDescendantById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, bannerAdView, fragmentContainer,
          rootContainer, toolbar);
    }
    // The message uses the saved id's full resource name, for example ending in
    // id/fragment_container when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
