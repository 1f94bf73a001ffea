/*
 * Gives typed access to the ten views of one contribution item: five image views, a nested
 * ConstraintLayout, a LinearLayout and three text views. inflate builds the tree and passes it to
 * bind, which looks up each view by id beneath the given root and stores the results in final
 * fields through the private constructor. The root is kept apart and is reachable only through
 * getRoot. bind is also how LayoutPkContributionTop3Binding binds each of its three item
 * containers, so it must work on a view that already sits in a larger tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LayoutPkContributionTop3ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContributionRankNumHint;

  @NonNull
  public final AppCompatImageView ivHeadImage;

  /**
   * The three role icons are looked up independently, and each must exist in the layout even if a
   * caller later hides some of them.
   */
  @NonNull
  public final AppCompatImageView ivUserRoleIcon1;

  @NonNull
  public final AppCompatImageView ivUserRoleIcon2;

  @NonNull
  public final AppCompatImageView ivUserRoleIcon3;

  @NonNull
  public final ConstraintLayout layoutUserContributionContainer;

  @NonNull
  public final LinearLayout llLabelLayout;

  @NonNull
  public final AppCompatTextView tvContributeCoinNumber;

  @NonNull
  public final AppCompatTextView tvContributionName;

  @NonNull
  public final TextView tvEmptyContributorHint;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every field has
   * passed a null check first.
   */
  private LayoutPkContributionTop3ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivContributionRankNumHint,
      @NonNull AppCompatImageView ivHeadImage, @NonNull AppCompatImageView ivUserRoleIcon1,
      @NonNull AppCompatImageView ivUserRoleIcon2, @NonNull AppCompatImageView ivUserRoleIcon3,
      @NonNull ConstraintLayout layoutUserContributionContainer, @NonNull LinearLayout llLabelLayout,
      @NonNull AppCompatTextView tvContributeCoinNumber,
      @NonNull AppCompatTextView tvContributionName, @NonNull TextView tvEmptyContributorHint) {
    this.rootView = rootView;
    this.ivContributionRankNumHint = ivContributionRankNumHint;
    this.ivHeadImage = ivHeadImage;
    this.ivUserRoleIcon1 = ivUserRoleIcon1;
    this.ivUserRoleIcon2 = ivUserRoleIcon2;
    this.ivUserRoleIcon3 = ivUserRoleIcon3;
    this.layoutUserContributionContainer = layoutUserContributionContainer;
    this.llLabelLayout = llLabelLayout;
    this.tvContributeCoinNumber = tvContributeCoinNumber;
    this.tvContributionName = tvContributionName;
    this.tvEmptyContributorHint = tvEmptyContributorHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root stays detached until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root with addView only when asked. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_pk_contribution_top_3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionTop3ItemBinding bind(@NonNull View rootView) {
    // Remember each id so a missing view can be reported by name.
    int id;
    // Lookups run from iv_contribution_rank_num_hint to tv_empty_contributor_hint. If both
    // iv_head_image and tv_contribution_name are absent, only iv_head_image is reported, because
    // the first break ends the block.
    missingId: {
      id = R.id.iv_contribution_rank_num_hint;
      // findViewById searches rootView and its descendants only. When called on one item container
      // of the top-3 layout, it cannot return a same-id view from a sibling item.
      AppCompatImageView ivContributionRankNumHint = rootView.findViewById(id);
      if (ivContributionRankNumHint == null) {
        break missingId;
      }

      id = R.id.iv_head_image;
      AppCompatImageView ivHeadImage = rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon_1;
      AppCompatImageView ivUserRoleIcon1 = rootView.findViewById(id);
      if (ivUserRoleIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon_2;
      AppCompatImageView ivUserRoleIcon2 = rootView.findViewById(id);
      if (ivUserRoleIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_user_role_icon_3;
      AppCompatImageView ivUserRoleIcon3 = rootView.findViewById(id);
      if (ivUserRoleIcon3 == null) {
        break missingId;
      }

      id = R.id.layout_user_contribution_container;
      ConstraintLayout layoutUserContributionContainer = rootView.findViewById(id);
      if (layoutUserContributionContainer == null) {
        break missingId;
      }

      id = R.id.ll_label_layout;
      LinearLayout llLabelLayout = rootView.findViewById(id);
      if (llLabelLayout == null) {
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

      id = R.id.tv_empty_contributor_hint;
      // This field is declared as a plain TextView, unlike the two AppCompatTextView fields, so
      // AppCompat-specific methods need a cast here.
      TextView tvEmptyContributorHint = rootView.findViewById(id);
      if (tvEmptyContributorHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item layout's root is not a ConstraintLayout.
      return new LayoutPkContributionTop3ItemBinding((ConstraintLayout) rootView,
          ivContributionRankNumHint, ivHeadImage, ivUserRoleIcon1, ivUserRoleIcon2, ivUserRoleIcon3,
          layoutUserContributionContainer, llLabelLayout, tvContributeCoinNumber, tvContributionName,
          tvEmptyContributorHint);
    }
    // For example, a missing LinearLayout produces a message ending in :id/ll_label_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
