/*
 * Gives typed access to the R.layout.translation_dialog_view layout, holding final references to
 * its two text-view buttons, title, image, content layout, two spacer views and two relative
 * layouts. A subclass resolves those views and hands them to the protected constructor. The bind
 * methods attach to a view that is already inflated, and the inflate methods create one from the
 * layout. Each path calls ViewDataBinding with this layout id and a binding component, either the
 * caller's or DataBindingUtil's default, and casts the result to this type.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationDialogViewBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, not a Button, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView imageview;

  /**
   * spaceCenter and spaceView are typed as plain View, so only View methods are available on them.
   */
  @NonNull
  public final View spaceCenter;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView title;

  /**
   * The layout's root; TranslationDialogViewBindingImpl passes slot 0 of its mapped array here.
   */
  @NonNull
  public final RelativeLayout translationAlertDialogRootLayout;

  /**
   * A child of the root, filled from slot 1 via R.id.translation_alert_dialog_root_view.
   */
  @NonNull
  public final RelativeLayout translationAlertDialogRootView;

  protected TranslationDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction, TextView btnCancel, RelativeLayout contentView, ImageView imageview,
      View spaceCenter, View spaceView, TextView title,
      RelativeLayout translationAlertDialogRootLayout,
      RelativeLayout translationAlertDialogRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.contentView = contentView;
    this.imageview = imageview;
    this.spaceCenter = spaceCenter;
    this.spaceView = spaceView;
    this.title = title;
    this.translationAlertDialogRootLayout = translationAlertDialogRootLayout;
    this.translationAlertDialogRootView = translationAlertDialogRootView;
  }

  @NonNull
  public static TranslationDialogViewBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationDialogViewBinding bind(@NonNull View view, Object component) {
    // Binds an existing view to this layout id and casts the base-class result.
    return (TranslationDialogViewBinding)bind(component, view, R.layout.translation_dialog_view);
  }

  @NonNull
  public static TranslationDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (TranslationDialogViewBinding)inflateInternal(inflater, R.layout.translation_dialog_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TranslationDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent and no attachment, so the returned root stands alone.
    return (TranslationDialogViewBinding)inflateInternal(inflater, R.layout.translation_dialog_view, null, false, component);
  }
}
