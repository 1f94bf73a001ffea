/*
 * Binds the item_pk_contribution_user_list layout, a ConstraintLayout root holding nine views: a
 * number image and number text, an avatar, a nickname row with its text, a NobleLevelView and a
 * VipLevelView, and contribution title and score texts. The inflate methods create the tree and
 * pass it to bind. bind looks the nine views up one after another and returns a binding only if
 * every one is found. It stores them in final public fields for the caller to fill.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.brivatix.ui.view.NobleLevelView;
import com.brivatix.ui.view.VipLevelView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPkContributionUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNumber;

  @NonNull
  public final LinearLayoutCompat llNickname;

  /**
   * bind assigns whatever findViewById returns for noble_level_view and vip_level_view to these
   * exact types, so the layout must declare them with these classes or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final NobleLevelView nobleLevelView;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final AppCompatTextView tvContributionScore;

  @NonNull
  public final AppCompatTextView tvContributionTitle;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final VipLevelView vipLevelView;

  private ItemPkContributionUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNumber, @NonNull LinearLayoutCompat llNickname,
      @NonNull NobleLevelView nobleLevelView, @NonNull ShapeableImageView sivAvatar,
      @NonNull AppCompatTextView tvContributionScore,
      @NonNull AppCompatTextView tvContributionTitle, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvNumber, @NonNull VipLevelView vipLevelView) {
    this.rootView = rootView;
    this.ivNumber = ivNumber;
    this.llNickname = llNickname;
    this.nobleLevelView = nobleLevelView;
    this.sivAvatar = sivAvatar;
    this.tvContributionScore = tvContributionScore;
    this.tvContributionTitle = tvContributionTitle;
    this.tvNickname = tvNickname;
    this.tvNumber = tvNumber;
    this.vipLevelView = vipLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkContributionUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkContributionUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but leaves attaching to the following addView,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pk_contribution_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkContributionUserListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Nine lookups run in order from iv_number to vip_level_view, and id is overwritten before
    // each one. At a break it holds the ID of the first view found missing, for example
    // tv_nickname when the earlier six exist.
    missingId: {
      id = R.id.iv_number;
      AppCompatImageView ivNumber = rootView.findViewById(id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayoutCompat llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.noble_level_view;
      NobleLevelView nobleLevelView = rootView.findViewById(id);
      if (nobleLevelView == null) {
        break missingId;
      }

      id = R.id.siv_avatar;
      ShapeableImageView sivAvatar = rootView.findViewById(id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_contribution_score;
      AppCompatTextView tvContributionScore = rootView.findViewById(id);
      if (tvContributionScore == null) {
        break missingId;
      }

      id = R.id.tv_contribution_title;
      AppCompatTextView tvContributionTitle = rootView.findViewById(id);
      if (tvContributionTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vip_level_view;
      VipLevelView vipLevelView = rootView.findViewById(id);
      if (vipLevelView == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ItemPkContributionUserListBinding((ConstraintLayout) rootView, ivNumber, llNickname,
          nobleLevelView, sivAvatar, tvContributionScore, tvContributionTitle, tvNickname, tvNumber,
          vipLevelView);
    }
    // Only reached through a break, so exactly one ID is reported even if several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
