/*
 * Binds R.layout.layout_text without the data binding runtime. inflate builds the tree, and bind
 * looks up the one required TextView and wraps both the TextView and the root. bind throws if the
 * TextView cannot be found, so a returned binding always holds a non-null textView.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.mg.yurao.R;

public final class TextLayoutBinding implements RootViewProvider {

  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView textView;

  /**
   * Only bind creates instances, after it has checked that the TextView exists.
   */
  private TextLayoutBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TextLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so attaching happens in one place, the branch below.
    View root = inflater.inflate(R.layout.layout_text, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Success returns from inside the labeled block. A null lookup breaks out of the block to the
    // throw below, and id still holds the id that was missing.
    missingId: {
      id = R.id.text_view;
      TextView textView = (TextView) ViewFinder.findDescendantById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new TextLayoutBinding((ConstraintLayout) rootView, textView);
    }
    // Turns the numeric id into its resource name so that the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
