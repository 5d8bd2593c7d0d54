/*
 * Exposes the description and title TextViews of the item_secret_layout tree along with its
 * ConstraintLayout root. bind checks the description first and the title second, stopping at the
 * first id it cannot find. The inflate overloads only create the tree and defer to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class ItemSecretLayoutBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemTitle;

  private ItemSecretLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull TextView itemDescription, @NonNull TextView itemTitle) {
    this.root = root;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static ItemSecretLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when only the title is missing the exception names
    // tvItemTitle rather than tvItemDescription.
    int id;
    missingId: {
      id = R.id.tvItemDescription;
      TextView itemDescription = ViewFinder.findDescendantById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView itemTitle = ViewFinder.findDescendantById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root is cast, not looked up.
      return new ItemSecretLayoutBinding((ConstraintLayout) rootView, itemDescription, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error message is the fixed prefix followed by the full resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSecretLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecretLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.item_secret_layout, parent, false);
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
