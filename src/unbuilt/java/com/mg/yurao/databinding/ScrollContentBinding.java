/*
 * View binding for scroll_content, whose root is a ScrollView holding a title, five icon and label
 * pairs and a footer. inflate inflates detached and attaches by hand when asked. bind then passes
 * twelve child ids in turn to c_2.a, stops at the first null result and throws with that id's
 * resource name. The root fills both rootView and scrollView, so scrollView has no id lookup of
 * its own.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import C0.b_2;
import C0.c_2;

import com.mg.yurao.R;

public final class ScrollContentBinding implements b_2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final TextView footerText;

  /**
   * Holds the same object as rootView; bind sets it from the cast root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the lookup order: title, then each icon before its label, then footer and
   * ScrollView. Swapping two arguments of the same type would still compile but bind the wrong
   * views.
   */
  private ScrollContentBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull ImageView iconOne, @NonNull AppCompatTextView labelOne,
      @NonNull ImageView iconTwo, @NonNull AppCompatTextView labelTwo,
      @NonNull ImageView iconThree, @NonNull AppCompatTextView labelThree,
      @NonNull ImageView iconFour, @NonNull AppCompatTextView labelFour,
      @NonNull ImageView iconFive, @NonNull AppCompatTextView labelFive,
      @NonNull TextView footerText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.iconFour = iconFour;
    this.labelFour = labelFour;
    this.iconFive = iconFive;
    this.labelFive = labelFive;
    this.footerText = footerText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout's own root, which bind casts to
    // ScrollView; addView attaches it when asked.
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The first null ends the block and later ids are not tried; for example, a missing labelTwo
      // stops before iconThree.
      id = R.id.titleText;
      TextView titleText = c_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = c_2.a(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.labelOne;
      // Each label is held as AppCompatTextView, while the title and footer are plain TextView.
      AppCompatTextView labelOne = c_2.a(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = c_2.a(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      AppCompatTextView labelTwo = c_2.a(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = c_2.a(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.labelThree;
      AppCompatTextView labelThree = c_2.a(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = c_2.a(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.labelFour;
      AppCompatTextView labelFour = c_2.a(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      ImageView iconFive = c_2.a(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.labelFive;
      AppCompatTextView labelFive = c_2.a(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = c_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a root that is not a ScrollView throws
      // ClassCastException here instead of the missing-id error.
      ScrollView scrollView = (ScrollView) rootView;

      return new ScrollContentBinding((ScrollView) rootView, titleText, iconOne, labelOne,
          iconTwo, labelTwo, iconThree, labelThree, iconFour, labelFour, iconFive, labelFive,
          footerText, scrollView);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
