/*
 * Binds the key and value text views of the item_param_layout layout. inflate creates the tree,
 * adds it to a parent only when asked, and passes it to bind. bind finds both views by id, in
 * order, and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriro.premiumhelper.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class ParamItemBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvItemKey;

  @NonNull
  public final TextView tvItemValue;

  /**
   * Private, so the only way to get an instance is bind, and both text views have always been
   * checked for null first.
   */
  private ParamItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvItemKey,
      @NonNull TextView tvItemValue) {
    this.root = root;
    this.tvItemKey = tvItemKey;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so a given parent only supplies layout params; attaching is done by the
    // explicit addView, which throws when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_param_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // tvItemKey is checked before tvItemValue, so when both are absent the message names only
    // tvItemKey.
    missingId: {
      id = R.id.tvItemKey;
      TextView tvItemKey = ViewFinder.findDescendantById(rootView, id);
      if (tvItemKey == null) {
        break missingId;
      }

      id = R.id.tvItemValue;
      TextView tvItemValue = ViewFinder.findDescendantById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      // The cast needs the item layout's top view to be a ConstraintLayout.
      return new ParamItemBinding((ConstraintLayout) rootView, tvItemKey, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
