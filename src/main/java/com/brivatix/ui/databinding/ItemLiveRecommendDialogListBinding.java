/*
 * Gives typed access to the views of the item_live_recommend_dialog_list layout. inflate builds
 * the layout and passes its root to bind. bind looks up six child views by ID and hands them, with
 * the root, to the private constructor. Since bind is the only caller of that constructor, every
 * public field holds a view that was actually found, and a layout that lacks one fails at bind
 * time.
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

public final class ItemLiveRecommendDialogListBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot as the ConstraintLayout type that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivLiving;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final ConstraintLayout liveRecommendBg;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvWatchCount;

  private ItemLiveRecommendDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivLiving,
      @NonNull AppCompatImageView ivShadow, @NonNull ConstraintLayout liveRecommendBg,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvWatchCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLiving = ivLiving;
    this.ivShadow = ivShadow;
    this.liveRecommendBg = liveRecommendBg;
    this.tvNickname = tvNickname;
    this.tvWatchCount = tvWatchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRecommendDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout parameters from any container and is
    // not attached; the caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRecommendDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only lends its layout parameters, and
    // the addView below does the one attach. A true attachToParent with a null parent therefore
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_live_recommend_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRecommendDialogListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups run in field order, so if both iv_cover and tv_watch_count are absent the exception
    // names iv_cover.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_living;
      AppCompatImageView ivLiving = rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      AppCompatImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.live_recommend_bg;
      ConstraintLayout liveRecommendBg = rootView.findViewById(id);
      if (liveRecommendBg == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_watch_count;
      AppCompatTextView tvWatchCount = rootView.findViewById(id);
      if (tvWatchCount == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here even after all six lookups succeed.
      return new ItemLiveRecommendDialogListBinding((ConstraintLayout) rootView, ivCover, ivLiving,
          ivShadow, liveRecommendBg, tvNickname, tvWatchCount);
    }
    // getResourceName returns the package:type/entry form, so a missing iv_living produces a
    // message ending in id/iv_living.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
