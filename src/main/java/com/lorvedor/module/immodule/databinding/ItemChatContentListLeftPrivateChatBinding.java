/*
 * Holds the views of the item_chat_content_list_left_private_chat layout: an avatar, a time label,
 * a container under id cl_live, a jump label and a plain View under view_line. inflate builds the
 * view tree and hands the root to bind. bind finds the five children by id in order and returns a
 * holder, or throws naming the first missing one.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.immodule.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is final and set only by the private constructor, which bind calls once all five
 * lookups succeed.
 */
public final class ItemChatContentListLeftPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLive;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvJump;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewLine;

  private ItemChatContentListLeftPrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLive, @NonNull ShapeableImageView sivAvatar,
      @NonNull AppCompatTextView tvJump, @NonNull AppCompatTextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLive = clLive;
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
  public static ItemChatContentListLeftPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListLeftPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent sizes layout params, and
    // attaching is done below, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_chat_content_list_left_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListLeftPrivateChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks out here past the return. If tv_jump and view_line were both
    // absent, only tv_jump would be reported, because lookups stop at the first miss.
    missingId: {
      id = R.id.cl_live;
      ConstraintLayout clLive = rootView.findViewById(id);
      if (clLive == null) {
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

      return new ItemChatContentListLeftPrivateChatBinding((ConstraintLayout) rootView, clLive,
          sivAvatar, tvJump, tvTime, viewLine);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
