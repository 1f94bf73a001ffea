/*
 * Binds the item_chat_room_list layout to its ConstraintLayout root and five required children: an
 * avatar image and text views for content, nickname, time and unread count. Either inflate
 * overload ends in bind, which looks each child up by id in order. It builds the binding only when
 * all five are found, and otherwise it throws a NullPointerException carrying the missing view's
 * resource name. The binding is immutable once built.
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

public final class ItemChatRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUnreadCount;

  private ItemChatRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivAvatar, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUnreadCount) {
    this.rootView = rootView;
    this.sivAvatar = sivAvatar;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached and inflated without a parent, so XML layout params on the root
    // are not applied until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent choose the layout params type but still
    // returns the row's own root for bind. A true attachToParent requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the five lookups, so breaking out leaves it pointing at the first
    // child that is missing. No further lookups run after that.
    missingId: {
      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = rootView.findViewById(id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      id = R.id.tv_unread_count;
      AppCompatTextView tvUnreadCount = rootView.findViewById(id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // view given is not a ConstraintLayout.
      return new ItemChatRoomListBinding((ConstraintLayout) rootView, sivAvatar, tvContent,
          tvNickname, tvTime, tvUnreadCount);
    }
    // Maps the missing id to its resource name. A row layout lacking tv_unread_count, for example,
    // produces a message ending in id/tv_unread_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
