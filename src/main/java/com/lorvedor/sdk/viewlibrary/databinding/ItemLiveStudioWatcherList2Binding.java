/*
 * Binds the item_live_studio_watcher_list2 layout: a ShapeableImageView avatar and a contribution
 * text view under a ConstraintLayout root. Instances come only from bind, which the inflate
 * overloads call after building the view tree. The stored view references are final, so a binding
 * stays tied to the tree it was made from.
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

public final class ItemLiveStudioWatcherList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvContribution;

  private ItemLiveStudioWatcherList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView tvContribution) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContribution = tvContribution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStudioWatcherList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudioWatcherList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_live_studio_watcher_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStudioWatcherList2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks past the block with id left at the missing view's id. A full run
    // returns from inside the block, so the throw is reached only on failure.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_contribution;
      AppCompatTextView tvContribution = rootView.findViewById(id);
      if (tvContribution == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout.
      return new ItemLiveStudioWatcherList2Binding((ConstraintLayout) rootView, ivAvatar,
          tvContribution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
