/*
 * Binds the item_chat_content_list_right_red_envelope layout to typed view references. Either
 * inflate overload loads the layout and passes its root to bind. bind looks up six required child
 * views by id, and only when all six are found does it call the private constructor. A binding
 * therefore exists only with every view present, which is what lets each public field be NonNull.
 * The object holds no other state, and getRoot returns the view that bind was given.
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

public final class ItemChatContentListRightRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRedEnvelop;

  @NonNull
  public final AppCompatTextView getStatus;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemChatContentListRightRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRedEnvelop, @NonNull AppCompatTextView getStatus,
      @NonNull AppCompatImageView ivError, @NonNull ShapeableImageView sivAvatar,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clRedEnvelop = clRedEnvelop;
    this.getStatus = getStatus;
    this.ivError = ivError;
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
  public static ItemChatContentListRightRedEnvelopeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so the
    // XML layout params of the root are dropped and the caller must attach the detached view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentListRightRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent's
    // type and still return the item's own root, which bind needs. With true it would return
    // parent instead. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_content_list_right_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentListRightRedEnvelopeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first view that was not found. Lookups run in this order and stop at the first
    // failure.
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

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      return new ItemChatContentListRightRedEnvelopeBinding((ConstraintLayout) rootView,
          clRedEnvelop, getStatus, ivError, sivAvatar, tvTime, tvTitle);
    }
    // Converts the failing id into its full resource name for the message. For example, if tv_time
    // is absent, the message ends with the package-qualified id/tv_time name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
