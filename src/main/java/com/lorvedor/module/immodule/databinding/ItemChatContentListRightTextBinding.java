/*
 * Binds the item_chat_content_list_right_text layout to its root and four required children.
 * inflate loads the layout and hands the root to bind. bind resolves ivError, sivAvatar, tvText
 * and tvTime by id, and only a complete set reaches the private constructor, so none of the fields
 * can be null.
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

public final class ItemChatContentListRightTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemChatContentListRightTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivError, @NonNull ShapeableImageView sivAvatar,
      @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.sivAvatar = sivAvatar;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root stays detached and has no parent layout params, so the caller is
    // responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still returns this item's root even when a parent is
    // given, and the parent's type decides the layout params. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chat_content_list_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListRightTextBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing view's id.
    // The four lookups stop at the first null.
    missingId: {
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

      id = R.id.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast fails with ClassCastException if the
      // given view is not a ConstraintLayout.
      return new ItemChatContentListRightTextBinding((ConstraintLayout) rootView, ivError,
          sivAvatar, tvText, tvTime);
    }
    // The resource name of the missing id makes the exception identify exactly which view was
    // absent, for instance one ending in id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
