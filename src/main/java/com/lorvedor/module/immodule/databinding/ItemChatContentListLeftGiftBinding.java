/*
 * Gives typed access to the views of the item_chat_content_list_left_gift layout: an avatar, a
 * time label, and a gift block with an image, a title and a description. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order, then either returns a holder of those views or throws an exception naming the first
 * id it could not find.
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

/**
 * The constructor is private and only bind calls it, so each field below has been checked non-null
 * before it is stored.
 */
public final class ItemChatContentListLeftGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGift;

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

  private ItemChatContentListLeftGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGift, @NonNull AppCompatImageView ivGiftImg,
      @NonNull ShapeableImageView sivAvatar, @NonNull AppCompatTextView tvGiftDesc,
      @NonNull AppCompatTextView tvGiftTitle, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clGift = clGift;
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
  public static ItemChatContentListLeftGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListLeftGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent, while attaching waits for the next step; so when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_chat_content_list_left_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListLeftGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block past the return, so the lines after it run only
    // when a required view is absent. Lookups stop at the first miss: if iv_gift_img and tv_time
    // were both missing, id would hold iv_gift_img.
    missingId: {
      id = R.id.cl_gift;
      ConstraintLayout clGift = rootView.findViewById(id);
      if (clGift == null) {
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

      // The cast assumes rootView is a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view exception.
      return new ItemChatContentListLeftGiftBinding((ConstraintLayout) rootView, clGift, ivGiftImg,
          sivAvatar, tvGiftDesc, tvGiftTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
