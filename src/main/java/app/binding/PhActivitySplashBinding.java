/*
 * Gives typed access to the splash screen's logo image, progress bar and title text. Both inflate
 * overloads build the tree from R.layout.ph_activity_splash and pass its root to bind. bind looks
 * up each required child by id and throws on the first one that is absent. bind is public, so it
 * can also be called on a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class PhActivitySplashBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as root: bind casts rootView once for each field, so no child lookup backs this
   * one.
   */
  @NonNull
  public final ConstraintLayout layout;

  private PhActivitySplashBinding(@NonNull ConstraintLayout root, @NonNull ImageView logoImage,
      @NonNull ProgressBar progress, @NonNull TextView titleText,
      @NonNull ConstraintLayout layout) {
    this.root = root;
    this.logoImage = logoImage;
    this.progress = progress;
    this.titleText = titleText;
    this.layout = layout;
  }

  @NonNull
  public static PhActivitySplashBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that, after a break, the code below the block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.ph_splash_logo_image;
      ImageView logoImage = ViewFinder.findDescendantById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ph_splash_progress;
      ProgressBar progress = ViewFinder.findDescendantById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ph_splash_title_text;
      TextView titleText = ViewFinder.findDescendantById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup happens here; a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-id exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new PhActivitySplashBinding((ConstraintLayout) rootView, logoImage, progress, titleText, layout);
    }
    // Only reached by a break; for example, if the title lookup fails, the message ends with
    // id/ph_splash_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.ph_activity_splash, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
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
