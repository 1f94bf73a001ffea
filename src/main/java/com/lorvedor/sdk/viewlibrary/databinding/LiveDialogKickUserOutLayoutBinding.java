/*
 * Binds a layout whose root is a FrameLayout holding an image view and two text views. Callers can
 * inflate it detached, attach it to a parent, or bind an already inflated view. Every path ends in
 * bind, which finds the three children by id and returns a binding whose getRoot is typed as
 * FrameLayout.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;

public final class LiveDialogKickUserOutLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSadness;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvKickedReason;

  private LiveDialogKickUserOutLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSadness, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvKickedReason) {
    this.rootView = rootView;
    this.ivSadness = ivSadness;
    this.tvConfirm = tvConfirm;
    this.tvKickedReason = tvKickedReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogKickUserOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogKickUserOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done afterwards by addView, so root is the
    // layout's own view rather than parent. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.live_dialog_kick_user_out_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogKickUserOutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_sadness;
      AppCompatImageView ivSadness = rootView.findViewById(id);
      if (ivSadness == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_kicked_reason;
      AppCompatTextView tvKickedReason = rootView.findViewById(id);
      if (tvKickedReason == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's FrameLayout root. Binding a view of
      // another type throws ClassCastException.
      return new LiveDialogKickUserOutLayoutBinding((FrameLayout) rootView, ivSadness, tvConfirm,
          tvKickedReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
