/*
 * Binds the six views of the fragment_logs layout to public final fields in one pass. inflate
 * creates the tree without attaching it, adds it to the parent only on request, and hands it to
 * bind. bind resolves each id in a fixed order. It either returns a fully populated binding or
 * throws a NullPointerException that names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.premiumhelper.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class LogsFragmentBinding implements RootViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShareLog;

  @NonNull
  public final ConstraintLayout logsOpenLayout;

  @NonNull
  public final WebView logsWebView;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final ConstraintLayout toolbar;

  private LogsFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivShareLog, @NonNull ConstraintLayout logsOpenLayout,
      @NonNull WebView logsWebView, @NonNull RecyclerView rvLogs, @NonNull ConstraintLayout toolbar) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivShareLog = ivShareLog;
    this.logsOpenLayout = logsOpenLayout;
    this.logsWebView = logsWebView;
    this.rvLogs = rvLogs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and the root is
    // never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach false so the inflater can take layout params from it; the add
    // is done below, and only when requested. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogsFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before it searches, so after a break the variable still holds the id that
    // failed. Moving an assignment after its lookup would report the previous view's id instead.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewFinder.findDescendantById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShareLog;
      ImageView ivShareLog = ViewFinder.findDescendantById(rootView, id);
      if (ivShareLog == null) {
        break missingId;
      }

      id = R.id.logsOpenLayout;
      ConstraintLayout logsOpenLayout = ViewFinder.findDescendantById(rootView, id);
      if (logsOpenLayout == null) {
        break missingId;
      }

      id = R.id.logsWebView;
      WebView logsWebView = ViewFinder.findDescendantById(rootView, id);
      if (logsWebView == null) {
        break missingId;
      }

      id = R.id.rvLogs;
      RecyclerView rvLogs = ViewFinder.findDescendantById(rootView, id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewFinder.findDescendantById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a top view that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      return new LogsFragmentBinding((ConstraintLayout) rootView, ivBack, ivShareLog,
          logsOpenLayout, logsWebView, rvLogs, toolbar);
    }
    // getResourceName gives the id in package:type/entry form, so a missing rvLogs gives a message
    // ending in id/rvLogs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
