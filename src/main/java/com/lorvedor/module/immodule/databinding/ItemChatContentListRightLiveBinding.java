/*
 * Binds the item_chat_content_list_right_live layout, which has nine child views plus the root.
 * inflate builds the tree and delegates to bind, which resolves each view by id in declaration
 * order and quits at the first miss. Otherwise bind returns an immutable holder whose public final
 * fields callers use directly. Only getRoot exposes the root.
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

public final class ItemChatContentListRightLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLive;

  @NonNull
  public final AppCompatImageView ivError;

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
   * Typed as plain View, so view_line may be any view class in the layout without breaking the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemChatContentListRightLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLive, @NonNull AppCompatImageView ivError,
      @NonNull ShapeableImageView sivAvatar, @NonNull ShapeableImageView sivCover,
      @NonNull AppCompatTextView tvJump, @NonNull AppCompatTextView tvLiveTitle,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clLive = clLive;
    this.ivError = ivError;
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
    // Returns the view given to bind, not the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ItemChatContentListRightLiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent to resolve its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListRightLiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the root, not the parent, reaches bind. parent still
    // supplies layout params, and it must be non-null when attachToParent is true because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_chat_content_list_right_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListRightLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null wins. For example, if tv_nickname and view_line are both absent, the six
    // earlier lookups pass, the break fires at tv_nickname, and view_line is never tried.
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
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; casting the root throws ClassCastException if it
      // is not a ConstraintLayout.
      return new ItemChatContentListRightLiveBinding((ConstraintLayout) rootView, clLive, ivError,
          sivAvatar, sivCover, tvJump, tvLiveTitle, tvNickname, tvTime, viewLine);
    }
    // The full package:type/entry resource name makes the message point at one specific id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
