/*
 * Binds item_view_rate_us_rating, a ConstraintLayout holding a reaction ImageView and a plain View
 * with the id resizer. bind requires both, looking up ivReaction before resizer, and throws on
 * whichever is missing first. inflate builds the layout and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class ItemViewRateUsRatingBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView reactionIcon;

  /**
   * Typed only as View, so any view class carrying the resizer id satisfies bind.
   */
  @NonNull
  public final View resizer;

  private ItemViewRateUsRatingBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView reactionIcon, @NonNull View resizer) {
    this.root = root;
    this.reactionIcon = reactionIcon;
    this.resizer = resizer;
  }

  @NonNull
  public static ItemViewRateUsRatingBinding bind(@NonNull View rootView) {
    // Tells the error path which lookup broke out of the labelled block.
    int id;
    missingId: {
      id = R.id.ivReaction;
      ImageView reactionIcon = ViewFinder.findDescendantById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.resizer;
      View resizer = ViewFinder.findDescendantById(rootView, id);
      if (resizer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemViewRateUsRatingBinding((ConstraintLayout) rootView, reactionIcon, resizer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemViewRateUsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRateUsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_view_rate_us_rating, parent, false);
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
