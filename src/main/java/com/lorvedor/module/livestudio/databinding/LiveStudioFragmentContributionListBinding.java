/*
 * Wraps the views of the live_studio_fragment_contribution_list layout, which include a TabLayout,
 * a ViewPager2, a checkbox and a custom contributor view. inflate creates the hierarchy and passes
 * its root to bind. bind resolves eight children by ID in a fixed order and builds the binding
 * only if none is missing. The first missing ID ends bind with a NullPointerException that names
 * it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.RiceRollContributorView;
import com.google.android.material.tabs.TabLayout;

public final class LiveStudioFragmentContributionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundBottom;

  @NonNull
  public final AppCompatTextView contributorRank;

  @NonNull
  public final AppCompatTextView contributorValue;

  @NonNull
  public final RiceRollContributorView riceRollContributorView;

  /**
   * A separate ConstraintLayout found by ID inside the root, not the root itself; both are
   * ConstraintLayouts but are held in different fields.
   */
  @NonNull
  public final ConstraintLayout rlRankLayout;

  @NonNull
  public final AppCompatCheckBox spikeCheck;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so callers go through bind, which supplies only non-null views.
   */
  private LiveStudioFragmentContributionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundBottom, @NonNull AppCompatTextView contributorRank,
      @NonNull AppCompatTextView contributorValue,
      @NonNull RiceRollContributorView riceRollContributorView,
      @NonNull ConstraintLayout rlRankLayout, @NonNull AppCompatCheckBox spikeCheck,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundBottom = backgroundBottom;
    this.contributorRank = contributorRank;
    this.contributorValue = contributorValue;
    this.riceRollContributorView = riceRollContributorView;
    this.rlRankLayout = rlRankLayout;
    this.spikeCheck = spikeCheck;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root view captured by bind, for the caller to display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentContributionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it; the
   * one-argument overload passes null and false.
   */
  @NonNull
  public static LiveStudioFragmentContributionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's root that bind expects;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.live_studio_fragment_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the final cast throws ClassCastException once all
   * eight lookups have passed.
   */
  @NonNull
  public static LiveStudioFragmentContributionListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A lookup that returns null breaks out of this label with id set to that view's ID, skipping
    // the return and reaching the throw.
    missingId: {
      id = R.id.background_bottom;
      AppCompatImageView backgroundBottom = rootView.findViewById(id);
      if (backgroundBottom == null) {
        break missingId;
      }

      id = R.id.contributor_rank;
      AppCompatTextView contributorRank = rootView.findViewById(id);
      if (contributorRank == null) {
        break missingId;
      }

      id = R.id.contributor_value;
      AppCompatTextView contributorValue = rootView.findViewById(id);
      if (contributorValue == null) {
        break missingId;
      }

      id = R.id.rice_roll_contributor_view;
      RiceRollContributorView riceRollContributorView = rootView.findViewById(id);
      if (riceRollContributorView == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if rl_rank_layout and tab_layout are both absent, only
      // rl_rank_layout is reported.
      id = R.id.rl_rank_layout;
      ConstraintLayout rlRankLayout = rootView.findViewById(id);
      if (rlRankLayout == null) {
        break missingId;
      }

      id = R.id.spike_check;
      AppCompatCheckBox spikeCheck = rootView.findViewById(id);
      if (spikeCheck == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight views are known non-null here; findViewById searched the root's whole subtree,
      // so each may be nested at any depth.
      return new LiveStudioFragmentContributionListBinding((ConstraintLayout) rootView,
          backgroundBottom, contributorRank, contributorValue, riceRollContributorView, rlRankLayout,
          spikeCheck, tabLayout, viewPager);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/view_pager if
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
