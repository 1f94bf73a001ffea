/*
 * Binds the views of the live_studio_dialog_rechage_award layout, including two RecyclerViews, a
 * FrameLayout, a LinearLayout and several AppCompat text and image views, to typed fields. inflate
 * produces the view tree and passes it to bind, which checks ten ids in a fixed order. The first
 * id that cannot be found becomes a NullPointerException carrying that id's resource name. When
 * all are found, the root is cast to ConstraintLayout and the views go to the private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogRechageAwardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after it has been cast to ConstraintLayout. Any other root type
   * makes bind throw.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * award_recycler and recycler_view are two separate RecyclerViews in the same tree, each with
   * its own id.
   */
  @NonNull
  public final RecyclerView awardRecycler;

  @NonNull
  public final AppCompatTextView awardTip;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final AppCompatTextView commit;

  @NonNull
  public final AppCompatImageView ivRewardDialogClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  @NonNull
  public final AppCompatTextView tvGiftHint;

  @NonNull
  public final AppCompatTextView tvGiftHintCost;

  /**
   * Reachable only from bind, after each of the ten views has been found non-null.
   */
  private LiveStudioDialogRechageAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardRecycler, @NonNull AppCompatTextView awardTip,
      @NonNull AppCompatImageView background, @NonNull FrameLayout badgeContainer,
      @NonNull AppCompatTextView commit, @NonNull AppCompatImageView ivRewardDialogClose,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewLayout,
      @NonNull AppCompatTextView tvGiftHint, @NonNull AppCompatTextView tvGiftHintCost) {
    this.rootView = rootView;
    this.awardRecycler = awardRecycler;
    this.awardTip = awardTip;
    this.background = background;
    this.badgeContainer = badgeContainer;
    this.commit = commit;
    this.ivRewardDialogClose = ivRewardDialogClose;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.tvGiftHint = tvGiftHint;
    this.tvGiftHintCost = tvGiftHintCost;
  }

  /**
   * Returns the same instance given to bind, so showing it shows the views held in these fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and nothing is
   * attached.
   */
  @NonNull
  public static LiveStudioDialogRechageAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent can be null only when attachToParent is false. Otherwise parent.addView is invoked on
   * it.
   */
  @NonNull
  public static LiveStudioDialogRechageAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind casts.
    // With true, the call would return parent instead.
    View root = inflater.inflate(R.layout.live_studio_dialog_rechage_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, from award_recycler to tv_gift_hint_cost, and stop at the
   * first miss. If badge_container and tv_gift_hint are both absent, the exception names
   * badge_container because it is checked earlier.
   */
  @NonNull
  public static LiveStudioDialogRechageAwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.award_recycler;
      RecyclerView awardRecycler = rootView.findViewById(id);
      if (awardRecycler == null) {
        break missingId;
      }

      id = R.id.award_tip;
      AppCompatTextView awardTip = rootView.findViewById(id);
      if (awardTip == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badge_container;
      FrameLayout badgeContainer = rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.commit;
      AppCompatTextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.iv_reward_dialog_close;
      AppCompatImageView ivRewardDialogClose = rootView.findViewById(id);
      if (ivRewardDialogClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout;
      LinearLayout recyclerViewLayout = rootView.findViewById(id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_hint;
      AppCompatTextView tvGiftHint = rootView.findViewById(id);
      if (tvGiftHint == null) {
        break missingId;
      }

      id = R.id.tv_gift_hint_cost;
      AppCompatTextView tvGiftHintCost = rootView.findViewById(id);
      if (tvGiftHintCost == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new LiveStudioDialogRechageAwardBinding((ConstraintLayout) rootView, awardRecycler,
          awardTip, background, badgeContainer, commit, ivRewardDialogClose, recyclerView,
          recyclerViewLayout, tvGiftHint, tvGiftHintCost);
    }
    // The id still holding the failed lookup is converted to its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
