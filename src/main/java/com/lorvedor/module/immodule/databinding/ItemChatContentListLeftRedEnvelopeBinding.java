/*
 * Holds the views of the item_chat_content_list_left_red_envelope layout: an avatar, a time label,
 * and a container clRedEnvelop with title and status labels. inflate builds the view tree and
 * passes its root to bind. bind looks up the five children by id in a fixed order and returns a
 * holder, or throws naming the first id it could not find.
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
 * The private constructor is reached only from bind, so every field below refers to a view found
 * in the tree.
 */
public final class ItemChatContentListLeftRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRedEnvelop;

  /**
   * Despite its name, getStatus is a text view field, not a method; read it as binding.getStatus.
   */
  @NonNull
  public final AppCompatTextView getStatus;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemChatContentListLeftRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRedEnvelop, @NonNull AppCompatTextView getStatus,
      @NonNull ShapeableImageView sivAvatar, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clRedEnvelop = clRedEnvelop;
    this.getStatus = getStatus;
    this.sivAvatar = sivAvatar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentListLeftRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListLeftRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; adding happens below and requires parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_content_list_left_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListLeftRedEnvelopeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out past the return. For example, if only tv_title is missing, the
    // four earlier lookups succeed, id becomes tv_title, and the throw reports it.
    missingId: {
      id = R.id.cl_red_envelop;
      ConstraintLayout clRedEnvelop = rootView.findViewById(id);
      if (clRedEnvelop == null) {
        break missingId;
      }

      id = R.id.get_status;
      AppCompatTextView getStatus = rootView.findViewById(id);
      if (getStatus == null) {
        break missingId;
      }

      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = rootView.findViewById(id);
      if (sivAvatar == null) {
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

      // The cast assumes the root view is a ConstraintLayout.
      return new ItemChatContentListLeftRedEnvelopeBinding((ConstraintLayout) rootView,
          clRedEnvelop, getStatus, sivAvatar, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
