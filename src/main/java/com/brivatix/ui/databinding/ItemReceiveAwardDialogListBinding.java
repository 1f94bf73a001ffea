/*
 * Gives typed access to the two views of the item_receive_award_dialog_list layout. inflate
 * creates the layout and hands its root to bind, which finds an image and a text view by ID before
 * building the binding through the private constructor. A layout missing either view makes bind
 * throw instead of returning a partly filled binding.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;

public final class ItemReceiveAwardDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAward;

  @NonNull
  public final AppCompatTextView tvAward;

  private ItemReceiveAwardDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAward, @NonNull AppCompatTextView tvAward) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.tvAward = tvAward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveAwardDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveAwardDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the parent passed to the inflater only
    // provides layout parameters. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_receive_award_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveAwardDialogListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // iv_award is checked before tv_award, so a layout missing both reports iv_award.
    missingId: {
      id = R.id.iv_award;
      AppCompatImageView ivAward = rootView.findViewById(id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.tv_award;
      AppCompatTextView tvAward = rootView.findViewById(id);
      if (tvAward == null) {
        break missingId;
      }

      // Succeeds only if the layout's top view is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemReceiveAwardDialogListBinding((ConstraintLayout) rootView, ivAward, tvAward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
