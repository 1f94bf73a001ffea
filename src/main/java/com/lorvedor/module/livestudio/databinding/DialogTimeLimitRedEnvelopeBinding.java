/*
 * Binds the dialog_time_limit_red_envelope layout, whose root is a NestedScrollView, and exposes
 * two AppCompatImageViews and two AppCompatTextViews. Both inflate overloads create the tree and
 * call bind, which resolves iv_avatar, iv_close, tv_amount and tv_open in that order and throws a
 * NullPointerException naming the first absent one.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogTimeLimitRedEnvelopeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose NestedScrollView return type spares
   * callers a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvOpen;

  private DialogTimeLimitRedEnvelopeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvOpen) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeLimitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeLimitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; with true, inflate would return
    // parent instead, and the cast in bind would fail unless parent were a NestedScrollView.
    View root = inflater.inflate(R.layout.dialog_time_limit_red_envelope, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeLimitRedEnvelopeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast assumes the top view of the layout is a NestedScrollView.
      return new DialogTimeLimitRedEnvelopeBinding((NestedScrollView) rootView, ivAvatar, ivClose,
          tvAmount, tvOpen);
    }
    // getResourceName expands the id to its package:type/entry form, so a missing tv_open produces
    // a message ending in id/tv_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
