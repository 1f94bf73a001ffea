/*
 * Binds the user join layout, whose root is a ConstraintLayout, to an image, a text view and three
 * level views. inflate creates a detached root, optionally adds it to the parent, and passes it to
 * bind. bind checks the five looked-up children in order and throws, naming the first one missing.
 * The root serves both as getRoot and as the clRoot field, so the two always refer to the same
 * object.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.R;
import com.brivatix.ui.view.NobleLevelView;
import com.brivatix.ui.view.UserLevelView;
import com.brivatix.ui.view.VipLevelView;

public final class ViewLiveStudioUserJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; it is taken from the root by a cast, not found by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivUserAgt;

  @NonNull
  public final NobleLevelView nobleLevelView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final VipLevelView vipLevelView;

  private ViewLiveStudioUserJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivUserAgt,
      @NonNull NobleLevelView nobleLevelView, @NonNull AppCompatTextView tvInfo,
      @NonNull UserLevelView userLevelView, @NonNull VipLevelView vipLevelView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivUserAgt = ivUserAgt;
    this.nobleLevelView = nobleLevelView;
    this.tvInfo = tvInfo;
    this.userLevelView = userLevelView;
    this.vipLevelView = vipLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioUserJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioUserJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. Attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_studio_user_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioUserJoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A cast rather than a lookup, so it can never take the missing-id path. If the root is not
      // a ConstraintLayout, this throws ClassCastException before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_user_agt;
      AppCompatImageView ivUserAgt = rootView.findViewById(id);
      if (ivUserAgt == null) {
        break missingId;
      }

      id = R.id.noble_level_view;
      NobleLevelView nobleLevelView = rootView.findViewById(id);
      if (nobleLevelView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = rootView.findViewById(id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.vip_level_view;
      VipLevelView vipLevelView = rootView.findViewById(id);
      if (vipLevelView == null) {
        break missingId;
      }

      return new ViewLiveStudioUserJoinBinding((ConstraintLayout) rootView, clRoot, ivUserAgt,
          nobleLevelView, tvInfo, userLevelView, vipLevelView);
    }
    // id holds the first of iv_user_agt, noble_level_view, tv_info, user_level_view and
    // vip_level_view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
