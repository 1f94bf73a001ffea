/*
 * Gives typed access to the six child views of the im_interactive_notification_item layout: action
 * text, head image, thumbnail, message content, message time and nickname. inflate builds the
 * layout and hands its root to bind, while bind alone wraps a view tree that already exists. bind
 * looks up each id in order and builds the holder only when every child is present. The first id
 * that cannot be found stops the lookups and is named in a NullPointerException.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;

public final class ImInteractiveNotificationItemBinding implements ViewBinding {
  /**
   * Private top-level container exposed through getRoot; the six public fields are all found
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final AppCompatTextView messageTime;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * Private so that instances come only from bind, after all six lookups have been checked for
   * null.
   */
  private ImInteractiveNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView action, @NonNull AppCompatImageView headImage,
      @NonNull AppCompatImageView ivThumb, @NonNull AppCompatTextView messageContent,
      @NonNull AppCompatTextView messageTime, @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
    this.action = action;
    this.headImage = headImage;
    this.ivThumb = ivThumb;
    this.messageContent = messageContent;
    this.messageTime = messageTime;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImInteractiveNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImInteractiveNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns this layout's root, not parent; parent still shapes the
    // root's layout params when it is supplied.
    View root = inflater.inflate(R.layout.im_interactive_notification_item, parent, false);
    // When attachment is requested, the root is added to parent as its last child after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImInteractiveNotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw with id still on that view; e.g. if action,
    // head_image and iv_thumb resolve but message_content does not, id equals
    // R.id.message_content.
    missingId: {
      id = R.id.action;
      AppCompatTextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.head_image;
      AppCompatImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.message_content;
      AppCompatTextView messageContent = rootView.findViewById(id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_time;
      AppCompatTextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // Only reached when all six views were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ImInteractiveNotificationItemBinding((ConstraintLayout) rootView, action,
          headImage, ivThumb, messageContent, messageTime, nickname);
    }
    // Turns the stored numeric id into its resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
