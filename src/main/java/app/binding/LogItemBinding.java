/*
 * Wraps the item_log_layout view tree: inflate builds it, adds it to a parent only when asked,
 * then passes it to bind. bind finds the one title text view and throws a NullPointerException
 * naming the id if that view is absent. The constructor is private, so every instance comes from
 * bind and holds a non-null root and title.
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

public final class LogItemBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  private LogItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from the
    // parent while this method does the adding itself. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_log_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogItemBinding bind(@NonNull View rootView) {
    int id = R.id.tvTitle;
    TextView tvTitle = ViewFinder.findDescendantById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the layout's top view to be a ConstraintLayout; otherwise a
    // ClassCastException is thrown here.
    return new LogItemBinding((ConstraintLayout) rootView, tvTitle);
  }
}
