/*
 * Holds the views of the item_chat_content_list_left_live layout: an avatar, a time label, and a
 * block with a cover image, a title, a nickname, a jump label and a plain View, viewLine. inflate
 * builds the view tree and passes its root to bind. bind resolves all eight children by id in a
 * fixed order and returns a holder, or throws naming the first id it could not find.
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
 * Only bind creates instances, through the private constructor, so a holder never exists with a
 * missing view.
 */
public final class ItemChatContentListLeftLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLive;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final ShapeableImageView sivCover;

  @NonNull
  public final AppCompatTextView tvJump;

  @NonNull
  public final AppCompatTextView tvLiveTitle;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * viewLine is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  private ItemChatContentListLeftLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLive, @NonNull ShapeableImageView sivAvatar,
      @NonNull ShapeableImageView sivCover, @NonNull AppCompatTextView tvJump,
      @NonNull AppCompatTextView tvLiveTitle, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLive = clLive;
    this.sivAvatar = sivAvatar;
    this.sivCover = sivCover;
    this.tvJump = tvJump;
    this.tvLiveTitle = tvLiveTitle;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListLeftLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListLeftLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit that
    // parent; attaching is left to addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_chat_content_list_left_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListLeftLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Eight lookups run in order, each breaking out of this block on null. With tv_nickname
    // absent, the first five succeed, id is set to tv_nickname, and control jumps past the return
    // to the throw.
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

      id = R.id.siv_cover;
      ShapeableImageView sivCover = rootView.findViewById(id);
      if (sivCover == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      AppCompatTextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      AppCompatTextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      // The result is assigned to plain View, so any view class carrying this id is accepted.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemChatContentListLeftLiveBinding((ConstraintLayout) rootView, clLive, sivAvatar,
          sivCover, tvJump, tvLiveTitle, tvNickname, tvTime, viewLine);
    }
    // Resolving the id to its name makes the message identify the missing view; the
    // NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
