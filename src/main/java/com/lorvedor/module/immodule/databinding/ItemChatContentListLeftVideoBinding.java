/*
 * Binds the item_chat_content_list_left_video layout. inflate creates the view tree and passes its
 * root to bind, which looks up siv_avatar, siv_video_cover and tv_time by id and keeps them, with
 * the root, in final fields. A missing view stops binding with a NullPointerException naming its
 * id.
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

public final class ItemChatContentListLeftVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final ShapeableImageView sivVideoCover;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemChatContentListLeftVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivAvatar, @NonNull ShapeableImageView sivVideoCover,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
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
  public static ItemChatContentListLeftVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListLeftVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself.
    // Attaching, if asked, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_content_list_left_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListLeftVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first miss, so only one missing id is
    // reported even if several are absent.
    missingId: {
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

      return new ItemChatContentListLeftVideoBinding((ConstraintLayout) rootView, sivAvatar,
          sivVideoCover, tvTime);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
