/*
 * Holds typed references to the child views of the item_conversation_right layout. It looks up the
 * same set of ids as the left-hand binding. inflate creates the view tree and passes it to bind.
 * bind resolves each child in a fixed order and returns a fully populated binding, or throws as
 * soon as one child is absent. All fields are final and assigned once, so the binding stays tied
 * to the root it was made from.
 */
package com.mg.yurao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.yurao.R;

public final class ConversationRightBinding implements androidx.viewbinding.ViewBinding {
  /**
   * bind casts the root to LinearLayout, so item_conversation_right must have a LinearLayout at
   * its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView voiceButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView avatarLeft;

  @NonNull
  public final ImageView avatarRight;

  /**
   * Called only from bind, after all lookups have returned non-null views.
   */
  private ConversationRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyButton,
      @NonNull ImageView shareButton, @NonNull TextView contentText,
      @NonNull ProgressBar progressBar, @NonNull TextView timeText, @NonNull ImageView voiceButton,
      @NonNull ImageView statusIcon, @NonNull ImageView avatarLeft, @NonNull ImageView avatarRight) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.contentText = contentText;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.voiceButton = voiceButton;
    this.statusIcon = statusIcon;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; attaching is done below only
    // when asked.
    View root = inflater.inflate(R.layout.item_conversation_right, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationRightBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so the
    // exception names only the first child not found. Casts assume each id is declared with the
    // matching widget type in this layout.
    missingId: {
      id = R.id.copy_button_left;
      ImageView copyButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.voice_button_right;
      ImageView shareButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.voice_button_right;
      ImageView voiceButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.avatar_left;
      ImageView avatarLeft = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.avatar_right;
      ImageView avatarRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      return new ConversationRightBinding((LinearLayout) rootView, copyButton, shareButton,
          contentText, progressBar, timeText, voiceButton, statusIcon, avatarLeft, avatarRight);
    }
    // The numeric id is turned back into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
