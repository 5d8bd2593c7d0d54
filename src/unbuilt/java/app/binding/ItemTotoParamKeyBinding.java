/*
 * Binds the item_toto_param_key layout: a FrameLayout root holding one required TextView found by
 * the id tvTotoParamKey. inflate creates the tree, attaches it to the parent only on request, and
 * returns the result of bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class ItemTotoParamKeyBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout root;

  /**
   * Found under the root by bind; never null once construction succeeds, because the private
   * constructor is only reached after the null check.
   */
  @NonNull
  public final TextView paramKey;

  private ItemTotoParamKeyBinding(@NonNull FrameLayout root, @NonNull TextView paramKey) {
    this.root = root;
    this.paramKey = paramKey;
  }

  @NonNull
  public static ItemTotoParamKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTotoParamKey;
      TextView paramKey = ViewFinder.findDescendantById(rootView, id);
      if (paramKey == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ItemTotoParamKeyBinding((FrameLayout) rootView, paramKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTotoParamKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotoParamKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_toto_param_key, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
