/*
 * Binds eleven views of the dialog_debug_mode layout, whose root is a LinearLayout, to public
 * final fields. inflate creates the tree, attaches it only on request, and delegates to bind. bind
 * looks up each id in a fixed order and throws a NullPointerException naming the first id that is
 * absent. Several fields carry names that differ from the layout ids they are read from, so the id
 * constants in bind, not the field names, decide which views are bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.premiumhelper.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class DebugModeDialogBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  /**
   * Read from the btnAds id, not from an id matching the field name. radioAnalytic and
   * radioNetwork follow the same pattern with btnAnalytic and btnNetwork.
   */
  @NonNull
  public final RadioButton radioAds;

  @NonNull
  public final RadioButton radioAnalytic;

  @NonNull
  public final Button btnClearAll;

  @NonNull
  public final Button btnExportAll;

  @NonNull
  public final RadioButton radioNetwork;

  /**
   * Bound from collapse_expand_button. Renaming that id in the layout means changing the constant
   * in bind; the field name plays no part.
   */
  @NonNull
  public final Button btnCollapseExpand;

  /**
   * Read from the content id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText edtFilter;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final RecyclerView logsList;

  /**
   * The RadioGroup is held beside the three radio buttons, and each button is found by its own id
   * rather than through the group.
   */
  @NonNull
  public final RadioGroup sections;

  private DebugModeDialogBinding(@NonNull LinearLayout root, @NonNull RadioButton radioAds,
      @NonNull RadioButton radioAnalytic, @NonNull Button btnClearAll, @NonNull Button btnExportAll,
      @NonNull RadioButton radioNetwork, @NonNull Button btnCollapseExpand,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText edtFilter,
      @NonNull LinearLayout headerRow, @NonNull RecyclerView logsList,
      @NonNull RadioGroup sections) {
    this.root = root;
    this.radioAds = radioAds;
    this.radioAnalytic = radioAnalytic;
    this.btnClearAll = btnClearAll;
    this.btnExportAll = btnExportAll;
    this.radioNetwork = radioNetwork;
    this.btnCollapseExpand = btnCollapseExpand;
    this.contentLayout = contentLayout;
    this.edtFilter = edtFilter;
    this.headerRow = headerRow;
    this.logsList = logsList;
    this.sections = sections;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DebugModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the inflater cannot take layout params from one and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the parent only supplies layout params; the
    // explicit addView below does the attaching and throws if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.dialog_debug_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModeDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The eleven checks run in field order. If both edtFilter and logsList are absent, only
    // edtFilter is reported, because its check comes first and breaks out.
    missingId: {
      id = R.id.btnAds;
      RadioButton radioAds = ViewFinder.findDescendantById(rootView, id);
      if (radioAds == null) {
        break missingId;
      }

      id = R.id.btnAnalytic;
      RadioButton radioAnalytic = ViewFinder.findDescendantById(rootView, id);
      if (radioAnalytic == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      Button btnClearAll = ViewFinder.findDescendantById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btnExportAll;
      Button btnExportAll = ViewFinder.findDescendantById(rootView, id);
      if (btnExportAll == null) {
        break missingId;
      }

      id = R.id.btnNetwork;
      RadioButton radioNetwork = ViewFinder.findDescendantById(rootView, id);
      if (radioNetwork == null) {
        break missingId;
      }

      id = R.id.collapse_expand_button;
      Button btnCollapseExpand = ViewFinder.findDescendantById(rootView, id);
      if (btnCollapseExpand == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout contentLayout = ViewFinder.findDescendantById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edtFilter;
      EditText edtFilter = ViewFinder.findDescendantById(rootView, id);
      if (edtFilter == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewFinder.findDescendantById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.logsList;
      RecyclerView logsList = ViewFinder.findDescendantById(rootView, id);
      if (logsList == null) {
        break missingId;
      }

      id = R.id.sections;
      RadioGroup sections = ViewFinder.findDescendantById(rootView, id);
      if (sections == null) {
        break missingId;
      }

      // The cast needs the top view of the layout to be a LinearLayout, matching the getRoot
      // return type.
      return new DebugModeDialogBinding((LinearLayout) rootView, radioAds, radioAnalytic,
          btnClearAll, btnExportAll, radioNetwork, btnCollapseExpand, contentLayout, edtFilter,
          headerRow, logsList, sections);
    }
    // The message carries the full resource name, for example ending in id/header_row when that
    // row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
