/*
 * Holds the avatar, image and time views of the item_chat_content_list_left_image layout. inflate
 * builds the view tree from the layout resource, and bind fills the holder by finding each child
 * by id, throwing for the first one absent. Callers then read the fields instead of searching the
 * tree.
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
 * Fields are final and set once by the private constructor, which only bind calls after every
 * lookup has returned non-null.
 */
public final class ItemChatContentListLeftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final ShapeableImageView sivImage;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemChatContentListLeftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivAvatar, @NonNull ShapeableImageView sivImage,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.sivAvatar = sivAvatar;
    this.sivImage = sivImage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.item_chat_content_list_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListLeftImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return, so reaching the code after it means a
    // lookup failed and id still holds that lookup's id.
    missingId: {
      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = rootView.findViewById(id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.siv_image;
      ShapeableImageView sivImage = rootView.findViewById(id);
      if (sivImage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new ItemChatContentListLeftImageBinding((ConstraintLayout) rootView, sivAvatar,
          sivImage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
