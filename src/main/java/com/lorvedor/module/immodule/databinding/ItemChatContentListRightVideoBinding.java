/*
 * Binds the item_chat_content_list_right_video layout to its ConstraintLayout root and four
 * required children, two of them ShapeableImageViews for the avatar and the video cover. inflate
 * produces the root and bind resolves the children by id. The private constructor is called only
 * when none of them is missing, and otherwise bind throws a NullPointerException naming the
 * missing id.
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

public final class ItemChatContentListRightVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final ShapeableImageView sivVideoCover;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemChatContentListRightVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivError, @NonNull ShapeableImageView sivAvatar,
      @NonNull ShapeableImageView sivVideoCover, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.sivAvatar = sivAvatar;
    this.sivVideoCover = sivVideoCover;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListRightVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached from any parent, so its XML layout params are not applied and
    // the caller has to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListRightVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the item root that bind expects, even when parent
    // is given for layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_content_list_right_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListRightVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and id is set before each one, so a break leaves id naming the first
    // view that could not be found.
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

      id = R.id.siv_video_cover;
      ShapeableImageView sivVideoCover = rootView.findViewById(id);
      if (sivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four views are present. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other view type.
      return new ItemChatContentListRightVideoBinding((ConstraintLayout) rootView, ivError,
          sivAvatar, sivVideoCover, tvTime);
    }
    // Looks up the full resource name of the missing id, such as one ending in id/siv_video_cover,
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
