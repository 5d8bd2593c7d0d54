/*
 * Binds the activity_expire layout. inflate builds the view tree and then calls bind, which looks
 * up six required child views by id in a fixed order. The first view that is missing stops the
 * lookup and throws a NullPointerException naming that resource, so the layout must keep all six
 * ids.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mg.yurao.R;

public final class ActivityExpireBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView cancelTextview;

  public final ImageView closeBtn;

  public final TextView comfirmTextview;

  public final TextView contentTextview;

  public final TextView tipsView;

  public final TextView titleTextview;

  private ActivityExpireBinding(RelativeLayout rootView, TextView cancelTextview,
      ImageView closeBtn, TextView comfirmTextview,
      TextView contentTextview, TextView tipsView,
      TextView titleTextview) {
    this.rootView = rootView;
    this.cancelTextview = cancelTextview;
    this.closeBtn = closeBtn;
    this.comfirmTextview = comfirmTextview;
    this.contentTextview = contentTextview;
    this.tipsView = tipsView;
    this.titleTextview = titleTextview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityExpireBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityExpireBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is always the layout root; with attach set to true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_expire, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExpireBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which the code after the block turns into the error message.
    missingId: {
      id = R.id.cancel_textview;
      TextView cancelTextview = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextview == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.comfirm_textview;
      TextView comfirmTextview = ViewBindings.findChildViewById(rootView, id);
      if (comfirmTextview == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or this cast throws.
      return new ActivityExpireBinding((RelativeLayout) rootView, cancelTextview, closeBtn,
          comfirmTextview, contentTextview, tipsView, titleTextview);
    }
    // For example, if close_btn is absent, id is R.id.close_btn when the block exits, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
