/*
 * Gives typed access to the R.layout.translation_download_view layout, exposing its title text,
 * its root RelativeLayout and an inner LinearLayout. A subclass resolves those three views and
 * passes them to the protected constructor. The bind and inflate entry points each hand this
 * layout id and a binding component, either the caller's or DataBindingUtil's default, to
 * ViewDataBinding, and cast the result to this type.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationDownloadViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The layout's root; TranslationDownloadViewBindingImpl passes slot 0 of its mapped array here.
   */
  @NonNull
  public final RelativeLayout translationAlertDialogRootLayout;

  /**
   * A LinearLayout child of the root, filled from slot 1 via
   * R.id.translation_alert_dialog_root_view.
   */
  @NonNull
  public final LinearLayout translationAlertDialogRootView;

  protected TranslationDownloadViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, RelativeLayout translationAlertDialogRootLayout,
      LinearLayout translationAlertDialogRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.translationAlertDialogRootLayout = translationAlertDialogRootLayout;
    this.translationAlertDialogRootView = translationAlertDialogRootView;
  }

  @NonNull
  public static TranslationDownloadViewBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationDownloadViewBinding bind(@NonNull View view, Object component) {
    // Binds an existing view to this layout id and casts the base-class result.
    return (TranslationDownloadViewBinding)bind(component, view, R.layout.translation_download_view);
  }

  @NonNull
  public static TranslationDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslationDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass straight through to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (TranslationDownloadViewBinding)inflateInternal(inflater, R.layout.translation_download_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TranslationDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a root that is not attached to any view group.
    return (TranslationDownloadViewBinding)inflateInternal(inflater, R.layout.translation_download_view, null, false, component);
  }
}
