/*
 * Binds one row of layout_pk_contribution_normal_item: a ConstraintLayout root with a head image,
 * three label icons and three text views for rank, name and coin count. The three-argument inflate
 * builds the row with layout parameters from the given parent and attaches it only when asked.
 * Every inflate path ends in bind, which resolves all seven children or throws a
 * NullPointerException naming the first missing one; bind can also wrap a row that was already
 * inflated.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LayoutPkContributionNormalItemBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so that getRoot exposes the concrete root type to callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHead;

  /**
   * The three label icons are distinct required IDs, _1 to _3, and bind looks them up in that
   * order.
   */
  @NonNull
  public final AppCompatImageView ivUserLabelIcon1;

  @NonNull
  public final AppCompatImageView ivUserLabelIcon2;

  @NonNull
  public final AppCompatImageView ivUserLabelIcon3;

  @NonNull
  public final AppCompatTextView tvContributeCoinNumber;

  @NonNull
  public final AppCompatTextView tvContributionName;

  @NonNull
  public final AppCompatTextView tvContributionRank;

  private LayoutPkContributionNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivUserLabelIcon1,
      @NonNull AppCompatImageView ivUserLabelIcon2, @NonNull AppCompatImageView ivUserLabelIcon3,
      @NonNull AppCompatTextView tvContributeCoinNumber,
      @NonNull AppCompatTextView tvContributionName, @NonNull AppCompatTextView tvContributionRank) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivUserLabelIcon1 = ivUserLabelIcon1;
    this.ivUserLabelIcon2 = ivUserLabelIcon2;
    this.ivUserLabelIcon3 = ivUserLabelIcon3;
    this.tvContributeCoinNumber = tvContributeCoinNumber;
    this.tvContributionName = tvContributionName;
    this.tvContributionRank = tvContributionRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the row's own XML layout parameters are not applied
    // and it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the row
    // itself, which bind needs as its root; passing true would return parent instead.
    View root = inflater.inflate(R.layout.layout_pk_contribution_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionNormalItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups follow constructor order. For example, a row missing only
    // tv_contribution_name passes the first five lookups and exits at the sixth, leaving id at
    // R.id.tv_contribution_name for the message.
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_user_label_icon_1;
      AppCompatImageView ivUserLabelIcon1 = rootView.findViewById(id);
      if (ivUserLabelIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_user_label_icon_2;
      AppCompatImageView ivUserLabelIcon2 = rootView.findViewById(id);
      if (ivUserLabelIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_user_label_icon_3;
      AppCompatImageView ivUserLabelIcon3 = rootView.findViewById(id);
      if (ivUserLabelIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_contribute_coin_number;
      AppCompatTextView tvContributeCoinNumber = rootView.findViewById(id);
      if (tvContributeCoinNumber == null) {
        break missingId;
      }

      id = R.id.tv_contribution_name;
      AppCompatTextView tvContributionName = rootView.findViewById(id);
      if (tvContributionName == null) {
        break missingId;
      }

      id = R.id.tv_contribution_rank;
      AppCompatTextView tvContributionRank = rootView.findViewById(id);
      if (tvContributionRank == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a root of the wrong type with every
      // ID present throws ClassCastException here.
      return new LayoutPkContributionNormalItemBinding((ConstraintLayout) rootView, ivHead,
          ivUserLabelIcon1, ivUserLabelIcon2, ivUserLabelIcon3, tvContributeCoinNumber,
          tvContributionName, tvContributionRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
