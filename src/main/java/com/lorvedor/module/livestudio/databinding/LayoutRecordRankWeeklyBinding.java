/*
 * Binds a ConstraintLayout root with thirteen children looked up by id: two image views, a text
 * view called name, four RelativeLayouts and six text views. inflate creates and optionally
 * attaches the tree. bind then resolves each id under the root in a fixed order and passes all
 * results to the private constructor. content is an alias for the root rather than a looked-up
 * child. If any id is absent, construction stops with a NullPointerException naming the first
 * missing id, so every public field of a built instance is non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LayoutRecordRankWeeklyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView and getRoot(), taken from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivRankRefresh;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlAbove;

  @NonNull
  public final RelativeLayout rlCurrent;

  @NonNull
  public final RelativeLayout rlFirstDiff;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvAboveRank;

  @NonNull
  public final TextView tvCurrentRank;

  @NonNull
  public final TextView tvFirstRank;

  @NonNull
  public final TextView tvNextRank;

  @NonNull
  public final TextView tvRankCount;

  @NonNull
  public final TextView tvRankEmpty;

  /**
   * Arguments are positional, and many share the type TextView or RelativeLayout. Reordering
   * parameters or arguments would silently swap fields without any compile error.
   */
  private LayoutRecordRankWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivGift,
      @NonNull ImageView ivRankRefresh, @NonNull TextView name, @NonNull RelativeLayout rlAbove,
      @NonNull RelativeLayout rlCurrent, @NonNull RelativeLayout rlFirstDiff,
      @NonNull RelativeLayout rlNext, @NonNull TextView tvAboveRank,
      @NonNull TextView tvCurrentRank, @NonNull TextView tvFirstRank,
      @NonNull TextView tvNextRank, @NonNull TextView tvRankCount,
      @NonNull TextView tvRankEmpty) {
    this.rootView = rootView;
    this.content = content;
    this.ivGift = ivGift;
    this.ivRankRefresh = ivRankRefresh;
    this.name = name;
    this.rlAbove = rlAbove;
    this.rlCurrent = rlCurrent;
    this.rlFirstDiff = rlFirstDiff;
    this.rlNext = rlNext;
    this.tvAboveRank = tvAboveRank;
    this.tvCurrentRank = tvCurrentRank;
    this.tvFirstRank = tvFirstRank;
    this.tvNextRank = tvNextRank;
    this.tvRankCount = tvRankCount;
    this.tvRankEmpty = tvRankEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordRankWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordRankWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_record_rank_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordRankWeeklyBinding bind(@NonNull View rootView) {
    // Remember each id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of the wrong type raises ClassCastException
      // before any missing id is reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      // R.id names follow the layout's exact spelling, including mixed case such as
      // iv_rankRefresh. Renaming an id in the layout therefore means changing the constant here.
      id = R.id.iv_rankRefresh;
      ImageView ivRankRefresh = rootView.findViewById(id);
      if (ivRankRefresh == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_above;
      RelativeLayout rlAbove = rootView.findViewById(id);
      if (rlAbove == null) {
        break missingId;
      }

      id = R.id.rl_current;
      RelativeLayout rlCurrent = rootView.findViewById(id);
      if (rlCurrent == null) {
        break missingId;
      }

      id = R.id.rl_firstDiff;
      RelativeLayout rlFirstDiff = rootView.findViewById(id);
      if (rlFirstDiff == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      // Each RelativeLayout and its related text view are looked up separately. Nothing here
      // checks that a text view actually sits inside the RelativeLayout its name suggests.
      id = R.id.tv_aboveRank;
      TextView tvAboveRank = rootView.findViewById(id);
      if (tvAboveRank == null) {
        break missingId;
      }

      id = R.id.tv_currentRank;
      TextView tvCurrentRank = rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tv_firstRank;
      TextView tvFirstRank = rootView.findViewById(id);
      if (tvFirstRank == null) {
        break missingId;
      }

      id = R.id.tv_nextRank;
      TextView tvNextRank = rootView.findViewById(id);
      if (tvNextRank == null) {
        break missingId;
      }

      id = R.id.tv_rankCount;
      TextView tvRankCount = rootView.findViewById(id);
      if (tvRankCount == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor means all thirteen lookups returned
      // non-null.
      id = R.id.tv_rankEmpty;
      TextView tvRankEmpty = rootView.findViewById(id);
      if (tvRankEmpty == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so root and content end up as the same
      // object.
      return new LayoutRecordRankWeeklyBinding((ConstraintLayout) rootView, content, ivGift,
          ivRankRefresh, name, rlAbove, rlCurrent, rlFirstDiff, rlNext, tvAboveRank, tvCurrentRank,
          tvFirstRank, tvNextRank, tvRankCount, tvRankEmpty);
    }
    // For example, a missing tv_rankCount produces a message ending in :id/tv_rankCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
