/*
 * Binds the activity_secret_settings layout to twenty-eight public final fields. Twenty-seven of
 * them are looked up by id; rootContainer is the root view itself. inflate creates the tree,
 * attaches it only on request, and delegates to bind. bind walks the ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The same ConstraintLayout
 * object is stored both as the private root returned by getRoot and as the public rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telriro.premiumhelper.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SecretSettingsBinding implements RootViewProvider {
  /**
   * This holds the same object as rootContainer, because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout adInspectorLayout;

  /**
   * btnAdmob, btnApplovin, btnOnboarding, btnOnetime and btnRelaunch are read from snake_case ids
   * such as btn_admob. btnFetchRemote and btnViewHideConfig use camel-case ids that match their
   * names.
   */
  @NonNull
  public final MaterialButton btnAdmob;

  @NonNull
  public final MaterialButton btnApplovin;

  @NonNull
  public final MaterialButton btnFetchRemote;

  @NonNull
  public final MaterialButton btnOnboarding;

  @NonNull
  public final MaterialButton btnOnetime;

  @NonNull
  public final MaterialButton btnRelaunch;

  @NonNull
  public final MaterialButton btnViewHideConfig;

  /**
   * btnFirebase and btnToto are read from button_firebase and button_toto, a prefix that differs
   * from the other buttons' ids.
   */
  @NonNull
  public final MaterialButton btnFirebase;

  @NonNull
  public final MaterialButton btnToto;

  /**
   * configSource and forcedConfigSource are both toggle groups. The three forcedConfigSource
   * buttons are found by their own ids and stored as separate fields, not read out of the group.
   */
  @NonNull
  public final MaterialButtonToggleGroup configSource;

  @NonNull
  public final ConstraintLayout containerToto;

  /**
   * The three dividers are typed as plain View, so the field type puts no constraint on which view
   * class sits under these ids.
   */
  @NonNull
  public final View dividerAdInspector;

  @NonNull
  public final View dividerForcedConfig;

  @NonNull
  public final View dividerToto;

  @NonNull
  public final MaterialButtonToggleGroup forcedConfigSource;

  @NonNull
  public final MaterialButton forcedConfigSourceFirebase;

  @NonNull
  public final MaterialButton forcedConfigSourceNone;

  @NonNull
  public final MaterialButton forcedConfigSourceToto;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Read from the itemsRV id; the field name differs from it only in letter case.
   */
  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final ConstraintLayout offeringLayout;

  @NonNull
  public final RecyclerView paramsList;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it can never trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvAdInspector;

  @NonNull
  public final TextView tvItemForcedSource;

  @NonNull
  public final TextView tvItemPurchase;

  @NonNull
  public final TextView tvTotoStatus;

  /**
   * The call in bind passes these twenty-nine arguments by position. Swapping two arguments of the
   * same type, such as two MaterialButtons or two TextViews, would still compile and would bind
   * the wrong views to the fields.
   */
  private SecretSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout adInspectorLayout, @NonNull MaterialButton btnAdmob,
      @NonNull MaterialButton btnApplovin, @NonNull MaterialButton btnFetchRemote,
      @NonNull MaterialButton btnOnboarding, @NonNull MaterialButton btnOnetime,
      @NonNull MaterialButton btnRelaunch, @NonNull MaterialButton btnViewHideConfig,
      @NonNull MaterialButton btnFirebase, @NonNull MaterialButton btnToto,
      @NonNull MaterialButtonToggleGroup configSource, @NonNull ConstraintLayout containerToto,
      @NonNull View dividerAdInspector, @NonNull View dividerForcedConfig,
      @NonNull View dividerToto, @NonNull MaterialButtonToggleGroup forcedConfigSource,
      @NonNull MaterialButton forcedConfigSourceFirebase,
      @NonNull MaterialButton forcedConfigSourceNone,
      @NonNull MaterialButton forcedConfigSourceToto, @NonNull FrameLayout fragmentContainer,
      @NonNull RecyclerView itemsRv, @NonNull ConstraintLayout offeringLayout,
      @NonNull RecyclerView paramsList, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvAdInspector, @NonNull TextView tvItemForcedSource,
      @NonNull TextView tvItemPurchase, @NonNull TextView tvTotoStatus) {
    this.root = root;
    this.adInspectorLayout = adInspectorLayout;
    this.btnAdmob = btnAdmob;
    this.btnApplovin = btnApplovin;
    this.btnFetchRemote = btnFetchRemote;
    this.btnOnboarding = btnOnboarding;
    this.btnOnetime = btnOnetime;
    this.btnRelaunch = btnRelaunch;
    this.btnViewHideConfig = btnViewHideConfig;
    this.btnFirebase = btnFirebase;
    this.btnToto = btnToto;
    this.configSource = configSource;
    this.containerToto = containerToto;
    this.dividerAdInspector = dividerAdInspector;
    this.dividerForcedConfig = dividerForcedConfig;
    this.dividerToto = dividerToto;
    this.forcedConfigSource = forcedConfigSource;
    this.forcedConfigSourceFirebase = forcedConfigSourceFirebase;
    this.forcedConfigSourceNone = forcedConfigSourceNone;
    this.forcedConfigSourceToto = forcedConfigSourceToto;
    this.fragmentContainer = fragmentContainer;
    this.itemsRv = itemsRv;
    this.offeringLayout = offeringLayout;
    this.paramsList = paramsList;
    this.rootContainer = rootContainer;
    this.tvAdInspector = tvAdInspector;
    this.tvItemForcedSource = tvItemForcedSource;
    this.tvItemPurchase = tvItemPurchase;
    this.tvTotoStatus = tvTotoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SecretSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even with a parent, so the parent only supplies layout params. The explicit
    // addView below does the attaching, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_secret_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The lookups run in declaration order. If both button_toto and tvTotoStatus are absent, the
    // message names button_toto, because its check breaks out first.
    missingId: {
      id = R.id.adInspectorLayout;
      LinearLayout adInspectorLayout = ViewFinder.findDescendantById(rootView, id);
      if (adInspectorLayout == null) {
        break missingId;
      }

      id = R.id.btn_admob;
      MaterialButton btnAdmob = ViewFinder.findDescendantById(rootView, id);
      if (btnAdmob == null) {
        break missingId;
      }

      id = R.id.btn_applovin;
      MaterialButton btnApplovin = ViewFinder.findDescendantById(rootView, id);
      if (btnApplovin == null) {
        break missingId;
      }

      id = R.id.btnFetchRemote;
      MaterialButton btnFetchRemote = ViewFinder.findDescendantById(rootView, id);
      if (btnFetchRemote == null) {
        break missingId;
      }

      id = R.id.btn_onboarding;
      MaterialButton btnOnboarding = ViewFinder.findDescendantById(rootView, id);
      if (btnOnboarding == null) {
        break missingId;
      }

      id = R.id.btn_onetime;
      MaterialButton btnOnetime = ViewFinder.findDescendantById(rootView, id);
      if (btnOnetime == null) {
        break missingId;
      }

      id = R.id.btn_relaunch;
      MaterialButton btnRelaunch = ViewFinder.findDescendantById(rootView, id);
      if (btnRelaunch == null) {
        break missingId;
      }

      id = R.id.btnViewHideConfig;
      MaterialButton btnViewHideConfig = ViewFinder.findDescendantById(rootView, id);
      if (btnViewHideConfig == null) {
        break missingId;
      }

      id = R.id.button_firebase;
      MaterialButton btnFirebase = ViewFinder.findDescendantById(rootView, id);
      if (btnFirebase == null) {
        break missingId;
      }

      id = R.id.button_toto;
      MaterialButton btnToto = ViewFinder.findDescendantById(rootView, id);
      if (btnToto == null) {
        break missingId;
      }

      id = R.id.configSource;
      MaterialButtonToggleGroup configSource = ViewFinder.findDescendantById(rootView, id);
      if (configSource == null) {
        break missingId;
      }

      id = R.id.containerToto;
      ConstraintLayout containerToto = ViewFinder.findDescendantById(rootView, id);
      if (containerToto == null) {
        break missingId;
      }

      id = R.id.dividerAdInspector;
      View dividerAdInspector = ViewFinder.findDescendantById(rootView, id);
      if (dividerAdInspector == null) {
        break missingId;
      }

      id = R.id.dividerForcedConfig;
      View dividerForcedConfig = ViewFinder.findDescendantById(rootView, id);
      if (dividerForcedConfig == null) {
        break missingId;
      }

      id = R.id.dividerToto;
      View dividerToto = ViewFinder.findDescendantById(rootView, id);
      if (dividerToto == null) {
        break missingId;
      }

      id = R.id.forcedConfigSource;
      MaterialButtonToggleGroup forcedConfigSource = ViewFinder.findDescendantById(rootView, id);
      if (forcedConfigSource == null) {
        break missingId;
      }

      id = R.id.forcedConfigSourceFirebase;
      MaterialButton forcedConfigSourceFirebase = ViewFinder.findDescendantById(rootView, id);
      if (forcedConfigSourceFirebase == null) {
        break missingId;
      }

      id = R.id.forcedConfigSourceNone;
      MaterialButton forcedConfigSourceNone = ViewFinder.findDescendantById(rootView, id);
      if (forcedConfigSourceNone == null) {
        break missingId;
      }

      id = R.id.forcedConfigSourceToto;
      MaterialButton forcedConfigSourceToto = ViewFinder.findDescendantById(rootView, id);
      if (forcedConfigSourceToto == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewFinder.findDescendantById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.itemsRV;
      RecyclerView itemsRv = ViewFinder.findDescendantById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.offeringLayout;
      ConstraintLayout offeringLayout = ViewFinder.findDescendantById(rootView, id);
      if (offeringLayout == null) {
        break missingId;
      }

      id = R.id.paramsList;
      RecyclerView paramsList = ViewFinder.findDescendantById(rootView, id);
      if (paramsList == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, with id still holding the paramsList id and
      // no break possible. A root that is not a ConstraintLayout throws a ClassCastException here,
      // before tvAdInspector and the later text views are checked, so a missing one of those is
      // then never reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvAdInspector;
      TextView tvAdInspector = ViewFinder.findDescendantById(rootView, id);
      if (tvAdInspector == null) {
        break missingId;
      }

      id = R.id.tvItemForcedSource;
      TextView tvItemForcedSource = ViewFinder.findDescendantById(rootView, id);
      if (tvItemForcedSource == null) {
        break missingId;
      }

      id = R.id.tvItemPurchase;
      TextView tvItemPurchase = ViewFinder.findDescendantById(rootView, id);
      if (tvItemPurchase == null) {
        break missingId;
      }

      id = R.id.tvTotoStatus;
      TextView tvTotoStatus = ViewFinder.findDescendantById(rootView, id);
      if (tvTotoStatus == null) {
        break missingId;
      }

      // rootView is passed twice: once as root and once, already cast, as rootContainer.
      return new SecretSettingsBinding((ConstraintLayout) rootView, adInspectorLayout, btnAdmob,
          btnApplovin, btnFetchRemote, btnOnboarding, btnOnetime, btnRelaunch, btnViewHideConfig,
          btnFirebase, btnToto, configSource, containerToto, dividerAdInspector,
          dividerForcedConfig, dividerToto, forcedConfigSource, forcedConfigSourceFirebase,
          forcedConfigSourceNone, forcedConfigSourceToto, fragmentContainer, itemsRv,
          offeringLayout, paramsList, rootContainer, tvAdInspector, tvItemForcedSource,
          tvItemPurchase, tvTotoStatus);
    }
    // getResourceName turns the saved id into its package:type/entry name, so a missing
    // dividerToto gives a message ending in id/dividerToto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
