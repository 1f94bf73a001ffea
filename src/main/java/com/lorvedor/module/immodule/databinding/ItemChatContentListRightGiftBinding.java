/*
 * Binds the item_chat_content_list_right_gift layout to seven typed child views plus its root.
 * inflate creates the tree and delegates to bind, which looks up each view by id in a fixed order
 * and aborts on the first one missing. Otherwise bind builds an immutable holder. Callers reach
 * the views through public final fields and the root through getRoot.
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

public final class ItemChatContentListRightGiftBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivGiftImg;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvGiftDesc;

  @NonNull
  public final AppCompatTextView tvGiftTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemChatContentListRightGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGift, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivGiftImg, @NonNull ShapeableImageView sivAvatar,
      @NonNull AppCompatTextView tvGiftDesc, @NonNull AppCompatTextView tvGiftTitle,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.ivError = ivError;
    this.ivGiftImg = ivGiftImg;
    this.sivAvatar = sivAvatar;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftTitle = tvGiftTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListRightGiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListRightGiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent provide layout params while the return
    // value stays the layout's root. addView then attaches the root only on request, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_content_list_right_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListRightGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks here with id set to the view just tried. For example, if iv_gift_img
    // is missing, cl_gift and iv_error have been found and the message names iv_gift_img.
    missingId: {
      id = R.id.cl_gift;
      ConstraintLayout clGift = rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      AppCompatImageView ivGiftImg = rootView.findViewById(id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = rootView.findViewById(id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      AppCompatTextView tvGiftDesc = rootView.findViewById(id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      AppCompatTextView tvGiftTitle = rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens only after every child is found, and it
      // throws ClassCastException for any other root type.
      return new ItemChatContentListRightGiftBinding((ConstraintLayout) rootView, clGift, ivError,
          ivGiftImg, sivAvatar, tvGiftDesc, tvGiftTitle, tvTime);
    }
    // Resolves the failed id to its package:type/entry name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
