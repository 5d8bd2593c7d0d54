/*
 * Binds ph_applovin_native_small_ad_view, which has the same native ad views as the medium layout
 * except the AdChoices and media containers. bind looks up six children by id, from the
 * notification text to the title, and throws on the first one absent. It also exposes the
 * ConstraintLayout root as adRoot. inflate builds the tree and routes its root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class PhApplovinNativeSmallAdViewBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button callToAction;

  /**
   * Refers to the root itself, not a child; bind assigns rootView to both root and adRoot.
   */
  @NonNull
  public final ConstraintLayout adRoot;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final TextView adTitle;

  private PhApplovinNativeSmallAdViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView adNotificationView, @NonNull TextView nativeAdBody,
      @NonNull Button callToAction, @NonNull ConstraintLayout adRoot, @NonNull ImageView adIcon,
      @NonNull TextView sponsoredLabel, @NonNull TextView adTitle) {
    this.root = root;
    this.adNotificationView = adNotificationView;
    this.nativeAdBody = nativeAdBody;
    this.callToAction = callToAction;
    this.adRoot = adRoot;
    this.adIcon = adIcon;
    this.sponsoredLabel = sponsoredLabel;
    this.adTitle = adTitle;
  }

  @NonNull
  public static PhApplovinNativeSmallAdViewBinding bind(@NonNull View rootView) {
    // Records the id under test, so the exception names, for example, native_ad_title when only
    // the title is missing.
    int id;
    missingId: {
      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewFinder.findDescendantById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView nativeAdBody = ViewFinder.findDescendantById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button callToAction = ViewFinder.findDescendantById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      // The cast happens after the first three lookups, so a wrongly typed root fails only once
      // those children were found.
      ConstraintLayout adRoot = (ConstraintLayout) rootView;

      id = R.id.native_ad_icon;
      ImageView adIcon = ViewFinder.findDescendantById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView sponsoredLabel = ViewFinder.findDescendantById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // Sixth and final lookup; all required children exist past this point.
      id = R.id.native_ad_title;
      TextView adTitle = ViewFinder.findDescendantById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // root and adRoot receive the same cast rootView.
      return new PhApplovinNativeSmallAdViewBinding((ConstraintLayout) rootView, adNotificationView,
          nativeAdBody, callToAction, adRoot, adIcon, sponsoredLabel, adTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhApplovinNativeSmallAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhApplovinNativeSmallAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.ph_applovin_native_small_ad_view, parent, false);
    if (attachToParent) {
      // Called on parent directly, so parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
