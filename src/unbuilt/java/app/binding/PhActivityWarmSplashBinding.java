/*
 * Binds the ph_activity_warm_splash layout: a RelativeLayout root with a logo image, a progress
 * bar, a title text and a LinearLayoutCompat shader. bind looks up the four children by id in that
 * order and throws on the first one absent, so the layout must contain all four. inflate builds
 * the tree and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class PhActivityWarmSplashBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  /**
   * Found by the id screen_shader, the last of the four lookups.
   */
  @NonNull
  public final LinearLayoutCompat shader;

  private PhActivityWarmSplashBinding(@NonNull RelativeLayout root, @NonNull ImageView logoImage,
      @NonNull ProgressBar progress, @NonNull TextView titleText,
      @NonNull LinearLayoutCompat shader) {
    this.root = root;
    this.logoImage = logoImage;
    this.progress = progress;
    this.titleText = titleText;
    this.shader = shader;
  }

  @NonNull
  public static PhActivityWarmSplashBinding bind(@NonNull View rootView) {
    // Holds the current id, so a missing shader is reported as screen_shader.
    int id;
    missingId: {
      // These first three ids match those the splash binding with a ConstraintLayout root looks
      // up, though the root here is a RelativeLayout.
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

      id = R.id.screen_shader;
      LinearLayoutCompat shader = ViewFinder.findDescendantById(rootView, id);
      if (shader == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a RelativeLayout throws ClassCastException.
      return new PhActivityWarmSplashBinding((RelativeLayout) rootView, logoImage, progress,
          titleText, shader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the failing id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhActivityWarmSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhActivityWarmSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ph_activity_warm_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
