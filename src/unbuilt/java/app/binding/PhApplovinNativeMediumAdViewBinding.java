/*
 * Binds the ph_applovin_native_medium_ad_view layout, a ConstraintLayout holding the views of a
 * native ad, including an AdChoices container, a media container and a call-to-action button. bind
 * looks up eight children by id and throws on the first one missing. The root itself is also
 * exposed a second time as adRoot. inflate builds the tree, optionally attaches it, and passes its
 * root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class PhApplovinNativeMediumAdViewBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by the id ad_choices_container, the first lookup bind performs.
   */
  @NonNull
  public final FrameLayout adChoicesContainer;

  @NonNull
  public final TextView adNotificationView;

  /**
   * A FrameLayout found by media_view_container; bind only checks that it exists.
   */
  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button callToAction;

  /**
   * The same ConstraintLayout as root: bind casts rootView for it instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout adRoot;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView sponsoredLabel;

  @NonNull
  public final TextView adTitle;

  private PhApplovinNativeMediumAdViewBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout adChoicesContainer, @NonNull TextView adNotificationView,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView nativeAdBody,
      @NonNull Button callToAction, @NonNull ConstraintLayout adRoot, @NonNull ImageView adIcon,
      @NonNull TextView sponsoredLabel, @NonNull TextView adTitle) {
    this.root = root;
    this.adChoicesContainer = adChoicesContainer;
    this.adNotificationView = adNotificationView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdBody = nativeAdBody;
    this.callToAction = callToAction;
    this.adRoot = adRoot;
    this.adIcon = adIcon;
    this.sponsoredLabel = sponsoredLabel;
    this.adTitle = adTitle;
  }

  @NonNull
  public static PhApplovinNativeMediumAdViewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so if the icon is missing the exception names native_ad_icon.
    int id;
    missingId: {
      id = R.id.ad_choices_container;
      FrameLayout adChoicesContainer = ViewFinder.findDescendantById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewFinder.findDescendantById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = ViewFinder.findDescendantById(rootView, id);
      if (mediaViewContainer == null) {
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

      // Sits between lookups but does no lookup itself. A root that is not a ConstraintLayout
      // fails here with ClassCastException, before the icon, label and title are checked.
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

      // The last of the eight lookups; passing it means every required child is present.
      id = R.id.native_ad_title;
      TextView adTitle = ViewFinder.findDescendantById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as root and again as adRoot.
      return new PhApplovinNativeMediumAdViewBinding((ConstraintLayout) rootView, adChoicesContainer,
          adNotificationView, mediaViewContainer, nativeAdBody, callToAction, adRoot, adIcon,
          sponsoredLabel, adTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhApplovinNativeMediumAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhApplovinNativeMediumAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.ph_applovin_native_medium_ad_view, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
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
