/*
 * Binds the item_link_mic_queue_list layout, exposing a ShapeableImageView avatar and a nickname
 * text view under a ConstraintLayout root. Both inflate overloads build the view tree and end in
 * bind. bind resolves the two ids in order and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLinkMicQueueListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView nickname;

  private ItemLinkMicQueueListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView nickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkMicQueueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkMicQueueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root gets parent's layout params, but it is attached
    // only by the addView below when asked.
    View root = inflater.inflate(R.layout.item_link_mic_queue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkMicQueueListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id appears in ItemDesignatePkAnchorListBinding, but findViewById only searches
      // this rootView's subtree, so the reuse does not clash.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      return new ItemLinkMicQueueListBinding((ConstraintLayout) rootView, ivAvatar, nickname);
    }
    // Turns the failed id into its resource name, for example package:id/nickname when only the
    // avatar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
