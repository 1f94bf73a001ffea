/*
 * Binds layout_pk_contribution, a LinearLayout root with eight required descendants: three
 * FrameLayouts, two ImageViews, a LinearLayout and two TextViews, most of them in paired our and
 * opposite variants. Callers can get an unattached tree from the one-argument inflate, choose
 * attachment with the three-argument inflate, or wrap an existing view with bind, and all three
 * paths end in bind. bind finds every descendant by ID and throws a NullPointerException naming
 * the first one that is absent, so a returned binding has all fields non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LayoutPkContributionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which lets getRoot return LinearLayout instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivOppositePlaceHolder;

  @NonNull
  public final ImageView ivOurPlaceHolder;

  @NonNull
  public final LinearLayout layoutContributionSelectorContainer;

  @NonNull
  public final FrameLayout layoutOppositeContributionPlaceholder;

  @NonNull
  public final FrameLayout layoutOurContributionPlaceholder;

  @NonNull
  public final TextView tvOppositeContribution;

  @NonNull
  public final TextView tvOurContribution;

  private LayoutPkContributionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivOppositePlaceHolder,
      @NonNull ImageView ivOurPlaceHolder,
      @NonNull LinearLayout layoutContributionSelectorContainer,
      @NonNull FrameLayout layoutOppositeContributionPlaceholder,
      @NonNull FrameLayout layoutOurContributionPlaceholder,
      @NonNull TextView tvOppositeContribution, @NonNull TextView tvOurContribution) {
    this.rootView = rootView;
    this.container = container;
    this.ivOppositePlaceHolder = ivOppositePlaceHolder;
    this.ivOurPlaceHolder = ivOurPlaceHolder;
    this.layoutContributionSelectorContainer = layoutContributionSelectorContainer;
    this.layoutOppositeContributionPlaceholder = layoutOppositeContributionPlaceholder;
    this.layoutOurContributionPlaceholder = layoutOurContributionPlaceholder;
    this.tvOppositeContribution = tvOppositeContribution;
    this.tvOurContribution = tvOurContribution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent, and layout parameters
    // from its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself; when attachment
    // is asked for, addView does it afterwards and the same bind path runs in both cases.
    View root = inflater.inflate(R.layout.layout_pk_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matches the constructor arguments, and only the first missing ID is reported.
    // For example, a layout lacking both iv_our_place_holder and tv_our_contribution fails on
    // iv_our_place_holder, which is the third lookup.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_opposite_place_holder;
      ImageView ivOppositePlaceHolder = rootView.findViewById(id);
      if (ivOppositePlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_our_place_holder;
      ImageView ivOurPlaceHolder = rootView.findViewById(id);
      if (ivOurPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layout_contribution_selector_container;
      LinearLayout layoutContributionSelectorContainer = rootView.findViewById(id);
      if (layoutContributionSelectorContainer == null) {
        break missingId;
      }

      id = R.id.layout_opposite_contribution_placeholder;
      FrameLayout layoutOppositeContributionPlaceholder = rootView.findViewById(id);
      if (layoutOppositeContributionPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_our_contribution_placeholder;
      FrameLayout layoutOurContributionPlaceholder = rootView.findViewById(id);
      if (layoutOurContributionPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_opposite_contribution;
      TextView tvOppositeContribution = rootView.findViewById(id);
      if (tvOppositeContribution == null) {
        break missingId;
      }

      id = R.id.tv_our_contribution;
      TextView tvOurContribution = rootView.findViewById(id);
      if (tvOurContribution == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of another type with all
      // IDs present throws ClassCastException here rather than the missing-ID exception.
      return new LayoutPkContributionBinding((LinearLayout) rootView, container,
          ivOppositePlaceHolder, ivOurPlaceHolder, layoutContributionSelectorContainer,
          layoutOppositeContributionPlaceholder, layoutOurContributionPlaceholder,
          tvOppositeContribution, tvOurContribution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
