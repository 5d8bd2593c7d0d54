/*
 * Gives typed access to the R.layout.translation_close_view layout through ViewDataBinding. Each
 * static bind or inflate entry point passes that layout id and a binding component, either
 * DataBindingUtil's default or one the caller supplies, to a base-class call and casts the result
 * to this type. The type declares no child view fields, so callers reach only the root view.
 */
package com.mg.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.translation.R;

public abstract class TranslationCloseViewBinding extends ViewDataBinding {
  /**
   * Only subclasses construct this; the three arguments go unchanged to ViewDataBinding.
   */
  protected TranslationCloseViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static TranslationCloseViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationCloseViewBinding bind(View view, Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (TranslationCloseViewBinding)bind(component, view, R.layout.translation_close_view);
  }

  public static TranslationCloseViewBinding inflate(LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TranslationCloseViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslationCloseViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (TranslationCloseViewBinding)inflateInternal(inflater, R.layout.translation_close_view, root, attachToRoot, component);
  }

  @Deprecated
  public static TranslationCloseViewBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the inflated root is not added to any view group.
    return (TranslationCloseViewBinding)inflateInternal(inflater, R.layout.translation_close_view, null, false, component);
  }
}
