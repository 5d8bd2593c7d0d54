/*
 * Gives typed access to the name and weight TextViews in the item_toto_param_value layout under a
 * LinearLayout root. bind resolves the name id, then the weight id. If either is absent, it throws
 * an exception naming that id. Both inflate overloads end in bind.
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

public final class ItemTotoParamValueBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final TextView paramWeight;

  private ItemTotoParamValueBinding(@NonNull LinearLayout root, @NonNull TextView paramName,
      @NonNull TextView paramWeight) {
    this.root = root;
    this.paramName = paramName;
    this.paramWeight = paramWeight;
  }

  @NonNull
  public static ItemTotoParamValueBinding bind(@NonNull View rootView) {
    // Carries the last attempted id out of the labelled block: if only the weight is missing, it
    // still holds tvTotoParamWeight.
    int id;
    missingId: {
      id = R.id.tvTotoParamName;
      TextView paramName = ViewFinder.findDescendantById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      id = R.id.tvTotoParamWeight;
      TextView paramWeight = ViewFinder.findDescendantById(rootView, id);
      if (paramWeight == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a LinearLayout.
      return new ItemTotoParamValueBinding((LinearLayout) rootView, paramName, paramWeight);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTotoParamValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotoParamValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.item_toto_param_value, parent, false);
    if (attachToParent) {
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
