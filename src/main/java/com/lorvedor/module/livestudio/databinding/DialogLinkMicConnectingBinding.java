/*
 * Holds typed references to the six views of an inflated dialog layout under a ConstraintLayout
 * root. inflate creates the view tree and passes it to bind. bind checks each id in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first missing one.
 * Fields are final, so a binding always refers to the same views it was built with.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogLinkMicConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStopLinkMic;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLinking;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any view type declared under view_line satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewLine;

  private DialogLinkMicConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStopLinkMic, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivLinking, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnStopLinkMic = btnStopLinkMic;
    this.ivAvatar = ivAvatar;
    this.ivLinking = ivLinking;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMicConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the next step adds the root
    // itself and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_link_mic_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicConnectingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id still holding that lookup's id; a full match returns from
    // inside the block.
    missingId: {
      id = R.id.btn_stop_link_mic;
      AppCompatButton btnStopLinkMic = rootView.findViewById(id);
      if (btnStopLinkMic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic findViewById casts on assignment, so a layout that declares something other
      // than a ShapeableImageView under iv_avatar fails here with a ClassCastException.
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_linking;
      AppCompatImageView ivLinking = rootView.findViewById(id);
      if (ivLinking == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new DialogLinkMicConnectingBinding((ConstraintLayout) rootView, btnStopLinkMic,
          ivAvatar, ivLinking, tvNickname, tvTitle, viewLine);
    }
    // Maps the numeric id to its resource name, so a missing tv_title is reported by name;
    // btn_stop_link_mic would be reported first if it were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
