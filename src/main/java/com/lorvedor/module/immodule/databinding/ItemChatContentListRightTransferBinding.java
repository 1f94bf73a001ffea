/*
 * Binds the item_chat_content_list_right_transfer layout to typed fields for its root and six
 * required children. Both inflate paths end in bind, which finds each child by id in a fixed
 * order. The private constructor runs only after every child is found, so a successful binding
 * never holds a null view. The container field and its id use the same cl_red_envelop names as the
 * red envelope item's binding.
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

public final class ItemChatContentListRightTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRedEnvelop;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemChatContentListRightTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRedEnvelop, @NonNull AppCompatImageView ivError,
      @NonNull ShapeableImageView sivAvatar, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clRedEnvelop = clRedEnvelop;
    this.ivError = ivError;
    this.sivAvatar = sivAvatar;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListRightTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // The view this returns is unattached and was inflated with no parent, so its root layout
    // params from XML are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListRightTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here so that inflate returns the item root rather than parent, while
    // parent still supplies the layout params type. Attaching then happens only through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_content_list_right_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListRightTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so a break out of this block leaves id set to the first
    // child that is missing. Later lookups are skipped.
    missingId: {
      id = R.id.cl_red_envelop;
      ConstraintLayout clRedEnvelop = rootView.findViewById(id);
      if (clRedEnvelop == null) {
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

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast throws ClassCastException unless
      // the view passed in is a ConstraintLayout.
      return new ItemChatContentListRightTransferBinding((ConstraintLayout) rootView, clRedEnvelop,
          ivError, sivAvatar, tvAmount, tvTime, tvTitle);
    }
    // The id is resolved to its resource name so the message names the view. For example, a layout
    // without tv_amount yields a message ending in id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
