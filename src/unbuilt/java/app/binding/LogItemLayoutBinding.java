/*
 * Binds the log_item_layout view tree, exposing its details and summary TextViews and its
 * LinearLayout root. bind finds log_item_details and then log_item_summary by id, and throws
 * naming the first missing one. inflate builds the tree and routes its root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class LogItemLayoutBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final TextView itemSummary;

  private LogItemLayoutBinding(@NonNull LinearLayout root, @NonNull TextView itemDetails,
      @NonNull TextView itemSummary) {
    this.root = root;
    this.itemDetails = itemDetails;
    this.itemSummary = itemSummary;
  }

  @NonNull
  public static LogItemLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, for example, a missing summary reports log_item_summary in
    // the exception.
    int id;
    missingId: {
      id = R.id.log_item_details;
      TextView itemDetails = ViewFinder.findDescendantById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.log_item_summary;
      TextView itemSummary = ViewFinder.findDescendantById(rootView, id);
      if (itemSummary == null) {
        break missingId;
      }

      // Only reached when both TextViews were found under the root.
      return new LogItemLayoutBinding((LinearLayout) rootView, itemDetails, itemSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is the fixed prefix plus the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the value passed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.log_item_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
