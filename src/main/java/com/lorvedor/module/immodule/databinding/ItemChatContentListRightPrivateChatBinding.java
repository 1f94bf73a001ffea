/*
 * Binds the item_chat_content_list_right_private_chat layout. inflate builds the view tree and
 * passes its root to bind, which resolves cl_live, iv_error, siv_avatar, tv_jump, tv_time and
 * view_line by id and stores them, with the root, in final fields. Callers use the public fields
 * directly, and the first view that cannot be found ends binding with a NullPointerException
 * naming its id.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChatContentListRightPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLive;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvJump;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Declared as plain View, so view_line is found whatever widget class it is.
   */
  @NonNull
  public final View viewLine;

  private ItemChatContentListRightPrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLive, @NonNull AppCompatImageView ivError,
      @NonNull ShapeableImageView sivAvatar, @NonNull AppCompatTextView tvJump,
      @NonNull AppCompatTextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLive = clLive;
    this.ivError = ivError;
    this.sivAvatar = sivAvatar;
    this.tvJump = tvJump;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListRightPrivateChatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container resolves the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListRightPrivateChatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root; a true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_chat_content_list_right_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListRightPrivateChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out with id still set. For example, if tv_jump is missing, cl_live,
    // iv_error and siv_avatar pass and the exception names tv_jump, leaving tv_time and view_line
    // unchecked.
    missingId: {
      id = R.id.cl_live;
      ConstraintLayout clLive = rootView.findViewById(id);
      if (clLive == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = rootView.findViewById(id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      AppCompatTextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemChatContentListRightPrivateChatBinding((ConstraintLayout) rootView, clLive,
          ivError, sivAvatar, tvJump, tvTime, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
